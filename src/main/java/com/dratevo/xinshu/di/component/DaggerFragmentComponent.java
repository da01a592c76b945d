/*
 * Builds the fragment-level injection graph. The Builder collects a FragmentModule and an
 * AppComponent, and the constructor wires both in through initialize. Each inject overload gives
 * the fragment a presenter through BaseFragment_MembersInjector.injectMPresenter. Every presenter
 * is created fresh from the AppComponent's DataManager, so no two injections share one. The host
 * Activity, by contrast, is cached once per component by DoubleCheck. A fragment's mPresenter
 * stays unset until its matching inject call runs.
 */
package com.dratevo.xinshu.di.component;

import android.app.Activity;

import com.dratevo.xinshu.app.presenter.BookDesignPresenter;
import com.dratevo.xinshu.app.presenter.MoodPresenter;
import com.dratevo.xinshu.app.presenter.SignPresenter;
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
import com.dratevo.xinshu.base.BaseFragment_MembersInjector;
import com.dratevo.xinshu.di.module.FragmentModule;
import com.dratevo.xinshu.di.module.FragmentModule_ProvideActivityFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerFragmentComponent implements FragmentComponent {
  /**
   * Wraps the FragmentModule factory in DoubleCheck, so the first Activity it yields is reused by
   * every later getActivity call on this component.
   */
  private Provider<Activity> provideActivityProvider;

  /**
   * Source of the DataManager for every presenter; it is asked again each time a presenter is
   * created, not cached here.
   */
  private AppComponent appComponent;

  private DaggerFragmentComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Builds a new SignPresenter on every call, for SignFragment, MineFragment and RegisterFragment.
   * If AppComponent returns a null DataManager, a NullPointerException with the message shown is
   * thrown before the presenter is built.
   */
  private SignPresenter getSignPresenter() {
    return new SignPresenter(Preconditions.checkNotNull(appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Builds a new MoodPresenter per call, so BookCaseFragment, OpenFragment, HomeFragment and
   * TodayHistoryFragment each get their own instance.
   */
  private MoodPresenter getMoodPresenter() {
    return new MoodPresenter(Preconditions.checkNotNull(appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"));
  }

    /**
     * Builds a new BookDesignPresenter per call, for BookConverFragment, BookInsertsFragment and
     * BookProductFragment.
     */
    private BookDesignPresenter getBookDesignPresenter() {
        return new BookDesignPresenter(Preconditions.checkNotNull(appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"));
    }

  /**
   * Runs once from the constructor. build has already checked that both builder fields are
   * non-null, so neither field set here is null afterwards.
   */
  private void initialize(final Builder builder) {
    this.provideActivityProvider = DoubleCheck.provider(FragmentModule_ProvideActivityFactory.create(builder.fragmentModule));
    this.appComponent = builder.appComponent;
  }

  /**
   * Returns the same Activity on every call after the first, because the provider is wrapped in
   * DoubleCheck.
   */
  @Override
  public Activity getActivity() {
    return provideActivityProvider.get();
  }

  /**
   * Each inject overload only delegates to its private helper, and the helper decides which
   * presenter type the fragment receives.
   */
  @Override
  public void inject(SignFragment signFragment) {
    injectSignFragment(signFragment);
  }

  @Override
  public void inject(BookCaseFragment bookCaseFragment) {
    injectBookCaseFragment(bookCaseFragment);
  }

  @Override
  public void inject(OpenFragment openFragment) {
    injectOpenFragment(openFragment);
  }

  @Override
  public void inject(MineFragment mineFragment) {
    injectMineFragment(mineFragment);
  }

  @Override
  public void inject(RegisterFragment registerFragment) {
    injectRegisterFragment(registerFragment);
  }

  @Override
  public void inject(HomeFragment homeFragment) {
    injectHomeFragment(homeFragment);
  }

  @Override
  public void inject(TodayHistoryFragment todayHistoryFragment) {
    injectTodayHistoryFragment(todayHistoryFragment);
  }

  @Override
  public void inject(BookConverFragment fragment) {
    injectBookConverFragment(fragment);
  }

  @Override
  public void inject(BookInsertsFragment fragment) {
    injectBookInsertsFragment(fragment);
  }

  @Override
  public void inject(BookProductFragment fragment) {
    injectBookProductFragment(fragment);
  }

  /**
   * Sets the fragment's mPresenter through BaseFragment_MembersInjector and returns the same
   * instance. Injecting the same fragment twice hands it a second, fresh presenter.
   */
  private SignFragment injectSignFragment(SignFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, getSignPresenter());
    return instance;
  }

  private BookCaseFragment injectBookCaseFragment(BookCaseFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, getMoodPresenter());
    return instance;
  }

  private OpenFragment injectOpenFragment(OpenFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, getMoodPresenter());
    return instance;
  }

  private MineFragment injectMineFragment(MineFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, getSignPresenter());
    return instance;
  }

  private RegisterFragment injectRegisterFragment(RegisterFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, getSignPresenter());
    return instance;
  }

  private HomeFragment injectHomeFragment(HomeFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, getMoodPresenter());
    return instance;
  }

  private TodayHistoryFragment injectTodayHistoryFragment(TodayHistoryFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, getMoodPresenter());
    return instance;
  }

  private BookConverFragment injectBookConverFragment(BookConverFragment instance) {
        BaseFragment_MembersInjector.injectMPresenter(instance, getBookDesignPresenter());
        return instance;
    }

  private BookInsertsFragment injectBookInsertsFragment(BookInsertsFragment instance){
      BaseFragment_MembersInjector.injectMPresenter(instance, getBookDesignPresenter());
      return instance;
  }
  private BookProductFragment injectBookProductFragment(BookProductFragment instance){
      BaseFragment_MembersInjector.injectMPresenter(instance, getBookDesignPresenter());
      return instance;
  }
  /**
   * Collects the two required dependencies. Each setter rejects null at once and returns the
   * builder so calls can be chained.
   */
  public static final class Builder {
    private FragmentModule fragmentModule;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * Example: builder().fragmentModule(m).build() without appComponent throws
     * IllegalStateException naming AppComponent. The fragmentModule check runs first, so if both
     * are missing the message names FragmentModule.
     */
    public FragmentComponent build() {
      if (fragmentModule == null) {
        throw new IllegalStateException(FragmentModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerFragmentComponent(this);
    }

    public Builder fragmentModule(FragmentModule fragmentModule) {
      // checkNotNull throws NullPointerException on a null argument, so a null module fails here
      // rather than later in build.
      this.fragmentModule = Preconditions.checkNotNull(fragmentModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
