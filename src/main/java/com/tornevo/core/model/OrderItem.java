/*
 * Describes one ordered product. Gson maps product_id to productId, and quantity uses its own
 * field name as the JSON key.
 */
package com.tornevo.core.model;

import com.google.gson.annotations.SerializedName;

public class OrderItem {
    @SerializedName("product_id") public long productId;
    public int quantity;
}
