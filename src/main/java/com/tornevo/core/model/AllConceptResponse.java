package com.tornevo.core.model;

/**
 * The API's answer with a topic's concepts.
 */
public class AllConceptResponse extends ListResponse<AllConceptModel> {
}
