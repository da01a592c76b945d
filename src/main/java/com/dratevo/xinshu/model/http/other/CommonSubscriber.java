/*
 * Base subscriber whose subclasses supply onNext; onComplete does nothing, and onError chooses a
 * message for the view and then puts the view into its error state.
 */
package com.dratevo.xinshu.model.http.other;

import android.text.TextUtils;

import com.dratevo.xinshu.base.BaseView;

import io.reactivex.subscribers.ResourceSubscriber;
import retrofit2.HttpException;

/**
 * Shows a failed request's message and the error state on the view, which may already be gone.
 */
public abstract class CommonSubscriber<T> extends ResourceSubscriber<T> {
    private BaseView mView;

    protected CommonSubscriber(BaseView view) {
        this.mView = view;
    }

    @Override
    public void onComplete() {
    }

    @Override
    public void onError(Throwable e) {
        if (mView == null) {
            return;
        }
        // Transport failures show a fixed network message instead of their own text; other errors
        // show their message, or a fixed fallback when it is null or empty.
        if (e instanceof HttpException || e instanceof java.io.IOException) {
            mView.showErrorMsg("网络连接失败");
        } else if (!TextUtils.isEmpty(e.getMessage())) {
            mView.showErrorMsg(e.getMessage());
        } else {
            mView.showErrorMsg("未知错误");
        }
        mView.stateError();
    }
}
