package com.tornevo.core.model;

/**
 * The snippet part of a YouTube search item.
 */
public class YoutubeChannelVideoSnippetModel {
}
