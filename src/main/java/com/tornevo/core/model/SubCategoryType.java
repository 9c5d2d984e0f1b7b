package com.tornevo.core.model;

/**
 * A course sub-category.
 */
public class SubCategoryType {
}
