/*
 * One page of courses: records holds this page's CourseMainSection items, with the same paging
 * fields as the comment page.
 */
package com.bravalia.common.network.entity.course;

import java.util.List;

public class CourseListBean {
    public String countId;
    public int current;
    public boolean hitCount;
    public String maxLimit;
    public boolean optimizeCountSql;
    public List<String> orders;
    public int pages;
    public List<CourseMainSection> records;
    public boolean searchCount;
    public int size;
    public int total;
}
