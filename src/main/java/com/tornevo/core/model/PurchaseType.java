package com.tornevo.core.model;

/**
 * What a purchase is for; the key is the item type the API stores with it.
 */
public enum PurchaseType {
    Course(1),
    Counselling(2),
    DynamicNotes(3);

    private final int key;

    PurchaseType(int key) {
        this.key = key;
    }

    public int getKey() {
        return key;
    }
}
