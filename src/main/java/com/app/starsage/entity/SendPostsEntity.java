package com.app.starsage.entity;

/**
 * Response wrapper for a new post or reply. data holds the id of the new post.
 */
public class SendPostsEntity {

    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String id;

        public String getId() {
            return id;
        }
    }
}
