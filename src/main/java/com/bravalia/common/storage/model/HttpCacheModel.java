/*
 * Holds a cached response body with its url and a time value. The url can be set but has no getter
 * here, so only jsonStr and time can be read back.
 */
package com.bravalia.common.storage.model;

/**
 * 接口返回的缓存：url、JSON、缓存当天0点（秒）
 */
public class HttpCacheModel {

    private String url;
    private String jsonStr;
    private long time;

    public void setUrl(String url) {
        this.url = url;
    }

    public String getJsonStr() {
        return jsonStr;
    }

    public void setJsonStr(String jsonStr) {
        this.jsonStr = jsonStr;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
