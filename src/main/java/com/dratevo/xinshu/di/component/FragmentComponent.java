/*
 * Declares the fragment-scoped injection graph, implemented by DaggerFragmentComponent. It depends
 * on AppComponent for app-wide objects and on FragmentModule for the host Activity, and it lists
 * the fragment types that can receive members.
 */
package com.dratevo.xinshu.di.component;

import android.app.Activity;

import com.dratevo.xinshu.app.ui.fragment.BookCaseFragment;
import com.dratevo.xinshu.app.ui.fragment.BookConverFragment;
import com.dratevo.xinshu.app.ui.fragment.BookInsertsFragment;
import com.dratevo.xinshu.app.ui.fragment.BookProductFragment;
import com.dratevo.xinshu.app.ui.fragment.HomeFragment;
import com.dratevo.xinshu.app.ui.fragment.MineFragment;
import com.dratevo.xinshu.app.ui.fragment.OpenFragment;
import com.dratevo.xinshu.app.ui.fragment.RegisterFragment;
import com.dratevo.xinshu.app.ui.fragment.SignFragment;
import com.dratevo.xinshu.app.ui.fragment.TodayHistoryFragment;
import com.dratevo.xinshu.di.module.FragmentModule;
import com.dratevo.xinshu.di.scope.FragmentScope;

import dagger.Component;

/**
 * FragmentScope lets the scoped Activity binding be cached once for each component instance.
 */
@FragmentScope
@Component(
    modules = FragmentModule.class, dependencies = { AppComponent.class }
)
public interface FragmentComponent {
  // Exposes the host Activity from FragmentModule; a given component returns the same object on
  // each call.
  Activity getActivity();

  void inject(SignFragment signFragment);

  void inject(BookCaseFragment bookCaseFragment);

  void inject(OpenFragment openFragment);

  void inject(MineFragment mineFragment);

  void inject(RegisterFragment registerFragment);

  void inject(HomeFragment homeFragment);

  void inject(TodayHistoryFragment todayHistoryFragment);

  void inject(BookConverFragment fragment);

  void inject(BookInsertsFragment fragment);

  void inject(BookProductFragment fragment);
}
