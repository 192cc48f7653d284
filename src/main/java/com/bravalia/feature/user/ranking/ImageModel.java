package com.bravalia.feature.user.ranking;

import java.io.Serializable;

/**
 * A picture handed to the ranking share page: its file and pixel size.
 */
public class ImageModel implements Serializable {
    private final String path;
    private final int width;
    private final int height;

    public ImageModel(String path, int width, int height) {
        this.path = path;
        this.width = width;
        this.height = height;
    }

    public String getPath() {
        return path;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
