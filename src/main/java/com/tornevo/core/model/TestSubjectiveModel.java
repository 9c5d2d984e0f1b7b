package com.tornevo.core.model;

/**
 * A subjective (written-answer) test of a series: a test entry whose question paper opens as a PDF.
 * The API sends only its id, title, test_series_id, free_flag and pdf_url.
 */
public class TestSubjectiveModel extends TestPdfModel {

    private TestSubjectiveModel() {
        super(null, null, null, null, null, null, null, null, null, null);
    }
}
