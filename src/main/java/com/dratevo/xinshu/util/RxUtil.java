package com.dratevo.xinshu.util;

import com.dratevo.xinshu.model.http.response.XinshuHttpResponse;

import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class RxUtil {

    /**
     * Requests run on the I/O scheduler, answers arrive on the main thread.
     */
    public static <T> FlowableTransformer<T, T> rxSchedulerHelper() {
        // Requests run on the I/O scheduler and answers arrive on the main thread.
        return observable -> observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * errcode 0 unwraps the data (HttpModule gives a success without data an empty one, so it
     * still reaches onNext); any other errcode is an error carrying the server's message.
     */
    public static <T> FlowableTransformer<XinshuHttpResponse<T>, T> handleResult() {
        return httpResponseFlowable -> httpResponseFlowable.flatMap(response -> {
            // errcode 0 with data gives exactly one item.
            if (response.getErrcode() == 0 && response.getData() != null) {
                return Flowable.just(response.getData());
            }
            // errcode 0 without data completes with no item, so onNext is not called.
            if (response.getErrcode() == 0) {
                return Flowable.empty();
            }
            // Any nonzero errcode becomes an error whose message is errmsg, which may be null.
            return Flowable.error(new Exception(response.getErrorMessage()));
        });
    }
}
