package com.tornevo.core.model;

/**
 * The API's answer with the payment services that create orders.
 */
public class CreateOrderServicesResponseModel extends ListResponse<CreateOrderServicesModel> {
}
