package com.tornevo.core.model;

/**
 * The course-details answer: status, message and the list of courses (the one asked for first).
 */
public class SliderCourseResponse extends ListResponse<CourseModel> {
}
