/*
 * Builds the OkHttp interceptors used by the client: one logs each request and response in full
 * under the tag OKHTTP, one adds shared headers, and one returns a HandleErrorInterceptor. The
 * header interceptor reads the token and language on every request, so a change takes effect on
 * the next call.
 */
package com.bravalia.common.network.interceptor;

import com.blankj.utilcode.util.LanguageUtils;
import com.bravalia.common.log.LogUtils;
import com.bravalia.common.storage.UserDao;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.logging.HttpLoggingInterceptor;

public class InterceptorUtil {
    public static Interceptor getLoggerInterceptor() {
        return new HttpLoggingInterceptor(message -> LogUtils.i("OKHTTP", "--->" + message)).setLevel(HttpLoggingInterceptor.Level.BODY);
    }

    /**
     * 添加公共参数
     */
    public static Interceptor getHeadWakeInterceptor() {
        return chain -> {
            Request.Builder builder = chain.request().newBuilder();
            builder.addHeader("token", UserDao.getToken());
            builder.addHeader("Accept-Language", LanguageUtils.getAppContextLanguage().getLanguage().toLowerCase());
            // Seconds since the epoch by integer division, e.g. 12345 ms gives "12".
            builder.addHeader("appTime", String.valueOf(System.currentTimeMillis() / 1000));
            return chain.proceed(builder.build());
        };
    }

    public static Interceptor getHandleErrorInterceptor() {
        return new HandleErrorInterceptor();
    }
}
