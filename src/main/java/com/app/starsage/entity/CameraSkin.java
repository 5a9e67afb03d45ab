package com.app.starsage.entity;

/**
 * A finderscope skin: thumbnail and full image, both drawable resource ids.
 */
public class CameraSkin {

    private int skinThumbnail;
    private int skinOriginal;

    public int getSkinThumbnail() {
        return skinThumbnail;
    }

    public int getSkinOriginal() {
        return skinOriginal;
    }

    public void setSkinThumbnail(int skinThumbnail) {
        this.skinThumbnail = skinThumbnail;
    }

    public void setSkinOriginal(int skinOriginal) {
        this.skinOriginal = skinOriginal;
    }
}
