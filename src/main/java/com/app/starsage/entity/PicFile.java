/*
 * Pairs a picture's Uri with its file path and a mutable chosen flag. The Uri and the path are
 * stored independently, and nothing keeps them consistent when either setter is called.
 */
package com.app.starsage.entity;

import android.net.Uri;

public class PicFile {
    private Uri fileUri;
    private String filePath;
    /**
     * Starts at the constructor value and changes only through setChoose.
     */
    private boolean choose;

    public PicFile(Uri fileUri, String filePath,boolean choose) {
        this.fileUri = fileUri;
        this.filePath = filePath;
        this.choose = choose;
    }

    public String getFilePath() {
        return filePath;
    }

    public Uri getFileUri() {
        return fileUri;
    }

    public boolean isChoose() {
        return choose;
    }

    public void setChoose(boolean choose) {
        this.choose = choose;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setFileUri(Uri fileUri) {
        this.fileUri = fileUri;
    }
}
