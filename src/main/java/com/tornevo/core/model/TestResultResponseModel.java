/*
 * Wraps the test_attempt object of a result response in a single TestAttemptModel field;
 * getTestAttempt returns null until setTestAttempt stores one or a parsed body supplies it.
 */
package com.tornevo.core.model;

import com.google.gson.annotations.SerializedName;

public class TestResultResponseModel {
    @SerializedName("test_attempt")
    private TestAttemptModel testAttempt;

    public TestAttemptModel getTestAttempt() {
        return testAttempt;
    }

    public void setTestAttempt(TestAttemptModel testAttempt) {
        this.testAttempt = testAttempt;
    }

    @Override
    public String toString() {
        return "TestResultResponseModel{" +
                "testAttempt=" + testAttempt +
                '}';
    }
}
