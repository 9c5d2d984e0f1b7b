package com.tornevo.core.model;

/**
 * The API's answer with the app-wide settings.
 */
public class HardCodeDataResponseModel extends ListResponse<HardCodeDataModel> {
}
