/*
 * Holds two string lists, big and small images, for a course card share.
 */
package com.bravalia.common.network.entity.course;

import java.util.List;

public class CourseCardShareImageBean {
    public List<String> bigImg;
    public List<String> smallImg;
}
