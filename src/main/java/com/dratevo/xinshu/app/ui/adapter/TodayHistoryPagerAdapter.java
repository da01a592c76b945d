/*
 * Presents an effectively endless day pager. Position 50000 shows the date passed in, and each
 * step moves one day: position 49999 is a day earlier, and 50002 is date plus 172800000 ms.
 */
package com.dratevo.xinshu.app.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.dratevo.xinshu.app.ui.fragment.TodayHistoryFragment;

public class TodayHistoryPagerAdapter extends FragmentStatePagerAdapter {

    public static final int MAX_LENGTH = 100000;
    public static final int MIDDLE_LENGTH = 50000;

    private long date;

    public TodayHistoryPagerAdapter(FragmentManager fm, long date) {
        super(fm);
        this.date = date;
    }

    @Override
    public Fragment getItem(int position) {
        long days = MIDDLE_LENGTH - position;
        return TodayHistoryFragment.newInstance(date - (days * 24 * 3600 * 1000));
    }

    @Override
    public int getCount() {
        return MAX_LENGTH;
    }

}
