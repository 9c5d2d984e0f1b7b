package com.tornevo.core.model;

/**
 * The kind of a help entry (SocialHelpModel.type).
 */
public enum SocialTypes {
}
