package com.tornevo.core.model;

/**
 * The API's answer with a video's progressive files.
 */
public class ProgressiveResponse extends ListResponse<Progressive> {
}
