package com.tornevo.core.model;

import com.google.gson.annotations.SerializedName;

/**
 * status is a primitive and reads 0 when the key is missing, while can_attempt is a Boolean and
 * stays null.
 */
public class AttemptTestModel {
    @SerializedName("status")
    private int status;
    @SerializedName("can_attempt")
    private Boolean can_attempt;

    public AttemptTestModel(int status, Boolean can_attempt) {
        this.status = status;
        this.can_attempt = can_attempt;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setCan_attempt(Boolean can_attempt) {
        this.can_attempt = can_attempt;
    }

    // Returns the stored field; the argument is not read.
    public Boolean getCan_attempt(Boolean can_attempt){
        return this.can_attempt;
    }

    @Override
    public String toString() {
        return "AttemptTestModel{" +
                "status=" + status +
                ", can_attempt=" + can_attempt +
                '}';
    }
}
