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

    @SerializedName("concept_logo")
    private String concept_logo;

    public AllConceptModel(String conceptid, String concept_name, String concept_logo) {
        this.conceptid = conceptid;
        this.concept_name = concept_name;
        this.concept_logo = concept_logo;
    }

    public String getConceptid() {
        return conceptid;
    }

    public String getConcept_name() {
        return concept_name;
    }

    public String getConcept_logo() {
        return concept_logo;
    }
}
