package com.app.starsage.entity;

/**
 * Push message payload, shown as a notification.
 */
public class PushEntity {

    private String title;
    private String content;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
