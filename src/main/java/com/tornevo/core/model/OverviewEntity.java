/*
 * Gathers the results of one attempt: correct, incorrect, unattempted and total counts, a score,
 * time totals split by answer outcome, and a per-section list. All data lives in public fields
 * with no accessors or checks, so nothing keeps the counts consistent with total. It implements
 * Serializable, and toString lists every field in a fixed order.
 */
package com.tornevo.core.model;

import java.io.Serializable;
import java.util.ArrayList;

public class OverviewEntity implements Serializable {
    public int correct;
    public int correctAnswerTimeConsumed;
    public int incorrect;
    public int total;
    public int totalTimeConsumed;
    public int unAttemptedAnswerTimeConsumed;
    public int unattempted;
    /**
     * Starts as an empty list rather than null, so callers can add sections straight away. Java
     * serialization of this object also needs every element in the list to be serializable.
     */
    public ArrayList<SectionOverviewEntity> sectionOverviewEntityArrayList = new ArrayList<>();
    /**
     * The only floating-point field, so fractional scores are kept. Every count and time value is
     * an int.
     */
    public double score;
    public int wrongAnswerTimeConsumed;

    public String toString() {
        StringBuilder builder = new StringBuilder("OverviewEntity{score=");
        builder.append(this.score);
        builder.append(", correct=");
        builder.append(this.correct);
        builder.append(", incorrect=");
        builder.append(this.incorrect);
        builder.append(", unattempted=");
        builder.append(this.unattempted);
        builder.append(", total=");
        builder.append(this.total);
        builder.append(", correctAnswerTimeConsumed=");
        builder.append(this.correctAnswerTimeConsumed);
        builder.append(", wrongAnswerTimeConsumed=");
        builder.append(this.wrongAnswerTimeConsumed);
        builder.append(", unAttemptedAnswerTimeConsumed=");
        builder.append(this.unAttemptedAnswerTimeConsumed);
        builder.append(", totalTimeConsumed=");
        builder.append(this.totalTimeConsumed);
        builder.append(", sectionOverviewEntityArrayList=");
        builder.append(this.sectionOverviewEntityArrayList);
        builder.append('}');
        return builder.toString();
    }
}
