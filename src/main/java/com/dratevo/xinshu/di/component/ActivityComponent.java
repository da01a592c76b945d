/*
 * Activity-scoped Dagger component that depends on AppComponent and installs ActivityModule. Each
 * inject method fills the injected members of one concrete activity class. It combines bindings
 * from ActivityModule with the provision methods of AppComponent, such as DataManager and
 * RetrofitHelper. getActivity lets code that holds the component fetch the bound Activity
 * directly. Scoped bindings are kept per component instance, so the members of one activity share
 * them.
 */
package com.dratevo.xinshu.di.component;

import android.app.Activity;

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
import com.dratevo.xinshu.di.module.ActivityModule;
import com.dratevo.xinshu.di.scope.ActivityScope;
import com.dratevo.xinshu.wxapi.WXEntryActivity;
import com.dratevo.xinshu.wxapi.WXPayEntryActivity;

import dagger.Component;

/**
 * dependencies gives access only to what AppComponent's provision methods expose, not to every
 * binding in AppModule and HttpModule. ActivityScope bindings are created once per instance of
 * this component.
 */
@ActivityScope
@Component(dependencies = AppComponent.class, modules = ActivityModule.class)
public interface ActivityComponent {
    /**
     * Provision method with no argument. Since AppComponent exposes no Activity, the binding must
     * come from ActivityModule.
     */
    Activity getActivity();

    /**
     * Dagger picks the overload by the static type of the argument, so a subclass passed here gets
     * only the members of the declared class injected.
     */
    void inject(SignActivity signActivity);

    void inject(EditAddressActivity editAddressActivity);

    void inject(NewMessageActivity messageActivity);

    void inject(PaySucessActivity sucessActivity);

    void inject(NewDiaryActivity diaryActivity);

    void inject(MyFansActivity fansActivity);

    void inject(UpBalanceActivity balanceActivity);

    void inject(NewWXActivity wxActivity);

    void inject(DesignChangeActivity designChangeActivity);

    void inject(MyOrderActivity myOrderActivity);

    void inject(BookDesignActivity designActivity);

    void inject(SplashActivity splashActivity);

    void inject(CheckBookActivity checkBookActivity);

    void inject(AddMessageActivity addMessageActivity);

    void inject(SetRecommendMessageActivity setRecommendMessageActivity);

    void inject(SetBookTanksAndPrefaceActivity tanksAndPrefaceActivity);

    void inject(ChangeBookContentTimeActivity changeBookContentTimeActivity);

    void inject(MyFansOrderActivity myFansOrderActivity);

    void inject(BookMonthContentActivity bookMonthContentActivity);

    void inject(BookDetailActivity bookDetailActivity);

    void inject(NewOrderActivity newOrderActivity);

    void inject(AddBookMessageActivity addBookMessageActivity);

    void inject(CouponsShowActivity couponsShowActivity);

    void inject(VipShowActivity vipShowActivity);

    /**
     * The wxapi activities live outside the ui.activity package but are injected through the same
     * component and scope.
     */
    void inject(WXEntryActivity entryActivity);

    void inject(MyBalanceActivity balanceActivity);

    void inject(HomeActivity homeActivity);

    void inject(SpokesManActivity spokesManActivity);

    void inject(NewDiaryBookActivity diaryBookActivity);

    void inject(WXPayEntryActivity wxPayEntryActivity);

    /**
     * Any activity that needs injection must have its own overload here; without one, its members
     * stay unset.
     */
    void inject(NewWeiBoBookTwoActivity newWeiBoBookTwoActivity);
}
