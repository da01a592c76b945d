/*
 * Holds a Bitmap paired with a long timestamp. Both fields are set in the constructor and can be
 * replaced through the setters, so a reader sees whatever was assigned last.
 */
package com.dratevo.xinshu.app.event;

import android.graphics.Bitmap;

public class BitmapEvent {

    private Bitmap listBitmap;
    private long currentTime;


    /**
     * The bitmap reference is stored exactly as passed, with no copy and no null check.
     */
    public BitmapEvent(Bitmap bitmap, long currentTime) {
        this.listBitmap = bitmap;
        this.currentTime = currentTime;
    }

    public Bitmap getListBitmap() {
        return listBitmap;
    }

    public void setListBitmap(Bitmap listBitmap) {
        this.listBitmap = listBitmap;
    }

    public long getCurrentTime() {
        return currentTime;
    }

    public void setCurrentTime(long currentTime) {
        this.currentTime = currentTime;
    }
}
