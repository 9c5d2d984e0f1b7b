package com.tornevo.core.model;

/**
 * A current-affairs byte card.
 */
public class CurrentAffairBytesModel {
}
