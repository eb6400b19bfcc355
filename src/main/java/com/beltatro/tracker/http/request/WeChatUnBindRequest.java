package com.beltatro.tracker.http.request;

import java.io.Serializable;

/**
 * Only the account is sent; the server unbinds whatever WeChat identity that account holds.
 */
public class WeChatUnBindRequest implements Serializable {
    /**
     * 账号
     */
    private String user;

    public WeChatUnBindRequest(String user) {
        this.user = user;
    }
}
