/*
 * A named group of courses, each held as a CourseMainSection.
 */
package com.bravalia.common.network.entity.course;

import java.util.List;

public class CourseSectionBean {
    public String name;
    public List<CourseMainSection> courseVOList;
}
