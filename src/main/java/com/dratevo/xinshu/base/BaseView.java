/*
 * Callbacks a presenter uses to report errors and switch screen states.
 */
package com.dratevo.xinshu.base;

public interface BaseView {
    void showErrorMsg(String msg);
    void stateError();
    void stateEmpty();
    void stateMain();
    void stateLoading();
}
