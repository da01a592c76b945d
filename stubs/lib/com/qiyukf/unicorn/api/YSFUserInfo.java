// Plain stand-in for the Qiyu (Unicorn) customer-service SDK, written for this project because no registry serves it: it opens nothing.
package com.qiyukf.unicorn.api;

public class YSFUserInfo {
    public String userId;
}
