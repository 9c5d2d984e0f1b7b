/*
 * Holds one concept as Gson fills it from the API's conceptid and concept_name fields, both
 * read-only strings.
 */
package com.tornevo.core.model;

import com.google.gson.annotations.SerializedName;

/**
 * A concept of a paid course's topic.
 */
public class AllConceptModel {

    @SerializedName("conceptid")
    private String conceptid;

    @SerializedName("concept_name")
    private String concept_name;

    public String getConceptid() {
        return conceptid;
    }

    public String getConcept_name() {
        return concept_name;
    }
}
