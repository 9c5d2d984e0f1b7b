package com.tornevo.core.model;

import json.JsonName;

public class OrderItem {
    @JsonName("product_id") public long productId;
    public int quantity;
}
