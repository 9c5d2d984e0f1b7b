package com.tornevo.core.model;

/**
 * A notes category.
 */
public class NoteCategoryModel {
}
