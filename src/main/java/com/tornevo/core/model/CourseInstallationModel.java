package com.tornevo.core.model;

/**
 * One instalment of a course plan.
 */
public class CourseInstallationModel {
}
