package com.tornevo.core.model;

/**
 * The eligibility answer: status, message and the exams the user's answers were checked against.
 */
public class EligibilityListResponse extends ListResponse<EligibilityListModel> {
}
