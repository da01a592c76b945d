/*
 * Holds the fragment being injected and supplies its host Activity to the fragment-scoped graph.
 */
package com.dratevo.xinshu.di.module;

import android.app.Activity;

import com.dratevo.xinshu.base.BaseFragment;
import com.dratevo.xinshu.di.scope.FragmentScope;

import dagger.Provides;

@dagger.Module
public class FragmentModule {

  private BaseFragment fragment;

  public FragmentModule(BaseFragment fragment) {
    this.fragment = fragment;
  }

  /**
   * Reads fragment.getActivity() when asked; the scope keeps that first value for the component.
   */
  @FragmentScope
  @Provides
  public Activity provideActivity() {
    return fragment.getActivity();
  }
}
