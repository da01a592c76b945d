/*
 * Base fragment that ties binding, injection and the presenter to the fragment's view lifetime.
 * onCreateView inflates the layout, and onViewCreated binds views, lets the subclass inject,
 * attaches the presenter and then runs initEventAndData. onDestroyView reverses this, so a
 * fragment whose view is rebuilt is bound and attached again each time.
 */
package com.dratevo.xinshu.base;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dratevo.xinshu.app.XinshuApplication;
import com.dratevo.xinshu.di.component.DaggerFragmentComponent;
import com.dratevo.xinshu.di.component.FragmentComponent;
import com.dratevo.xinshu.di.module.FragmentModule;
import com.dratevo.xinshu.util.ToastUtil;

import javax.inject.Inject;

import butterknife.ButterKnife;
import butterknife.Unbinder;

public abstract class BaseFragment<T extends BasePresenter> extends Fragment implements BaseView {

    /**
     * Filled only if initInject injects it; otherwise the presenter steps are skipped.
     */
    @Inject
    protected T mPresenter;

    protected Activity context;

    private Unbinder mUnBinder;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // getLayoutId runs once per view: some fragments register with EventBus in it.
        int layoutId = getLayoutId();
        // A null return means no view, and the framework then does not call onViewCreated, so
        // nothing is bound or injected.
        return layoutId == 0 ? null : inflater.inflate(layoutId, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mUnBinder = ButterKnife.bind(this, view);
        // Taken once per view, from the activity the fragment is attached to at that moment.
        context = getActivity();
        initInject();
        if (mPresenter != null) {
            mPresenter.attachView(this);
        }
        initEventAndData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaching here rather than in onDestroy means requests stop when the view goes, even if
        // the fragment object stays on the back stack.
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        // Null when no view was ever created, for example with a layout id of 0.
        if (mUnBinder != null) {
            mUnBinder.unbind();
        }
    }

    /**
     * Builds a new component on each call, like getActivityComponent.
     */
    protected FragmentComponent getFragmentComponent() {
        return DaggerFragmentComponent.builder()
                .appComponent(XinshuApplication.getAppComponent())
                .fragmentModule(new FragmentModule(this))
                .build();
    }

    protected abstract int getLayoutId();

    protected abstract void initInject();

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
     * Back to the fragment under this one.
     */
    public void pop() {
        // Null when the fragment is not attached, and then nothing happens; popBackStack runs
        // asynchronously and undoes the last back-stack transaction, such as the one made by
        // start.
        if (getFragmentManager() != null) {
            getFragmentManager().popBackStack();
        }
    }
}
