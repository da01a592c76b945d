package com.dratevo.xinshu.model.bean;

import java.io.Serializable;

// Serializable so that FansInfo can write its list of fans to a Parcel
public class FansDetail implements Serializable {
    /**
     * Every field must stay Serializable so that writeList can store this class.
     */
    public String openid;
    public String nickname;
    public String headimgurl;
    public String follow_time;
    public boolean has_orders;
    public int order_count;
    public float order_money;
}
