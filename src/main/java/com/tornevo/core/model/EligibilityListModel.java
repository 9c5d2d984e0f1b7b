package com.tornevo.core.model;

import com.google.gson.annotations.SerializedName;

/**
 * One exam in the eligibility result: its name and what the API says about the user's
 * eligibility for it.
 */
public class EligibilityListModel {
    @SerializedName("exam_name")
    private String examName;
    @SerializedName("remark")
    private String remark;

    public String getExamName() {
        return examName;
    }

    public String getRemark() {
        return remark;
    }
}
