/*
 * Contract for presenters: attach a view of type T, later detach it.
 */
package com.dratevo.xinshu.base;

public interface BasePresenter<T extends BaseView> {
    void attachView(T mRootView);
    void detachView();
}
