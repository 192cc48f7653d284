/*
 * Public fields only. id is a boxed Integer, so it may be null, while the int fields default to 0.
 */
package com.bravalia.common.network.entity.course;

/**
 * 课程的一条评论；commentDate为"yyyy-MM-dd"，isLike为1表示自己点过赞
 */
public class CourseCommentBean {
    public Integer id;
    public String avatar;
    public String nickname;
    public String content;
    public String commentDate;
    public int likeNum;
    public int isLike;
}
