package com.tornevo.core.model;

/**
 * The answer to a BharatX transaction request: status, message and the transaction.
 */
public class BharatXResponseModel extends DataResponse<BharatXDataModel> {
}
