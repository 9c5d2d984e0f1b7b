/*
 * Holds the fixed set of string codes for tile kinds and exposes them as one ordered list through
 * a single shared instance. Each constant's value is spelled the same as its name, so an incoming
 * code can be compared directly against these constants. The static list is built once when the
 * class loads, and the instance getter returns that same list.
 */
package com.tornevo.core.model;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;

public final class TileType {
    /**
     * The private constructor leaves INSTANCE as the only way to reach the instance getter.
     */
    private TileType(){}

    public static final TileType INSTANCE = new TileType();

    public static final String
            FEED = "FEED" ,
            PREVIOUS_YEAR_WITH_EXAMS = "PREVIOUS_YEAR_WITH_EXAMS",
            DISCUSSION = "DISCUSSION",
            BLOG = "BLOG",
            SYLLABUS = "SYLLABUS",
            TEACHERS = "TEACHERS",
            COUNSELLING = "COUNSELLING",
            E_BOOKS = "E_BOOKS",
            EXTERNAL_BOOK = "EXTERNAL_BOOK",
            QUIZ_SERIES = "QUIZ_SERIES",
            DAILY_QUIZ = "DAILY_QUIZ",
            CURRENT_AFFAIRS_BYTES = "CURRENT_AFFAIRS_BYTES",
            MOCK_TEST_PDF = "MOCK_TEST_PDF" ,
            ZOOM_CLASSES = "ZOOM_CLASSES",
            QUICK_LINKS = "QUICK_LINKS",
            PDF_DYNAMIC = "PDF_DYNAMIC",
            PDF_TIMETABLE = "PDF_TIMETABLE",
            TIMETABLE = "TIMETABLE",
            PAID_COURSES = "PAID_COURSES",
            FEATURED_CLASSES = "FEATURED_CLASSES",
            FREE_COURSES = "FREE_COURSES",
            PREVIOUS_YEAR = "PREVIOUS_YEAR",
            TEST_SERIES = "TEST_SERIES",
            STUDY_MATERIAL = "STUDY_MATERIAL",
            NOTES = "NOTES",
            BOOKS = "BOOKS",
            CURRENT_AFFAIRS = "CURRENT_AFFAIRS",
            JOB_ALERTS = "JOB_ALERTS",
            AUDIO = "AUDIO",
            INSTANT_DOUBTS = "INSTANT_DOUBTS",
            FREE_PAID_COURSE = "FREE_PAID_COURSE",
            OFFLINE_CENTRES = "OFFLINE_CENTRES",
            CATEGORIZED_BOOKS = "CATEGORIZED_BOOKS",
            ONLY_BOOKS = "ONLY_BOOKS",
            CATEGORIZED_COURSES = "CATEGORIZED_COURSES",
            QR_CODE = "QR_CODE";

    /**
     * Lists all 36 constants, each once, in an order that differs from their declaration:
     * PAID_COURSES comes first and OFFLINE_CENTRES last. Kotlin's arrayListOf returns a mutable
     * ArrayList. A new constant must be added here as well as above for it to appear in the list.
     */
    private static final ArrayList<String> ALL_TYPES = CollectionsKt.arrayListOf(new String[]{PAID_COURSES , CATEGORIZED_COURSES , FEATURED_CLASSES
    ,FREE_COURSES , TEST_SERIES , DAILY_QUIZ , STUDY_MATERIAL , CURRENT_AFFAIRS , JOB_ALERTS , PREVIOUS_YEAR ,
            NOTES , BOOKS , DISCUSSION , BLOG , E_BOOKS , ZOOM_CLASSES , ONLY_BOOKS , PDF_TIMETABLE , SYLLABUS ,
            TEACHERS , TIMETABLE , AUDIO , PDF_DYNAMIC , EXTERNAL_BOOK , QUICK_LINKS , CURRENT_AFFAIRS_BYTES , FEED
    , COUNSELLING , INSTANT_DOUBTS , FREE_PAID_COURSE , QUIZ_SERIES , QR_CODE , PREVIOUS_YEAR_WITH_EXAMS ,
            MOCK_TEST_PDF , CATEGORIZED_BOOKS , OFFLINE_CENTRES});

    /**
     * Returns the shared list itself, not a copy, so an add or remove by any caller changes what
     * every later caller sees.
     */
    public final ArrayList<String> getALL_TYPES() {
        return ALL_TYPES;
    }

}
