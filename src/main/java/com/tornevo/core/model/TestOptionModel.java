package com.tornevo.core.model;

/**
 * An option of a test question.
 */
public class TestOptionModel {
}
