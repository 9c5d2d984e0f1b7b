package com.tornevo.core.model;

/**
 * The API's answer to a coupon: status 200 with the discount, or an error status and message.
 */
public class DiscountResponseModel extends DataResponse<DiscountModel> {
}
