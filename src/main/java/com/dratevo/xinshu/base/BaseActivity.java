/*
 * Base screen that runs its start-up steps in a fixed order, registers itself with the application
 * object while it lives, and ties the injected presenter to the view from onCreate to onDestroy.
 * It also offers three fragment helpers: loadMultipleRootFragment adds a set of fragments at once,
 * showHideFragment switches among fragments in one container, and start stacks a new fragment over
 * the shown one so that BaseFragment.pop can go back.
 */
package com.dratevo.xinshu.base;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;

import com.dratevo.xinshu.app.XinshuApplication;
import com.dratevo.xinshu.di.component.ActivityComponent;
import com.dratevo.xinshu.di.component.DaggerActivityComponent;
import com.dratevo.xinshu.di.module.ActivityModule;
import com.dratevo.xinshu.util.ToastUtil;

import javax.inject.Inject;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Order of start: layout (unless 0), views bound, onViewCreat, initInject, presenter attached
 * (when injected), initEventAndData.
 */
public abstract class BaseActivity<T extends BasePresenter> extends AppCompatActivity implements BaseView {

    /**
     * Set only if the subclass's initInject performs the injection; while it is null, the attach
     * and detach steps are skipped.
     */
    @Inject
    protected T mPresenter;

    /**
     * The activity itself, assigned after binding so subclasses can use it from onViewCreat on.
     */
    protected Activity mContext;

    private Unbinder mUnBinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityAnimotion();
        if (getLayout() != 0) {
            setContentView(getLayout());
        }
        // Runs after setContentView, because the bound views must already be inflated.
        mUnBinder = ButterKnife.bind(this);
        mContext = this;
        XinshuApplication.getInstance().addActivity(this);
        onViewCreat();
        // initInject runs before attachView so that an injected presenter exists to attach, and
        // initEventAndData runs last so it can use both the views and the presenter.
        initInject();
        if (mPresenter != null) {
            mPresenter.attachView(this);
        }
        initEventAndData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is detached first, so it drops its view and disposes its requests before
        // the views are unbound.
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        mUnBinder.unbind();
        XinshuApplication.getInstance().removeActivity(this);
    }

    /**
     * Builds a new component on each call, so anything kept in activity scope is shared only
     * within one returned component.
     */
    protected ActivityComponent getActivityComponent() {
        return DaggerActivityComponent.builder()
                .appComponent(XinshuApplication.getAppComponent())
                .activityModule(new ActivityModule(this))
                .build();
    }

    protected abstract void initInject();

    /**
     * A return of 0 means this class sets no content view.
     */
    protected int getLayout() {
        return 0;
    }

    protected void onViewCreat() {
    }

    /**
     * Window transitions of the screen, set before its content.
     */
    protected void activityAnimotion() {
    }

    protected void initEventAndData() {
    }

    @Override
    public void showErrorMsg(String msg) {
        ToastUtil.show(msg);
    }

    @Override
    public void stateError() {
    }

    @Override
    public void stateEmpty() {
    }

    @Override
    public void stateMain() {
    }

    @Override
    public void stateLoading() {
    }

    /**
     * Adds the fragments to the container and shows the one at showPosition.
     */
    public void loadMultipleRootFragment(int containerId, int showPosition, Fragment... fragments) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // Each fragment is tagged with its class name. With three fragments and showPosition 1,
        // fragments 0 and 2 are added hidden; a showPosition outside the array leaves all of them
        // hidden.
        for (int i = 0; i < fragments.length; i++) {
            ft.add(containerId, fragments[i], fragments[i].getClass().getName());
            if (i != showPosition) {
                ft.hide(fragments[i]);
            }
        }
        // commitNow applies the change at once and keeps it off the back stack, so Back does not
        // undo it.
        ft.commitNow();
    }

    /**
     * Shows this fragment and hides the others of its container.
     */
    public void showHideFragment(Fragment show) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            // Fragments in the same container share getId, the container id, so only the siblings
            // of show are hidden.
            if (fragment != show && fragment.getId() == show.getId()) {
                ft.hide(fragment);
            }
        }
        // show must already be added; commitNow applies the change before the method returns.
        ft.show(show).commitNow();
    }

    /**
     * Puts the fragment over the shown one of the same container; pop() goes back.
     */
    public void start(Fragment fragment) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        Fragment top = null;
        for (Fragment f : getSupportFragmentManager().getFragments()) {
            // The last fragment in the manager's list that is not hidden becomes top, and the new
            // fragment goes into top's container.
            if (!f.isHidden()) {
                top = f;
            }
        }
        // The new fragment is added only when a shown fragment exists to take its container from.
        if (top != null) {
            ft.hide(top).add(top.getId(), fragment, fragment.getClass().getName());
        }
        // Uses commit rather than commitNow, because commitNow refuses back stack entries; the
        // change runs later on the main thread.
        ft.addToBackStack(null).commit();
    }
}
