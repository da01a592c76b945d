/*
 * Activity base that switches its content among four screen states: main, loading, error and
 * empty. initEventAndData finds view_main, takes its parent ViewGroup and adds a hidden loading
 * overlay there. The error and empty layouts are inflated into that same parent only on their
 * first use. Each state method returns early if that state is already current. Otherwise it hides
 * the view of the old state, records the new state and shows its own view. All state methods
 * except an initial stateMain rely on fields that initEventAndData sets, so it must run first.
 */
package com.dratevo.xinshu.base;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.dratevo.xinshu.R;

public class RootActivity<T extends BasePresenter> extends BaseActivity<T> {

    private static final int STATE_MAIN = 0;
    private static final int STATE_LOADING = 1;
    private static final int STATE_ERROR  = 2;
    private static final int STATE_EMPTY = 3;

    private View viewError;
    private View viewEmpty;
    private View viewLoading;
    private ProgressBar ivLoading;
    private ViewGroup viewmain;
    private ViewGroup viewParent;

    private int errorLayoutId = R.layout.view_error;
    private int emptyLayoutId = R.layout.view_empty;

    /**
     * Starts at STATE_MAIN to match initEventAndData leaving view_main visible, so a first
     * stateMain call does nothing.
     */
    private int currentState = STATE_MAIN;
    private boolean isErrorViewAdded = false;
    private boolean isEmptyViewAdded = false;

    @Override
    public void stateError() {
        if (currentState == STATE_ERROR) return;
        // Guards the inflation so the error layout is added to viewParent at most once, however
        // often the error state is entered.
        if (!isErrorViewAdded) {
            isErrorViewAdded = true;
            // Inflating with viewParent as root attaches the layout to it, so the lookup below
            // searches the parent's subtree for view_error.
            View.inflate(mContext, errorLayoutId, viewParent);
            viewError = viewParent.findViewById(R.id.view_error);
            if (viewError == null) throw new IllegalStateException("A View should be named 'view_error' in ErrorLayoutResource.");
        }
        // Must run before currentState changes, because hideCurrentView picks the view to hide
        // from the old state.
        hideCurrentView();
        currentState = STATE_ERROR;
        viewError.setVisibility(View.VISIBLE);
    }

    @Override
    public void stateEmpty() {
        if (currentState == STATE_EMPTY) return;
        if (!isEmptyViewAdded) {
            isEmptyViewAdded = true;
            View.inflate(mContext, emptyLayoutId, viewParent);
            viewEmpty = viewParent.findViewById(R.id.view_empty);
            if (viewEmpty == null) throw new IllegalStateException("A View should be named 'view_empty' in EmptyLayoutResource.");
        }
        hideCurrentView();
        currentState = STATE_EMPTY;
        viewEmpty.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initInject() {

    }

    @Override
    protected int getLayout() {
        return 0;  //子类不会被用到
    }

    @Override
    protected void initEventAndData() {
        viewmain = findViewById(R.id.view_main);
        if (viewmain == null) throw new IllegalStateException("Must contain a View named 'view_main'.");
        // The loading, error and empty layouts become siblings of view_main, so its parent has to
        // accept children.
        if (!(viewmain.getParent() instanceof ViewGroup)) throw new IllegalStateException("view_main's ParentView should be a ViewGroup.");
        viewParent = (ViewGroup) viewmain.getParent();

        // The loading overlay is added once here and starts hidden; later calls only toggle its
        // visibility.
        View.inflate(mContext, R.layout.view_progress, viewParent);
        viewLoading = viewParent.findViewById(R.id.view_loading);
        ivLoading = (ProgressBar) viewLoading.findViewById(R.id.iv_progress);
        viewLoading.setVisibility(View.GONE);
        viewmain.setVisibility(View.VISIBLE);
    }
    /**
     * 隐藏当前状态
     */
    private void hideCurrentView() {
        // Example: going from loading to empty hides both the progress bar and its container, then
        // stateEmpty shows viewEmpty. The null checks cover views that are only inflated lazily.
        switch (currentState) {

            case STATE_MAIN:
                viewmain.setVisibility(View.GONE);
                break;
            case STATE_LOADING:
                ivLoading.setVisibility(View.GONE);
                viewLoading.setVisibility(View.GONE);
                break;
            case STATE_ERROR:
                if (viewError != null)
                    viewError.setVisibility(View.GONE);
                break;
            case STATE_EMPTY:
                if (viewEmpty != null)
                    viewEmpty.setVisibility(View.GONE);
                break;
        }
    }
    @Override
    public void stateMain() {
        if (currentState == STATE_MAIN) return;
        hideCurrentView();
        currentState = STATE_MAIN;
        viewmain.setVisibility(View.VISIBLE);
    }

    @Override
    public void stateLoading() {
        if (currentState == STATE_LOADING) return;
        hideCurrentView();
        currentState = STATE_LOADING;
        viewLoading.setVisibility(View.VISIBLE);
        // Shows both the container and the progress bar, mirroring hideCurrentView, which hides
        // both.
        ivLoading.setVisibility(View.VISIBLE);
    }

}
