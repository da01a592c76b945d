package com.dratevo.xinshu.app.event;

/**
 * Posted when a bind (e.g. WeChat) has finished; flag names where it came from.
 */
public class BindEvent {

    private String flag;


    /**
     * flag is stored as given; null is not rejected.
     */
    public BindEvent(String flag) {
        this.flag = flag;
    }

    public String getFlag() {
        return flag;
    }
}
