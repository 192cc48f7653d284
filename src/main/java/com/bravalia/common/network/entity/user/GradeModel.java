/*
 * Holds a set of float, int and String fields plus a list of ListBean entries, all behind getter
 * and setter pairs. Nothing here computes or checks values: each setter stores its argument as
 * given, and each getter returns the stored value, the list by reference. Both this class and
 * ListBean implement Serializable, so an instance with its list can go through Java serialization
 * as long as the list implementation itself is serializable.
 */
package com.bravalia.common.network.entity.user;

import java.io.Serializable;
import java.util.List;

public class GradeModel implements Serializable {

    /**
     * Experience amounts here are float, while ListBean keeps experienceNum as int; casting
     * between the two truncates, e.g. 12.7f cast to int gives 12.
     */
    private float needExperience;
    private float experienceNum;
    private String levelNum;
    private String nowLevelNum;
    private int gradeNum;
    private float nextInitialNum ;
    private String url;
    /**
     * Null until setList is called; getList hands back this same list, so changes a caller makes
     * to it show up in the model.
     */
    private List<ListBean> list;

    private String nextGradeName;

    public String getNextGradeName() {
        return nextGradeName;
    }

    public void setNextGradeName(String nextGradeName) {
        this.nextGradeName = nextGradeName;
    }

    public float getExperienceNum() {
        return experienceNum;
    }

    public void setExperienceNum(float experienceNum) {
        this.experienceNum = experienceNum;
    }

    public String getLevelNum() {
        return levelNum;
    }

    public void setLevelNum(String levelNum) {
        this.levelNum = levelNum;
    }

    public String getNowLevelNum() {
        return nowLevelNum;
    }

    public void setNowLevelNum(String nowLevelNum) {
        this.nowLevelNum = nowLevelNum;
    }

    public int getGradeNum() {
        return gradeNum;
    }

    public void setGradeNum(int gradeNum) {
        this.gradeNum = gradeNum;
    }

    public float getNeedExperience() {
        return needExperience;
    }

    public void setNeedExperience(float needExperience) {
        this.needExperience = needExperience;
    }

    public float getNextInitialNum() {
        return nextInitialNum;
    }

    public void setNextInitialNum(float nextInitialNum) {
        this.nextInitialNum = nextInitialNum;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Static, so entries can exist without an enclosing GradeModel; it must stay Serializable,
     * since a non-serializable element would make serializing the outer list fail with
     * NotSerializableException.
     */
    public static class ListBean implements Serializable{
        private int gradeId;
        private int experienceNum;
        private long gotTime;
        private String imgUrl;
        private String levelNum;
        private int gradeNum;
        /**
         * Kept as int rather than boolean; no range is enforced, so any int the setter receives is
         * stored.
         */
        private int isGot;

        public int getGradeId() {
            return gradeId;
        }

        public void setGradeId(int gradeId) {
            this.gradeId = gradeId;
        }

        public int getExperienceNum() {
            return experienceNum;
        }

        public void setExperienceNum(int experienceNum) {
            this.experienceNum = experienceNum;
        }

        public long getGotTime() {
            return gotTime;
        }

        public void setGotTime(long gotTime) {
            this.gotTime = gotTime;
        }

        public int getGradeNum() {
            return gradeNum;
        }

        public void setGradeNum(int gradeNum) {
            this.gradeNum = gradeNum;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public int getIsGot() {
            return isGot;
        }

        public void setIsGot(int isGot) {
            this.isGot = isGot;
        }

        public String getLevelNum() {
            return levelNum;
        }

        public void setLevelNum(String levelNum) {
            this.levelNum = levelNum;
        }
    }
}
