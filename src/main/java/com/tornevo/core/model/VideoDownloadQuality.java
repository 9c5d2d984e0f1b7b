package com.tornevo.core.model;

/**
 * Which of a record's two video links a download or a link check is for.
 */
public enum VideoDownloadQuality {
    HIGH_QUALITY,
    LOW_QUALITY
}
