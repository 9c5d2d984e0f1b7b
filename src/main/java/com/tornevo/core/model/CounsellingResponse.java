package com.tornevo.core.model;

/**
 * The API's answer with the counselling offers.
 */
public class CounsellingResponse extends ListResponse<CounsellingDataModel> {
}
