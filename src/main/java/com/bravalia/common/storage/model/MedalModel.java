/*
 * A serializable holder for one titled group of medals and the medals listed under it. Each nested
 * MedalListBean entry carries the medal's image, title, content text, an obtained flag, an id, a
 * timestamp and a count. Callers can read the list and add to it without creating it first.
 */
package com.bravalia.common.storage.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MedalModel implements Serializable {

    private String typeTitle;
    private List<MedalListBean> medalList;

    public String getTypeTitle() {
        return typeTitle;
    }

    public void setTypeTitle(String typeTitle) {
        this.typeTitle = typeTitle;
    }

    /**
     * The list is created lazily, so this never returns null. A null passed to setMedalList is
     * replaced by a new empty list on the next call.
     */
    public List<MedalListBean> getMedalList() {
        if (medalList == null) {
            medalList = new ArrayList<>();
        }
        return medalList;
    }

    public void setMedalList(List<MedalListBean> medalList) {
        this.medalList = medalList;
    }

    /**
     * One medal entry. Its fields are independent values with no checks, and it is serializable so
     * it can travel inside MedalModel.
     */
    public static class MedalListBean implements Serializable {

        private String medalImage;
        private String medalTitle;
        private String medalContent;
        private boolean isObtain;
        private String medalId;
        private long timestamp;
        private int medalNum;

        public String getMedalImage() {
            return medalImage;
        }

        public void setMedalImage(String medalImage) {
            this.medalImage = medalImage;
        }

        public String getMedalTitle() {
            return medalTitle;
        }

        public void setMedalTitle(String medalTitle) {
            this.medalTitle = medalTitle;
        }

        public String getMedalContent() {
            return medalContent;
        }

        public void setMedalContent(String medalContent) {
            this.medalContent = medalContent;
        }

        /**
         * The getter is named isIsObtain, not isObtain, because the field itself is called
         * isObtain. Renaming it changes the property name that bean-style tools see.
         */
        public boolean isIsObtain() {
            return isObtain;
        }

        public void setIsObtain(boolean isObtain) {
            this.isObtain = isObtain;
        }

        public String getMedalId() {
            return medalId;
        }

        public void setMedalId(String medalId) {
            this.medalId = medalId;
        }

        public long getTimestamp() {
            return timestamp;
        }

        public void setTimestamp(long timestamp) {
            this.timestamp = timestamp;
        }

        public int getMedalNum() {
            return medalNum;
        }

        public void setMedalNum(int medalNum) {
            this.medalNum = medalNum;
        }
    }
}
