/*
 * Stand-in for the SiFli watch SDK's DFU image entry (a vendor AAR no registry serves): one image
 * file of an update and its image type.
 */
package com.sifli.siflidfu;

import android.net.Uri;

public class DFUImagePath {
    private final String path;
    private final Uri uri;
    private final int imageId;

    public DFUImagePath(String path, Uri uri, int imageId) {
        this.path = path;
        this.uri = uri;
        this.imageId = imageId;
    }

    public String getPath() {
        return path;
    }

    public Uri getUri() {
        return uri;
    }

    public int getImageId() {
        return imageId;
    }
}
