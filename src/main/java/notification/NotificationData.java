/*
 * Mutable holder for one push notification's fields. Equality and hash cover every field except
 * timestamp, so the same notification received twice at different times compares equal.
 */
package notification;

import java.util.Objects;

/**
 * One received push notification, as kept in the stored notification list. Two are equal when
 * all but their arrival time are.
 */
public class NotificationData {

    public int notificationId;
    public String title;
    public String body;
    public String notificationTitle;
    public String itemType;
    public String itemId;
    public String url;
    public String imageUrl;
    /**
     * Left out of equals and hashCode.
     */
    public String timestamp;

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof NotificationData)) return false;
        NotificationData that = (NotificationData) other;
        // Objects.equals treats two null fields as equal.
        return notificationId == that.notificationId && Objects.equals(title, that.title) && Objects.equals(body, that.body)
                && Objects.equals(notificationTitle, that.notificationTitle) && Objects.equals(itemType, that.itemType)
                && Objects.equals(itemId, that.itemId) && Objects.equals(url, that.url) && Objects.equals(imageUrl, that.imageUrl);
    }

    @Override
    public int hashCode() {
        // Hashes exactly the fields equals compares, so equal objects always share a hash;
        // Objects.hash accepts null fields.
        return Objects.hash(notificationId, title, body, notificationTitle, itemType, itemId, url, imageUrl);
    }
}
