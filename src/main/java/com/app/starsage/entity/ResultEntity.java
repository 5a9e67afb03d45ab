package com.app.starsage.entity;

/**
 * Response wrapper without data, for requests that only report success (code 0) or a message.
 */
public class ResultEntity {

    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
