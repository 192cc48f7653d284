/*
 * Carries one course's details, counters and settings together with its ordered list of actions.
 * It implements Serializable along with its nested action class, so the whole object, actions
 * included, can go through Java serialization.
 */
package com.bravalia.common.network.entity.course;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.List;

public class CourseDetailBean implements Serializable {
    public int courseCode;//课程code
    public String name;
    public String interiorImg;
    public String shareImg;
    public int min;
    public int num;
    public int commentNum;
    public int likeNum;
    public int shareNum;
    public int kcal;
    public int grade;   // 课程难度 1:新手 2:进阶 3:老手
    public int isLike;  //是否点赞 0:否 1:是
    public int courseType; //训练类型
    public int saveTimeLimit;   //9:24小时(0:不保存 1:72小时 2:48小时 9:24小时)
    public List<CourseActionVoBean> courseActionVOList;

    /**
     * Formats num with grouping and no decimals, so 1234567 becomes "1,234,567" where the default
     * locale groups with commas; a new DecimalFormat is built on each call.
     */
    public String formatNum() {
        DecimalFormat numFormat = new DecimalFormat(",###");
        return numFormat.format(num);
    }

    public static class CourseActionVoBean implements Serializable {
        public int id;
        public String video;
        public int videoSize;
        public long videoDuration;
        public String coverImg;
        public String name;
        public int actionCount;
        public int rest;
        public String explainContent;
        public int actionType;
        public long videoStartTime;
        public int videoNum;
        /**
         * A boxed Integer left null until set, so toString prints "null" and unboxing it to int
         * before it is set throws NullPointerException.
         */
        public Integer isSameName = null;

        @Override
        public String toString() {
            return "CourseActionVoBean{" +
                    "id=" + id +
                    ", video='" + video + '\'' +
                    ", videoSize=" + videoSize +
                    ", videoDuration=" + videoDuration +
                    ", coverImg='" + coverImg + '\'' +
                    ", name='" + name + '\'' +
                    ", explainContent='" + explainContent + '\'' +
                    ", actionCount=" + actionCount +
                    ", actionType=" + actionType +
                    ", rest=" + rest +
                    ", videoStartTime=" + videoStartTime +
                    ", videoNum=" + videoNum +
                    ", isSameName=" + isSameName +
                    '}';
        }
    }
}
