package com.tornevo.core.model;

/**
 * The attempt a test result belongs to.
 */
public class TestAttemptModel {
}
