package com.dratevo.xinshu.model.bean;

import java.io.Serializable;

/**
 * Plain fields for one red-packet record. Serializable so that Redpacks can write its list of
 * records to a Parcel; from_user is Serializable too.
 */
public class RedpackDetail implements Serializable {

    public String type;
    public UserInfo from_user;
    public String source;
    public String value;
    public String status;
    public String create_time;
    public String to_openid;
    public String redpack_no;
}
