package com.tornevo.core.model;

import java.io.Serializable;

/**
 * The overview of one test section.
 */
public class SectionOverviewEntity implements Serializable {
}
