/*
 * Bundles one purchase (user, item, transaction id, item type and amount) into a plain mutable
 * object built through its constructor. The fields carry no Gson annotations, so JSON written from
 * it by a default Gson uses the Java field names as keys.
 */
package com.tornevo.core.model;

public class PurchaseModel {
    private int userId;
    private int itemId;
    private String transactionId;
    private int itemType;
    /**
     * The amount is kept as a String and passed on exactly as given, with no rounding or format
     * check, while the ids and the type are ints.
     */
    private String amount;

    /**
     * Sets all five fields at once, so no field is left at a default after construction.
     */
    public PurchaseModel(int userId, int itemId, String transactionId, int itemType, String amount) {
        this.userId = userId;
        this.itemId = itemId;
        this.transactionId = transactionId;
        this.itemType = itemType;
        this.amount = amount;
    }

    public String getAmount() {
        return amount;
    }

    public int getItemId() {
        return itemId;
    }

    public int getItemType() {
        return itemType;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public int getUserId() {
        return userId;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setItemId(int itemId) {
        this.itemId = itemId;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    @Override
    public String toString() {
        return "PurchaseModel{" +
                "userId=" + userId +
                ", itemId=" + itemId +
                ", transactionId='" + transactionId + '\'' +
                ", itemType=" + itemType +
                ", amount='" + amount + '\'' +
                '}';
    }
}
