package com.dratevo.xinshu.app.event;

/**
 * Asks the today-in-history page whose date is currentTime to render its list for sharing; the
 * page answers with a BitmapEvent carrying the same time.
 */
public class TodayHistoryEvent {

    private long currentTime;


    /**
     * Not rounded to the day: the page's currentTime must equal it exactly.
     */
    public TodayHistoryEvent(long currentTime) {
        this.currentTime = currentTime;
    }

    public long getCurrentTime() {
        return currentTime;
    }
}
