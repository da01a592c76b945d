/*
 * Builds a per-activity injector that gives each supported screen a newly made presenter, backed
 * by the DataManager from an AppComponent. The Builder takes an ActivityModule and an AppComponent
 * and refuses to build unless both are set. The private constructor then wires a memoized Activity
 * provider and keeps the AppComponent reference. Each public inject overload forwards to a private
 * helper, which picks one presenter type and passes it to
 * BaseActivity_MembersInjector.injectMPresenter. Presenters are never cached, so every injection
 * calls a getter that asks the AppComponent for its DataManager at that moment.
 */
package com.dratevo.xinshu.di.component;

import android.app.Activity;

import com.dratevo.xinshu.app.presenter.BookDesignPresenter;
import com.dratevo.xinshu.app.presenter.BookDetailPresenter;
import com.dratevo.xinshu.app.presenter.MoneyPresenter;
import com.dratevo.xinshu.app.presenter.MoodPresenter;
import com.dratevo.xinshu.app.presenter.NewBookPresenter;
import com.dratevo.xinshu.app.presenter.OrderPresenter;
import com.dratevo.xinshu.app.presenter.OtherPresenter;
import com.dratevo.xinshu.app.presenter.SignPresenter;
import com.dratevo.xinshu.app.ui.activity.AddBookMessageActivity;
import com.dratevo.xinshu.app.ui.activity.AddMessageActivity;
import com.dratevo.xinshu.app.ui.activity.BookDesignActivity;
import com.dratevo.xinshu.app.ui.activity.BookDetailActivity;
import com.dratevo.xinshu.app.ui.activity.BookMonthContentActivity;
import com.dratevo.xinshu.app.ui.activity.ChangeBookContentTimeActivity;
import com.dratevo.xinshu.app.ui.activity.CheckBookActivity;
import com.dratevo.xinshu.app.ui.activity.CouponsShowActivity;
import com.dratevo.xinshu.app.ui.activity.DesignChangeActivity;
import com.dratevo.xinshu.app.ui.activity.EditAddressActivity;
import com.dratevo.xinshu.app.ui.activity.HomeActivity;
import com.dratevo.xinshu.app.ui.activity.MyBalanceActivity;
import com.dratevo.xinshu.app.ui.activity.MyFansActivity;
import com.dratevo.xinshu.app.ui.activity.MyFansOrderActivity;
import com.dratevo.xinshu.app.ui.activity.MyOrderActivity;
import com.dratevo.xinshu.app.ui.activity.NewDiaryActivity;
import com.dratevo.xinshu.app.ui.activity.NewDiaryBookActivity;
import com.dratevo.xinshu.app.ui.activity.NewMessageActivity;
import com.dratevo.xinshu.app.ui.activity.NewOrderActivity;
import com.dratevo.xinshu.app.ui.activity.NewWXActivity;
import com.dratevo.xinshu.app.ui.activity.NewWeiBoBookTwoActivity;
import com.dratevo.xinshu.app.ui.activity.PaySucessActivity;
import com.dratevo.xinshu.app.ui.activity.SetBookTanksAndPrefaceActivity;
import com.dratevo.xinshu.app.ui.activity.SetRecommendMessageActivity;
import com.dratevo.xinshu.app.ui.activity.SignActivity;
import com.dratevo.xinshu.app.ui.activity.SplashActivity;
import com.dratevo.xinshu.app.ui.activity.SpokesManActivity;
import com.dratevo.xinshu.app.ui.activity.UpBalanceActivity;
import com.dratevo.xinshu.app.ui.activity.VipShowActivity;
import com.dratevo.xinshu.base.BaseActivity_MembersInjector;
import com.dratevo.xinshu.di.module.ActivityModule;
import com.dratevo.xinshu.di.module.ActivityModule_ProvideActivityFactory;
import com.dratevo.xinshu.wxapi.WXEntryActivity;
import com.dratevo.xinshu.wxapi.WXPayEntryActivity;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerActivityComponent implements ActivityComponent {
  /**
   * Set once in initialize and read again on every presenter creation, so whatever DataManager the
   * AppComponent returns at injection time is the one the new presenter receives.
   */
  private AppComponent appComponent;

  /**
   * Wrapped in DoubleCheck, so the ActivityModule factory runs at most once for this component and
   * every getActivity call after the first returns the same Activity.
   */
  private Provider<Activity> provideActivityProvider;

  /**
   * Reachable only through Builder.build, which has already checked that both the module and the
   * AppComponent are non-null, so initialize can read them without further checks.
   */
  private DaggerActivityComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each call makes a separate SignPresenter. checkNotNull throws a NullPointerException carrying
   * the message below if getDataManager returns null, so injection fails immediately rather than
   * leaving a presenter with no DataManager. Five screens use this getter: SignActivity,
   * HomeActivity, WXEntryActivity, SplashActivity and WXPayEntryActivity.
   */
  private SignPresenter getSignPresenter() {
    return new SignPresenter(
        Preconditions.checkNotNull(
            appComponent.getDataManager(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * A new instance per call, used by five screens: NewDiaryBookActivity, NewWXActivity,
   * DesignChangeActivity, NewDiaryActivity and SetBookTanksAndPrefaceActivity.
   */
  private NewBookPresenter getNewBookPresenter() {
    return new NewBookPresenter(
        Preconditions.checkNotNull(
            appComponent.getDataManager(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Used only by CheckBookActivity, so changing its constructor affects that single screen.
   */
  private MoodPresenter getMoodPresenter() {
    return new MoodPresenter(
        Preconditions.checkNotNull(
            appComponent.getDataManager(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * A new instance per call, used by six screens: MyOrderActivity, SpokesManActivity,
   * MyFansActivity, MyFansOrderActivity, VipShowActivity and CouponsShowActivity.
   */
  private OrderPresenter getOrderPresenter() {
    return new OrderPresenter(
        Preconditions.checkNotNull(
            appComponent.getDataManager(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * A new instance per call, used by six screens: BookDetailActivity,
   * ChangeBookContentTimeActivity, BookMonthContentActivity, AddMessageActivity,
   * AddBookMessageActivity and SetRecommendMessageActivity.
   */
  private BookDetailPresenter getBookDetailPresenter() {
    return new BookDetailPresenter(
        Preconditions.checkNotNull(
            appComponent.getDataManager(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Used only by BookDesignActivity.
   */
  private BookDesignPresenter getBookDesignPresenter() {
    return new BookDesignPresenter(
        Preconditions.checkNotNull(
            appComponent.getDataManager(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * A new instance per call, used by five screens: NewOrderActivity, MyBalanceActivity,
   * UpBalanceActivity, EditAddressActivity and PaySucessActivity.
   */
  private MoneyPresenter getMoneyPresenter() {
    return new MoneyPresenter(
        Preconditions.checkNotNull(
            appComponent.getDataManager(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Used by NewMessageActivity and NewWeiBoBookTwoActivity.
   */
  private OtherPresenter getOtherPresenter() {
    return new OtherPresenter(
        Preconditions.checkNotNull(
            appComponent.getDataManager(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * DoubleCheck.provider only wraps the factory, so ActivityModule's provideActivity is not called
   * here; it first runs on the first getActivity call.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    this.provideActivityProvider =
        DoubleCheck.provider(ActivityModule_ProvideActivityFactory.create(builder.activityModule));

    this.appComponent = builder.appComponent;
  }

  /**
   * The first call runs the ActivityModule factory and caches its result; later calls return that
   * cached Activity.
   */
  @Override
  public Activity getActivity() {
    return provideActivityProvider.get();
  }

  /**
   * Every inject overload only delegates, and the choice of presenter for a screen lives in the
   * matching private helper. To move a screen to a different presenter, edit that helper, not this
   * overload.
   */
  @Override
  public void inject(SignActivity activity) {
    injectSignActivity(activity);
  }

  @Override
  public void inject(NewDiaryBookActivity activity) {
    injectNewDiaryBookActivity(activity);
  }

  @Override
  public void inject(NewWXActivity activity) {
    injectNewWXActivity(activity);
  }

  @Override
  public void inject(DesignChangeActivity activity) {
    injectDesignChangeActivity(activity);
  }

  @Override
  public void inject(NewDiaryActivity activity) {
    injectNewDiaryActivity(activity);
  }

  @Override
  public void inject(CheckBookActivity activity) {
    injectCheckBookActivity(activity);
  }

  @Override
  public void inject(HomeActivity activity) {
    injectHomeActivity(activity);
  }

  @Override
  public void inject(WXEntryActivity activity) {
    injectWXEntryActivity(activity);
  }

  @Override
  public void inject(SplashActivity activity) {
    injectSplashActivity(activity);
  }

  @Override
  public void inject(MyOrderActivity activity) {
    injectMyOrderActivity(activity);
  }

  @Override
  public void inject(SpokesManActivity activity) {
    injectSpokesManActivity(activity);
  }

  @Override
  public void inject(MyFansActivity activity) {
    injectMyFansActivity(activity);
  }

  @Override
  public void inject(MyFansOrderActivity activity) {
    injectMyFansOrderActivity(activity);
  }

  @Override
  public void inject(VipShowActivity activity) {
    injectVipShowActivity(activity);
  }

  @Override
  public void inject(CouponsShowActivity activity) {
    injectCouponsShowActivity(activity);
  }

  @Override
  public void inject(BookDetailActivity activity) {
    injectBookDetailActivity(activity);
  }

  @Override
  public void inject(ChangeBookContentTimeActivity activity) {
    injectChangeBookContentTimeActivity(activity);
  }

  @Override
  public void inject(BookMonthContentActivity activity) {
    injectBookMonthContentActivity(activity);
  }

  @Override
  public void inject(SetBookTanksAndPrefaceActivity activity) {
    injectSetBookTanksAndPrefaceActivity(activity);
  }

  @Override
  public void inject(AddMessageActivity activity) {
    injectAddMessageActivity(activity);
  }

  @Override
  public void inject(BookDesignActivity activity) {
    injectBookDesignActivity(activity);
  }

  @Override
  public void inject(AddBookMessageActivity activity) {
    injectAddBookMessageActivity(activity);
  }

  @Override
  public void inject(SetRecommendMessageActivity activity) {
    injectSetRecommendMessageActivity(activity);
  }

  @Override
  public void inject(NewOrderActivity activity) {
    injectNewOrderActivity(activity);
  }

  @Override
  public void inject(WXPayEntryActivity activity) {
    injectWXPayEntryActivity(activity);
  }

  @Override
  public void inject(MyBalanceActivity activity) {
    injectMyBalanceActivity(activity);
  }

  @Override
  public void inject(UpBalanceActivity activity) {
    injectUpBalanceActivity(activity);
  }

  @Override
  public void inject(EditAddressActivity activity) {
    injectEditAddressActivity(activity);
  }

  @Override
  public void inject(PaySucessActivity activity) {
    injectPaySucessActivity(activity);
  }

  @Override
  public void inject(NewMessageActivity activity) {
    injectNewMessageActivity(activity);
  }

  @Override
  public void inject(NewWeiBoBookTwoActivity activity) {
    injectNewWeiBoBookTwoActivity(activity);
  }

  /**
   * Each helper returns the instance it received, but the inject overloads ignore that value, so
   * the only effect is the presenter written through injectMPresenter.
   */
  private SignActivity injectSignActivity(SignActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getSignPresenter());
    return instance;
  }

  private NewDiaryBookActivity injectNewDiaryBookActivity(NewDiaryBookActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getNewBookPresenter());
    return instance;
  }

  private NewWXActivity injectNewWXActivity(NewWXActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getNewBookPresenter());
    return instance;
  }

  private DesignChangeActivity injectDesignChangeActivity(DesignChangeActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getNewBookPresenter());
    return instance;
  }

  private NewDiaryActivity injectNewDiaryActivity(NewDiaryActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getNewBookPresenter());
    return instance;
  }

  private CheckBookActivity injectCheckBookActivity(CheckBookActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getMoodPresenter());
    return instance;
  }

  /**
   * HomeActivity takes the same presenter type as SignActivity, but as its own instance, because
   * getSignPresenter builds a new one on each call.
   */
  private HomeActivity injectHomeActivity(HomeActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getSignPresenter());
    return instance;
  }

  private WXEntryActivity injectWXEntryActivity(WXEntryActivity instance) {
    // The two WX entry screens take different presenter types: this one uses SignPresenter, and
    // WXPayEntryActivity below also uses SignPresenter rather than MoneyPresenter.
    BaseActivity_MembersInjector.injectMPresenter(instance, getSignPresenter());
    return instance;
  }

  private SplashActivity injectSplashActivity(SplashActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getSignPresenter());
    return instance;
  }

  private MyOrderActivity injectMyOrderActivity(MyOrderActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getOrderPresenter());
    return instance;
  }

  private SpokesManActivity injectSpokesManActivity(SpokesManActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getOrderPresenter());
    return instance;
  }

  private MyFansActivity injectMyFansActivity(MyFansActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getOrderPresenter());
    return instance;
  }

  private MyFansOrderActivity injectMyFansOrderActivity(MyFansOrderActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getOrderPresenter());
    return instance;
  }

  private VipShowActivity injectVipShowActivity(VipShowActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getOrderPresenter());
    return instance;
  }

  private CouponsShowActivity injectCouponsShowActivity(CouponsShowActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getOrderPresenter());
    return instance;
  }

  private BookDetailActivity injectBookDetailActivity(BookDetailActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getBookDetailPresenter());
    return instance;
  }

  private ChangeBookContentTimeActivity injectChangeBookContentTimeActivity(
      ChangeBookContentTimeActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getBookDetailPresenter());
    return instance;
  }

  private BookMonthContentActivity injectBookMonthContentActivity(BookMonthContentActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getBookDetailPresenter());
    return instance;
  }

  private SetBookTanksAndPrefaceActivity injectSetBookTanksAndPrefaceActivity(
      SetBookTanksAndPrefaceActivity instance) {
    // Unlike the book screens next to it, which use BookDetailPresenter, this screen gets a
    // NewBookPresenter.
    BaseActivity_MembersInjector.injectMPresenter(instance, getNewBookPresenter());
    return instance;
  }

  private AddMessageActivity injectAddMessageActivity(AddMessageActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getBookDetailPresenter());
    return instance;
  }

  private BookDesignActivity injectBookDesignActivity(BookDesignActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getBookDesignPresenter());
    return instance;
  }

  private AddBookMessageActivity injectAddBookMessageActivity(AddBookMessageActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getBookDetailPresenter());
    return instance;
  }

  private SetRecommendMessageActivity injectSetRecommendMessageActivity(
      SetRecommendMessageActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getBookDetailPresenter());
    return instance;
  }

  private NewOrderActivity injectNewOrderActivity(NewOrderActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getMoneyPresenter());
    return instance;
  }

  private WXPayEntryActivity injectWXPayEntryActivity(WXPayEntryActivity instance) {
    // Receives SignPresenter, while the other payment-related screens nearby receive
    // MoneyPresenter.
    BaseActivity_MembersInjector.injectMPresenter(instance, getSignPresenter());
    return instance;
  }

  private MyBalanceActivity injectMyBalanceActivity(MyBalanceActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getMoneyPresenter());
    return instance;
  }

  private UpBalanceActivity injectUpBalanceActivity(UpBalanceActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getMoneyPresenter());
    return instance;
  }

  private EditAddressActivity injectEditAddressActivity(EditAddressActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getMoneyPresenter());
    return instance;
  }

  private PaySucessActivity injectPaySucessActivity(PaySucessActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getMoneyPresenter());
    return instance;
  }

  private NewMessageActivity injectNewMessageActivity(NewMessageActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getOtherPresenter());
    return instance;
  }

  private NewWeiBoBookTwoActivity injectNewWeiBoBookTwoActivity(NewWeiBoBookTwoActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getOtherPresenter());
    return instance;
  }

  /**
   * Gathers the two required inputs before construction. Nothing is defaulted here, so a caller
   * that omits either one gets an IllegalStateException from build.
   */
  public static final class Builder {
    private ActivityModule activityModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * ActivityModule is checked first, so when both inputs are missing the error names
     * ActivityModule. Each build call creates a new component that shares this Builder's inputs.
     */
    public ActivityComponent build() {
      if (activityModule == null) {
        throw new IllegalStateException(
            ActivityModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerActivityComponent(this);
    }

    /**
     * Passing null throws NullPointerException at once rather than at build time. Calling the
     * setter again replaces the earlier module, and returning this allows chained calls.
     */
    public Builder activityModule(ActivityModule activityModule) {
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    /**
     * Same contract as activityModule: null is rejected at once and a later call overwrites the
     * stored value.
     */
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
