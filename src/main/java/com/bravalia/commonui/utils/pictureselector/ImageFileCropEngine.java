/*
 * Turns the selector's crop request into an immediate centre crop. The source is decoded from its
 * URI, the largest rectangle of the chosen ratio is cut from its middle, and the result is written
 * as JPEG to the destination URI. The outcome goes back through the fragment's onActivityResult
 * with the selector's request code: RESULT_CANCELED on a failure, otherwise RESULT_OK with the
 * output URI, size and ratio.
 */
package com.bravalia.commonui.utils.pictureselector;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import com.luck.picture.lib.config.CustomIntentKey;
import com.luck.picture.lib.engine.CropFileEngine;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * Crops the picked image to aspectRatioX : aspectRatioY around its centre, without a cropping
 * screen, writes it to the selector's destination and hands the result back to the selector as a
 * cropping screen would. A round cut (isCircle) is written as its square.
 */
public class ImageFileCropEngine implements CropFileEngine {

    private final float aspectRatioX;
    private final float aspectRatioY;

    public ImageFileCropEngine(boolean isCircle, float aspectRatioX, float aspectRatioY) {
        this.aspectRatioX = aspectRatioX;
        this.aspectRatioY = aspectRatioY;
    }

    @Override
    @SuppressWarnings("deprecation")
    public void onStartCrop(Fragment fragment, Uri srcUri, Uri destinationUri, ArrayList<String> dataSource, int requestCode) {
        Context context = fragment.requireContext();
        Bitmap source;
        // Any failure to open or decode leaves source null, which is reported below as a cancelled
        // crop.
        try (InputStream in = context.getContentResolver().openInputStream(srcUri)) {
            source = BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            source = null;
        }
        if (source == null) {
            fragment.onActivityResult(requestCode, Activity.RESULT_CANCELED, null);
            return;
        }
        int width = source.getWidth();
        int height = source.getHeight();
        // If either ratio part is not positive, the image's own ratio is used, which keeps the
        // whole image.
        float ratio = aspectRatioX > 0 && aspectRatioY > 0 ? aspectRatioX / aspectRatioY : (float) width / height;
        // Fits the ratio inside the image, e.g. 3000x4000 at 16:9: the width is min(3000, 7111),
        // which is 3000, and the height is min(4000, 1688), which is 1688, cut starting at y 1156.
        int cropWidth = Math.min(width, Math.round(height * ratio));
        int cropHeight = Math.min(height, Math.round(cropWidth / ratio));
        Bitmap cropped = Bitmap.createBitmap(source, (width - cropWidth) / 2, (height - cropHeight) / 2, cropWidth, cropHeight);
        try (OutputStream out = context.getContentResolver().openOutputStream(destinationUri)) {
            cropped.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (Exception e) {
            fragment.onActivityResult(requestCode, Activity.RESULT_CANCELED, null);
            return;
        }
        // These extras carry the same result a cropping screen would return, so the selector reads
        // them the same way.
        Intent result = new Intent()
                .putExtra(CustomIntentKey.EXTRA_OUTPUT_URI, destinationUri)
                .putExtra(CustomIntentKey.EXTRA_IMAGE_WIDTH, cropWidth)
                .putExtra(CustomIntentKey.EXTRA_IMAGE_HEIGHT, cropHeight)
                .putExtra(CustomIntentKey.EXTRA_ASPECT_RATIO, ratio);
        fragment.onActivityResult(requestCode, Activity.RESULT_OK, result);
    }
}
