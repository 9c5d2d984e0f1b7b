package com.tornevo.core.model;

/**
 * The API's answer with the store's products (the pen-drive courses).
 */
public class StoreProductResponse extends ListResponse<ProductDataItem> {
}
