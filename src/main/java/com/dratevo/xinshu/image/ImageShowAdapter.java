/*
 * Feeds the image pager one ShowImageFragment per ImageBean, built from the bean's src and isNet,
 * and reports the list size as the page count.
 */
package com.dratevo.xinshu.image;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.dratevo.xinshu.model.bean.ImageBean;

import java.util.List;

public class ImageShowAdapter extends FragmentStatePagerAdapter {

    /**
     * The caller's own list, not a copy, so removals made there show up after
     * notifyDataSetChanged.
     */
    private List<ImageBean> urlList;

    public ImageShowAdapter(FragmentManager fm, List<ImageBean> urlList) {
        super(fm);
        this.urlList = urlList;

    }

    @Override
    public Fragment getItem(int position) {
        return ShowImageFragment.newInstance(urlList.get(position).src, urlList.get(position).isNet);
    }

    @Override
    public int getCount() {
        return urlList.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // Every page is rebuilt on notifyDataSetChanged, so a removed entry does not stay shown.
        return POSITION_NONE;
    }
}
