/*
 * Seven filter categories; their declaration order fixes each constant's ordinal.
 */
package com.tornevo.core.utils;

public enum FilterType {
    EXAM,
    LANGUAGE_1,
    LANGUAGE_2,
    EXAM_CENTER,
    DISTRICT,
    TEHSIL,
    OPTION
}
