package com.tornevo.core.model;

/**
 * The API's answer to a report of the free preview time a user has left in a live class; the
 * caller reads nothing of it.
 */
public class ModelPostTimeRemainingLiveClassResponse {
}
