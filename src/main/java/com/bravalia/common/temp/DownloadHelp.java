/*
 * Downloads one URL on OkHttp's background thread into a sibling file with a .tmp suffix, then
 * renames it over the target. Every listener call is posted through the main-looper handler, so
 * the listener runs on the main thread, not the network one. A download reports progress zero or
 * more times, then success or fail.
 */
package com.bravalia.common.temp;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 下载一个文件到目录；进度（0-100）与结果在主线程回调。先写入临时文件，完成后改名
 */
public class DownloadHelp {

    /**
     * One client shared by every instance, so all downloads reuse its connection pool and threads.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient();

    private final OnDownloadListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public DownloadHelp(OnDownloadListener listener) {
        this.listener = listener;
    }

    public void download(String url, String fileName, String dir) {
        File folder = new File(dir);
        folder.mkdirs();
        File target = new File(folder, fileName);
        File temp = new File(folder, fileName + ".tmp");
        Request request;
        try {
            // Request.Builder.url rejects a malformed URL with IllegalArgumentException; that is
            // reported as a fail without touching the network.
            request = new Request.Builder().url(url).build();
        } catch (IllegalArgumentException e) {
            handler.post(listener::onDownloadFail);
            return;
        }
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handler.post(listener::onDownloadFail);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful() || body == null) {
                        handler.post(listener::onDownloadFail);
                        return;
                    }
                    // contentLength is -1 when the length is unknown; progress then stays 0
                    // throughout.
                    long total = body.contentLength();
                    long done = 0;
                    int last = -1;
                    try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(temp)) {
                        byte[] buffer = new byte[8192];
                        int read;
                        while ((read = in.read(buffer)) != -1) {
                            out.write(buffer, 0, read);
                            done += read;
                            // Example: total 200 and done 150 give 75; long arithmetic keeps done
                            // * 100 from overflowing on large files.
                            int progress = total > 0 ? (int) (done * 100 / total) : 0;
                            // Posts only when the whole percent changes, so progress arrives about
                            // once per percent rather than once per 8 KB buffer.
                            if (progress != last) {
                                last = progress;
                                handler.post(() -> listener.onDownloading(progress));
                            }
                        }
                    }
                    // Runs only after the inner block has closed the output stream, so the temp
                    // file is complete before an existing target is deleted and replaced.
                    if (target.exists()) {
                        target.delete();
                    }
                    if (temp.renameTo(target)) {
                        handler.post(listener::onDownloadSuccess);
                    } else {
                        handler.post(listener::onDownloadFail);
                    }
                } catch (IOException e) {
                    temp.delete();
                    handler.post(listener::onDownloadFail);
                }
            }
        });
    }

    public interface OnDownloadListener {
        void onDownloadSuccess();

        void onDownloading(int progress);

        void onDownloadFail();
    }
}
