/*
 * Base presenter that keeps the attached view and collects request subscriptions in one container;
 * detachView drops the view and disposes every collected subscription.
 */
package com.dratevo.xinshu.base;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Holds the view and the presenter's requests; detaching drops the view and disposes them.
 */
public class RxPresenter<T extends BaseView> implements BasePresenter<T> {

    protected T view;

    protected CompositeDisposable mCompositeDisposable;

    protected void addSubscribe(Disposable subscription) {
        // The container is created on first use, so a presenter that never subscribes never
        // allocates one.
        if (mCompositeDisposable == null) {
            mCompositeDisposable = new CompositeDisposable();
        }
        mCompositeDisposable.add(subscription);
    }

    @Override
    public void attachView(T view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        this.view = null;
        if (mCompositeDisposable != null) {
            // clear disposes the held subscriptions but leaves the container usable, so new
            // subscriptions can still be added after a later attachView, whereas dispose would
            // make it reject them.
            mCompositeDisposable.clear();
        }
    }
}
