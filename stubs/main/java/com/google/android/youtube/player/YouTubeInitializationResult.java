// Stand-in for the YouTube Android Player API, which no registry serves (see YouTubePlayer).
package com.google.android.youtube.player;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;

/**
 * Why a player could not be made. The stand-in's players are always made, so it reports none of
 * these itself.
 */
public enum YouTubeInitializationResult {
    SERVICE_MISSING,
    INTERNAL_ERROR;

    /** A dialog that tells the user what went wrong; the caller shows it. */
    public Dialog getErrorDialog(Activity activity, int requestCode) {
        return new AlertDialog.Builder(activity).setMessage(name()).create();
    }
}
