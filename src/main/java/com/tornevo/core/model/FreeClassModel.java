package com.tornevo.core.model;

/**
 * A free YouTube class.
 */
public class FreeClassModel {
}
