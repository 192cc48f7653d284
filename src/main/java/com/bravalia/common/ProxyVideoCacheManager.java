/*
 * Hands out three lazily created local caching proxies for streamed media, for course videos,
 * music and the Koran directory, each built by newProxy with its own folder. Each getter creates
 * its proxy once, then returns it. Both clear methods act only on the course proxy and call
 * getCourseProxy first so that it exists.
 */
package com.bravalia.common;

import android.content.Context;

import com.blankj.utilcode.util.FileUtils;
import com.danikula.videocache.HttpProxyCacheServer;
import com.danikula.videocache.StorageUtils;
import com.bravalia.common.base.BaseApplication;
import com.bravalia.common.utils.AppPath;

import java.io.File;

public class ProxyVideoCacheManager {

    private ProxyVideoCacheManager() {
    }

    private static HttpProxyCacheServer sharedProxy;
    private static HttpProxyCacheServer musicProxy;
    private static HttpProxyCacheServer koranProxy;

    public static HttpProxyCacheServer getCourseProxy(Context context) {
        // Only the first caller's context is used; later calls ignore their argument.
        return sharedProxy == null ? (sharedProxy = newProxy(context, AppPath.getTrainVideoCache())) : sharedProxy;
    }

    public static HttpProxyCacheServer getMusicProxy() {
        return musicProxy == null ? (musicProxy = newProxy(BaseApplication.getContext(), AppPath.getMusicDir())) : musicProxy;
    }

    public static HttpProxyCacheServer getKoranProxy() {
        return koranProxy == null ? (koranProxy = newProxy(BaseApplication.getContext(), AppPath.getKoranDir())) : koranProxy;
    }

    private static HttpProxyCacheServer newProxy(Context context, String cacheDir) {
        // 1024 * 1024 * 1024 is 1073741824 bytes (1 GiB), which still fits an int. The file name
        // is the URL's last path segment, e.g. media/intro.mp4 gives intro.mp4.
        return new HttpProxyCacheServer.Builder(context)
                .maxCacheSize(1024 * 1024 * 1024)
                .cacheDirectory(new File(cacheDir))
                .fileNameGenerator(url -> FileUtils.getFileName(url))
                .build();
    }

    /**
     * 删除课程视频代理的全部缓存文件
     */
    public static boolean clearAllCache(Context context) {
        //清空全部
        getCourseProxy(context);
        return StorageUtils.deleteFiles(sharedProxy.getCacheRoot());
    }

    /**
     * 删除指定url的临时缓存文件和缓存文件
     */
    public static boolean clearDefaultCache(Context context, String url) {
        getCourseProxy(context);
        File tempF = sharedProxy.getTempCacheFile(url);
        File dir = sharedProxy.getCacheFile(url);
        // && stops at the first false, so the cache file is not deleted if deleting the temp file
        // fails.
        return StorageUtils.deleteFile(tempF.getAbsolutePath()) && StorageUtils.deleteFile(dir.getAbsolutePath());
    }
}
