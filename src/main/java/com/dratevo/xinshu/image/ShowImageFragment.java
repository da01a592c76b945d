/*
 * One pager page that shows a single zoomable image. newInstance stores the image location and its
 * isNet flag in the fragment arguments, and initEventAndData reads them back and hands them to
 * GlideUtils.loadBigImage. The state callbacks do nothing.
 */
package com.dratevo.xinshu.image;

import android.os.Bundle;

import butterknife.BindView;

import com.github.chrisbanes.photoview.PhotoView;
import com.dratevo.xinshu.R;
import com.dratevo.xinshu.base.BaseFragment;
import com.dratevo.xinshu.util.GlideUtils;

public class ShowImageFragment extends BaseFragment {

    @BindView(R.id.photoView)
    PhotoView photoView;

    private String url;
    private boolean isNet;

    /**
     * Values travel in the arguments Bundle rather than in fields, so a fragment the system
     * re-creates still finds them.
     */
    public static ShowImageFragment newInstance(String url, boolean isNet) {
        Bundle args = new Bundle();
        args.putString("url", url);
        args.putBoolean("isNet", isNet);
        ShowImageFragment fragment = new ShowImageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_image_show;
    }

    @Override
    protected void initInject() {

    }

    @Override
    protected void initEventAndData() {
        url = getArguments().getString("url");
        isNet = getArguments().getBoolean("isNet");
        GlideUtils.loadBigImage(photoView, url, isNet);
    }

    @Override
    public void stateMain() {

    }

    @Override
    public void stateError() {

    }

    @Override
    public void stateEmpty() {

    }

    @Override
    public void stateLoading() {

    }
}
