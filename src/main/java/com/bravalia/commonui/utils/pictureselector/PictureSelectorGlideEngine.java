/*
 * Serves the picture selector's image requests with Glide, sizing album covers and grid cells to
 * fixed pixel squares. Pause and resume calls pass through to the context's request manager.
 * createGlideEngine hands out one shared instance, created on its first call.
 */
package com.bravalia.commonui.utils.pictureselector;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.luck.picture.lib.engine.ImageEngine;

/**
 * Loads the picture selector's images through Glide.
 */
public class PictureSelectorGlideEngine implements ImageEngine {

    private static PictureSelectorGlideEngine instance;

    private PictureSelectorGlideEngine() {
    }

    public static PictureSelectorGlideEngine createGlideEngine() {
        if (instance == null) {
            instance = new PictureSelectorGlideEngine();
        }
        return instance;
    }

    @Override
    public void loadImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    @Override
    public void loadImage(Context context, ImageView imageView, String url, int maxWidth, int maxHeight) {
        Glide.with(context).load(url).override(maxWidth, maxHeight).into(imageView);
    }

    @Override
    public void loadAlbumCover(Context context, String url, ImageView imageView) {
        // Album covers are decoded as bitmaps at 180 px and centre-cropped, so each one fills its
        // square.
        Glide.with(context).asBitmap().load(url).override(180, 180).transform(new CenterCrop()).into(imageView);
    }

    @Override
    public void loadGridImage(Context context, String url, ImageView imageView) {
        // Grid thumbnails use 200 px squares, centre-cropped, whereas loadImage with maxWidth and
        // maxHeight only limits the size.
        Glide.with(context).load(url).override(200, 200).centerCrop().into(imageView);
    }

    @Override
    public void pauseRequests(Context context) {
        Glide.with(context).pauseRequests();
    }

    @Override
    public void resumeRequests(Context context) {
        Glide.with(context).resumeRequests();
    }
}
