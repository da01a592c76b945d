package com.dratevo.xinshu.model.http.response;

/**
 * The server's envelope: errcode 0 is success, errmsg the server's message, data the payload.
 */
public class XinshuHttpResponse<T> {

    public int errcode;

    /**
     * May be null. RxUtil.handleResult uses it as the error message for a nonzero errcode.
     */
    public String errmsg;

    public T data;

    public int total_count;

    public int book_id;

    public int getErrcode() {
        return errcode;
    }

    public String getErrorMessage() {
        return errmsg;
    }

    public T getData() {
        return data;
    }
}
