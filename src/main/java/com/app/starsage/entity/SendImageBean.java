package com.app.starsage.entity;

/**
 * A compressed local image picked for a new post.
 */
public class SendImageBean {

    private String path;

    public SendImageBean(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
