package com.tornevo.core;

/**
 * The data-binding variable ids of the app's data-binding layouts, as the data-binding compiler
 * writes them (BR).
 */
public class BR {
    public static final int _all = 0;

    public static final int title = 1;
}
