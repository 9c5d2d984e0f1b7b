package com.tornevo.core.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The eligibility calculator's answers: state, date of birth, qualification and attempts so far,
 * with the user they belong to. It travels to the result screen as an extra and is posted to the
 * API as JSON.
 */
public class EligibilityCalculatorModel implements Serializable {
    @SerializedName("user_id")
    private String userId;
    @SerializedName("state")
    private String state;
    @SerializedName("dob")
    private String dob;
    @SerializedName("qualification")
    private String qualification;
    @SerializedName("attempt_history")
    private String attemptHistory;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setDob(String dob) {
        this.dob = dob;
    }

    public void setQualification(String qualification) {
        this.qualification = qualification;
    }

    public String getAttemptHistory() {
        return attemptHistory;
    }

    public void setAttemptHistory(String attemptHistory) {
        this.attemptHistory = attemptHistory;
    }
}
