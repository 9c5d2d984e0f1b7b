package com.tornevo.core.model;

import java.io.Serializable;

/**
 * One download quality of a record.
 */
public class QualityModel implements Serializable {
}
