package com.tornevo.core.model;

/**
 * The id part of a YouTube search item.
 */
public class YoutubeChannelVideoIdModel {
}
