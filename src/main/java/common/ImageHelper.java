package common;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Loads one of the app's drawables into an image view (Glide).
 */
public class ImageHelper {

    public static void load(Context context, int drawable, ImageView imageView) {
        Glide.with(context).load(drawable).into(imageView);
    }
}
