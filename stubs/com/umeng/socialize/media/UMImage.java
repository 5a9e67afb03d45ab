// Stand-in for the UMeng share SDK's UMImage (not served by any registry): an image to share, from
// a URL or a file, with an optional thumbnail.
package com.umeng.socialize.media;

import android.content.Context;

import java.io.File;

public class UMImage {
    private final String url;
    private final File file;
    private UMImage thumb;

    public UMImage(Context context, String url) {
        this.url = url;
        this.file = null;
    }

    public UMImage(Context context, File file) {
        this.url = null;
        this.file = file;
    }

    public void setThumb(UMImage thumb) {
        this.thumb = thumb;
    }

    public File asFileImage() {
        return file;
    }
}
