/*
 * One page of course comments: records holds this page's items, next to current page, page size,
 * page count and total count.
 */
package com.bravalia.common.network.entity.course;

import java.util.List;

public class CommentBean {
    public String countId;
    public int current;
    public boolean hitCount;
    public String maxLimit;
    public boolean optimizeCountSql;
    public List<String> orders;
    public int pages;
    public List<CourseCommentBean> records;
    public boolean searchCount;
    public int size;
    public int total;
}
