/*
 * A course category as id and name, serializable for passing whole.
 */
package com.bravalia.common.network.entity.course;

import java.io.Serializable;

public class CourseType implements Serializable{
    public int id;
    public String name;
}
