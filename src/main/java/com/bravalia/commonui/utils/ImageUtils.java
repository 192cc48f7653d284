package com.bravalia.commonui.utils;

import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;

import com.bravalia.common.utils.AppPath;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Screenshots of views and their saving: files go to the app's image cache and come back as
 * their paths.
 */
public class ImageUtils {

    private ImageUtils() {
    }

    /**
     * Draws the view at its laid-out size on white.
     */
    public static Bitmap getBitmapFromView(View view) {
        int width = Math.max(1, view.getWidth());
        int height = Math.max(1, view.getHeight());
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        view.draw(canvas);
        return bitmap;
    }

    /**
     * Draws all of a scroll view's content, also the part scrolled out of sight: the height is
     * the sum of its children's heights.
     */
    public static Bitmap getScrollViewBitmap(ViewGroup scrollView) {
        int height = 0;
        for (int i = 0; i < scrollView.getChildCount(); i++) {
            height += scrollView.getChildAt(i).getHeight();
        }
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, scrollView.getWidth()), Math.max(1, height),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        scrollView.draw(canvas);
        return bitmap;
    }

    public static Bitmap shotNestedScrollView(ViewGroup scrollView) {
        return getScrollViewBitmap(scrollView);
    }

    /**
     * The bitmap encoded as PNG.
     */
    public static byte[] convertBitMapPng(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    public static String saveBitMap(Bitmap bitmap, String name) {
        return save(bitmap, name, Bitmap.CompressFormat.JPEG);
    }

    public static String saveBitMapPng(Bitmap bitmap, String name) {
        return save(bitmap, name, Bitmap.CompressFormat.PNG);
    }

    public static String viewSaveToImage(View view, String name) {
        return saveBitMap(getBitmapFromView(view), name);
    }

    /**
     * Writes the bitmap under name in the image cache; an empty path when it cannot be written.
     */
    private static String save(Bitmap bitmap, String name, Bitmap.CompressFormat format) {
        File dir = new File(AppPath.getAppImageCache());
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(format, 100, out);
            return file.getAbsolutePath();
        } catch (IOException e) {
            return "";
        }
    }

    /**
     * Copies the image file into the shared pictures, so the gallery shows it.
     */
    public static boolean saveFile(String path, Context context) {
        File file = new File(path);
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, file.getName());
        values.put(MediaStore.Images.Media.MIME_TYPE, path.endsWith(".png") ? "image/png" : "image/jpeg");
        Uri uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        if (uri == null) {
            return false;
        }
        try (InputStream in = new FileInputStream(file);
             OutputStream out = context.getContentResolver().openOutputStream(uri)) {
            if (out == null) {
                return false;
            }
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
