/*
 * Wraps one image path as a list item. An empty or null path marks the add-image tile (type 0),
 * and any other path marks a picked image (type 1).
 */
package com.bravalia.fit.view.app.help;

import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class ImgEntity implements MultiItemEntity {
    private final String path;

    public ImgEntity(String path) {
        this.path = path;
    }

    @Override
    public int getItemType() {
        if (!TextUtils.isEmpty(path)) {
            return 1;
        }
        return 0;
    }

    public String getPath() {
        return path;
    }
}
