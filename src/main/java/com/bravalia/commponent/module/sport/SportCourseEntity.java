/*
 * Describes a training course and its action: ids, share image, video, keyword, name, save type
 * and action count. It is moved as a Parcel and exported as a JSON object whose keys equal the
 * field names. Strings start empty with the no-argument constructor, but the full constructor and
 * the setters accept null.
 */
package com.bravalia.commponent.module.sport;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

public class SportCourseEntity implements Parcelable {
    private long courseId = 0;//课程ID
    private String shareImg = "";//分享图
    private long courseActionId = 0;//课程训练id
    private String video = "";//视频
    private String keyword = "";//关键字
    private String name = "";//名称
    private int saveType = 0;//保存类型
    private int actionCount = 0;//动作数量


    /**
     * Reads fields in exactly the order writeToParcel writes them: long, string, long, three
     * strings, then two ints; a new field has to be added at the same place in both.
     */
    protected SportCourseEntity(Parcel in) {
        courseId = in.readLong();
        shareImg = in.readString();
        courseActionId = in.readLong();
        video = in.readString();
        keyword = in.readString();
        name = in.readString();
        saveType = in.readInt();
        actionCount = in.readInt();
    }

    public static final Creator<SportCourseEntity> CREATOR = new Creator<SportCourseEntity>() {
        @Override
        public SportCourseEntity createFromParcel(Parcel in) {
            return new SportCourseEntity(in);
        }

        @Override
        public SportCourseEntity[] newArray(int size) {
            return new SportCourseEntity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * writeString and readString carry null through, so an unparcelled copy keeps null wherever
     * the source had it.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(courseId);
        dest.writeString(shareImg);
        dest.writeLong(courseActionId);
        dest.writeString(video);
        dest.writeString(keyword);
        dest.writeString(name);
        dest.writeInt(saveType);
        dest.writeInt(actionCount);
    }

    /**
     * Leaves the field defaults: zero ids and counts, empty strings.
     */
    public SportCourseEntity() {
    }

    /**
     * Takes values as given, null strings included; the argument order matches the parcel order.
     */
    public SportCourseEntity(long courseId, String shareImg, long courseActionId, String video, String keyword, String name, int saveType, int actionCount) {
        this.courseId = courseId;
        this.shareImg = shareImg;
        this.courseActionId = courseActionId;
        this.video = video;
        this.keyword = keyword;
        this.name = name;
        this.saveType = saveType;
        this.actionCount = actionCount;
    }

    public long getCourseId() {
        return courseId;
    }

    public void setCourseId(long courseId) {
        this.courseId = courseId;
    }

    public String getShareImg() {
        return shareImg;
    }

    public void setShareImg(String shareImg) {
        this.shareImg = shareImg;
    }

    public long getCourseActionId() {
        return courseActionId;
    }

    public void setCourseActionId(long courseActionId) {
        this.courseActionId = courseActionId;
    }

    public String getVideo() {
        return video;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getSaveType() {
        return saveType;
    }

    public void setSaveType(int saveType) {
        this.saveType = saveType;
    }

    public int getActionCount() {
        return actionCount;
    }

    public void setActionCount(int actionCount) {
        this.actionCount = actionCount;
    }

    /**
     * Strings are quoted, so an empty value shows as '' and a null one as 'null'.
     */
    @Override
    public String toString() {
        return "SportCourseEntity{" +
                "courseId=" + courseId +
                ", shareImg='" + shareImg + '\'' +
                ", courseActionId=" + courseActionId +
                ", video='" + video + '\'' +
                ", keyword='" + keyword + '\'' +
                ", name='" + name + '\'' +
                ", saveType=" + saveType +
                ", actionCount=" + actionCount +
                '}';
    }

    /**
     * A null string value makes put remove that key instead of storing it, so a course holding a
     * null name has no name key in the result.
     */
    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("courseId", courseId);
            json.put("shareImg", shareImg);
            json.put("courseActionId", courseActionId);
            json.put("video", video);
            json.put("keyword", keyword);
            json.put("name", name);
            json.put("saveType", saveType);
            json.put("actionCount", actionCount);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }
}
