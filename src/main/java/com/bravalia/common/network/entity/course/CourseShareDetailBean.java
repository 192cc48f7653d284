/*
 * Data for sharing a finished course session: course and action ids, calories, average heart rate,
 * duration, trained action count and share image.
 */
package com.bravalia.common.network.entity.course;

public class CourseShareDetailBean{
    public int consumeKcal;
    public int courseActionId;
    public int saveType;
    public String name;
    public String keyword;
    public String shareImg;//课程图片
    public String video;
    public int courseId;
    public int actionCount;//已训练动作
    public int avgHeartRate;
    public int motionDuration;
    public String userId;
    public long createTime;
}
