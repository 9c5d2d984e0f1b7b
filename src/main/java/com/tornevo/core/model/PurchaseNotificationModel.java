/*
 * Holds the details of one purchase notification and cannot be changed. The class is final, each
 * field is final and set once in the constructor, and there are no setters.
 */
package com.tornevo.core.model;

import kotlin.jvm.internal.Intrinsics;

public final class PurchaseNotificationModel {
    private final String title;
    private final String id;
    private final String image;
    private final String testId;
    private final PurchaseType type;

    /**
     * Each argument goes through Kotlin's Intrinsics.checkNotNullParameter, which throws a
     * NullPointerException naming the parameter when it is null. All five checks run before any
     * field is assigned, so a null argument stops construction.
     */
    public PurchaseNotificationModel(String title, String id, String image, String testId, PurchaseType type) {
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(image, "image");
        Intrinsics.checkNotNullParameter(testId, "testId");
        Intrinsics.checkNotNullParameter(type, "type");

        this.title = title;
        this.id = id;
        this.image = image;
        this.testId = testId;
        this.type = type;
    }

    public final String getId() {
        return this.id;
    }

    public final String getImage() {
        return this.image;
    }

    public final String getTestId() {
        return this.testId;
    }

    public final String getTitle() {
        return this.title;
    }

    public final PurchaseType getType() {
        return this.type;
    }

    @Override
    public String toString() {
        // Uses parentheses instead of braces, and type prints through its own toString without
        // quotes.
        return "PurchaseNotificationModel(title='" + this.title + "', id='" + this.id + "', image='" + this.image + "', testId='" + this.testId + "', type=" + this.type + ')';
    }
}
