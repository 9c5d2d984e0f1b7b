package com.tornevo.core.model;

/**
 * A subject of a purchased course; the paid-course screens take a list of them and read nothing of
 * it.
 */
public class MyCourseStudyModel {
}
