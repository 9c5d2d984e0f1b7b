/*
 * Scales dp by the screen density and rounds to the nearest pixel: 8 dp at density 2.625 gives 21.
 */
package b3;

import android.content.Context;

/**
 * Converts density-independent pixels to pixels.
 */
public class DimensionUtils {

    public static int toPx(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
