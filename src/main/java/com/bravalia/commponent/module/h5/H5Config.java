/*
 * Carries the settings for opening a web page: a URL or inline content, title text or image, a
 * list of JsApi objects, a target class, share text and three display flags. Callers chain setters
 * on a Builder and call build(), which copies each value into a new instance through the private
 * constructor. The instance has getters only, so its values are fixed once built, except the API
 * list, which stays shared with the Builder.
 */
package com.bravalia.commponent.module.h5;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class H5Config implements Serializable {
    private String url;
    private String content;
    private String title;
    private int titleImg;
    private List<JsApi> apiList;
    private Class jumpClass;
    private String shareText;
    private boolean isSupportZoom;
    private boolean isShowTitle;
    private boolean isFinish;

    private H5Config() {
    }

    /**
     * Mutable holder whose setters each return this for chaining; defaults are title shown, zoom
     * off, isFinish false, titleImg 0 and every reference null.
     */
    public static class Builder {
        private String url;
        private String content;
        private final List<JsApi> apiList = new ArrayList<>();
        private String title;
        private String shareText;
        private int titleImg;
        private Class jumpClass;
        private boolean isSupportZoom;
        private boolean isShowTitle = true;
        private boolean isFinish = false;

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        public Builder setContent(String content) {
            this.content = content;
            return this;
        }

        public Builder setShareText(String shareText) {
            this.shareText = shareText;
            return this;
        }
        public Builder setTitleImg(int titleImg) {
            this.titleImg = titleImg;
            return this;
        }
        public Builder setJumpClass(Class jumpClass) {
            this.jumpClass = jumpClass;
            return this;
        }

        public Builder isSupportZoom(boolean supportZoom) {
            isSupportZoom = supportZoom;
            return this;
        }

        /**
         * Skips null and any API already present by equals(), so adding the same object twice
         * keeps one entry; the order of first addition is kept.
         */
        public Builder addApi(JsApi api) {
            if (api != null && !apiList.contains(api)) {
                apiList.add(api);
            }
            return this;
        }

        public Builder setShowTitle(boolean showTitle) {
            isShowTitle = showTitle;
            return this;
        }

        public Builder isFinish(boolean finish) {
            isFinish = finish;
            return this;
        }

        /**
         * The config receives the Builder's own apiList rather than a copy, so calling addApi on
         * this Builder after build() also changes every config it has already built.
         */
        public H5Config build() {
            H5Config config = new H5Config();
            config.title = title;
            config.url = url;
            config.content = content;
            config.apiList = apiList;
            config.shareText = shareText;
            config.titleImg = titleImg;
            config.jumpClass = jumpClass;
            config.isSupportZoom = isSupportZoom;
            config.isShowTitle = isShowTitle;
            config.isFinish = isFinish;
            return config;
        }
    }

    public String getUrl() {
        return url;
    }

    public String getContent() {
        return content;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Returns the live list shared with the Builder; it is never null for a config from build(),
     * and edits made through it reach the Builder too.
     */
    public List<JsApi> getApiList() {
        return apiList;
    }
    public String getShareText() {
        return shareText;
    }

    public boolean isSupportZoom() {
        return isSupportZoom;
    }

    public int getTitleImg() {
        return titleImg;
    }

    public Class getJumpClass() {
        return jumpClass;
    }

    public boolean isShowTitle() {
        return isShowTitle;
    }

    public boolean isFinish() {
        return isFinish;
    }
}
