package com.dratevo.xinshu.util;

import com.dratevo.xinshu.app.ui.adapter.GridSpacingItemDecoration;

/**
 * Even spacing between the items of a grid of spanCount columns: space pixels between columns and
 * between rows, none on the outer edges.
 */
public class SpaceItemDecoration extends GridSpacingItemDecoration {

    /**
     * The order differs: this constructor takes space first, while the parent is given spanCount
     * first. False keeps the outer edges bare.
     */
    public SpaceItemDecoration(int space, int spanCount) {
        super(spanCount, space, false);
    }
}
