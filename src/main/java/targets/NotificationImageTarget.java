package targets;

import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * Posts a push notification (built in the given service's context) once its image has loaded,
 * with the image as its large icon and big picture, or without the image when it fails to load.
 */
public class NotificationImageTarget extends CustomTarget<Bitmap> {

    private final NotificationCompat.Builder builder;
    private final int notificationId;
    private final NotificationManager notificationManager;

    public NotificationImageTarget(Context context, NotificationCompat.Builder builder, int notificationId, NotificationManager notificationManager) {
        this.builder = builder;
        this.notificationId = notificationId;
        this.notificationManager = notificationManager;
    }

    @Override
    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
        builder.setLargeIcon(resource);
        builder.setStyle(new NotificationCompat.BigPictureStyle().bigPicture(resource));
        notificationManager.notify(notificationId, builder.build());
    }

    @Override
    public void onLoadFailed(@Nullable Drawable errorDrawable) {
        notificationManager.notify(notificationId, builder.build());
    }

    @Override
    public void onLoadCleared(@Nullable Drawable placeholder) {
    }
}
