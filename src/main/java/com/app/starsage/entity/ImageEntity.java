package com.app.starsage.entity;

/**
 * One uploaded image of a new post. The list is sent as JSON in the "imgList" parameter.
 */
public class ImageEntity {

    private String url;
    private int width;
    private int height;

    public ImageEntity(String url, int width, int height) {
        this.url = url;
        this.width = width;
        this.height = height;
    }
}
