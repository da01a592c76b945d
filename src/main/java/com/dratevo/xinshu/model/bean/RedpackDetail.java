package com.dratevo.xinshu.model.bean;

/**
 * Plain fields for one red-packet record, with no parceling of its own.
 */
public class RedpackDetail {

    public String type;
    public UserInfo from_user;
    public String source;
    public String value;
    public String status;
    public String create_time;
    public String to_openid;
    public String redpack_no;
}
