/*
 * Builds paths to per-feature directories under the app's internal or external storage roots, as
 * reported by PathUtils. Each getter appends a subfolder name and passes the result through
 * isExistDir, which creates the folder before the path is returned. The class also copies a
 * private image file into the shared MediaStore image collection.
 */
package com.bravalia.common.utils;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.provider.MediaStore;

import com.blankj.utilcode.util.PathUtils;
import com.bravalia.common.log.LogUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;

public class AppPath {

    /**
     * 缓存图片路径
     */
    public static String getAppImageCache() {
        // Because the path ends with a separator, callers can append a file name directly.
        String path = PathUtils.getExternalAppDcimPath() + File.separator + "image" + File.separator;
        return isExistDir(path);
    }

    public static String getVoiceExternalPath() {
        // Returns exactly the same directory as getVoicePath.
        String path = PathUtils.getExternalAppFilesPath() + "/voice/";
        return isExistDir(path);
    }

    public static String getAppCache() {
        String path = PathUtils.getInternalAppCachePath() + "/case/";
        return isExistDir(path);
    }

    public static String getAppOTACache() {
        String path = PathUtils.getExternalAppDownloadPath() + "/ota/";
        return isExistDir(path);
    }

    /**
     * 获取视频播放的缓存路径
     */
    public static String getTrainVideoCache() {
        String path = PathUtils.getExternalAppCachePath() + "/VideoCache/";
        return isExistDir(path);
    }

    /**
     * ai 本地文件目录
     */
    public static String getAiLocalFileDir() {
        // Uses the public Downloads folder, unlike getAiFileDir, which uses internal app storage.
        String path = PathUtils.getExternalDownloadsPath() + "/ai/";
        return isExistDir(path);
    }

    /**
     *
     * @return 本地历史轨迹路径
     */
    public static String getTrailDir() {
        String path = PathUtils.getExternalAppCachePath() + "/trail/";
        return isExistDir(path);
    }
    /**
     * ai 文件目录
     */
    public static String getAiFileDir() {
        String path = PathUtils.getInternalAppFilesPath() + "/" + "ai" + "/";
        return isExistDir(path);
    }
    /**
     * live 文件目录
     */
    public static String getLiveFileDir() {
        String path = PathUtils.getInternalAppFilesPath() + "/" + "live" + "/";
        return isExistDir(path);
    }

    /**
     * 阿里转换后的的语音文件
     */
    public static String getAliConvertVoiceDir() {
        String path = PathUtils.getExternalAppCachePath() + "/AliVoice/";
        return isExistDir(path);
    }

    /**
     * 音乐文件夹
     */
    public static String getMusicDir() {
        String path = PathUtils.getExternalAppCachePath() + "/music/";
        return isExistDir(path);
    }

    /**
     * 古兰经的缓存文件夹
     */
    public static String getKoranDir() {
        String path = PathUtils.getExternalAppCachePath() + "/koran/";
        return isExistDir(path);
    }

    public static String getMedalDir() {
        String path = PathUtils.getExternalAppCachePath() + "/medal/";
        return isExistDir(path);
    }

    /**
     * 获取语音文件路径
     */
    public static String getVoicePath() {
        String path = PathUtils.getExternalAppFilesPath() + "/voice/";
        return isExistDir(path);
    }


    public static String getAppLogDir() {
        // Unlike the other getters, this path has no trailing separator. A root of "/x/files"
        // gives "/x/files/log", so callers must add a separator before a file name.
        String fileSeparator = System.getProperty("file.separator");
        String path = PathUtils.getExternalAppFilesPath() + fileSeparator + "log";
        return isExistDir(path);
    }

    private static final String TAG = "AppPath";

    /**
     * The result of createOrExistsDir is not checked. The path string is returned whether or not
     * the folder could be created.
     */
    private static String isExistDir(String saveDir) {
        com.blankj.utilcode.util.FileUtils.createOrExistsDir(saveDir);
        return saveDir;
    }


    /**
     * 把私有目录中的图片复制到公共相册目录
     */
    public static Uri copyPrivateToDownload(Context context, String srcPath) {


        // The MediaStore entry is inserted before the source file is opened. If reading fails, the
        // exception is only logged and the uri is still returned.
        File srcFile = new File(srcPath);
        ContentValues contentValues = new ContentValues();

        // Puts the image in the shared DCIM folder under the source file's name. RELATIVE_PATH is
        // only honored on Android 10 and later.
        contentValues.put(MediaStore.Images.Media.RELATIVE_PATH, "DCIM/");
        contentValues.put(MediaStore.Images.Media.DISPLAY_NAME, srcFile.getName());
        // The MIME type is always image/png, whatever format the source file actually has.
        String mime_type = "image/png";
        contentValues.put(MediaStore.Images.Media.MIME_TYPE, mime_type);
        ContentResolver contentResolver = context.getContentResolver();
        // insert may return null. In that case no output stream is opened, nothing is copied, and
        // the method returns null.
        Uri uri = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);


        OutputStream out = null;
        FileInputStream in = null;
        try {
            in = new FileInputStream(srcFile);
            if (uri != null) {
                out = contentResolver.openOutputStream(uri);
            }

            if (out != null) {
                // Copies the file in 4096-byte chunks. A 10000-byte file is read as 4096, 4096 and
                // 1808 bytes, then read returns -1.
                byte[] buffer = new byte[4096];
                int len;
                while ((len = in.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                }
            }
        } catch (IOException e) {
            LogUtils.e(TAG, ("IOException:" + e.getMessage()));
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
                if (out != null) {
                    out.close();
                }
            } catch (IOException e) {
                LogUtils.e(TAG, ("IOException:" + e.getMessage()));
            }
        }
        // Returns the content uri of the new image, or null if the insert failed.
        return uri;

    }

    /**
     * 获取接收的文件的存放路径
     * @return 文件夹路径
     */
    public static String getReceiveFileDir() {
        // This lives in the internal cache, so its contents may be cleared by the system when
        // space runs low.
        String path = PathUtils.getInternalAppCachePath() + "/receive/";
        return isExistDir(path);
    }

}
