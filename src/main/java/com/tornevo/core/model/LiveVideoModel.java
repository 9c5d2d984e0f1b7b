package com.tornevo.core.model;

import java.io.Serializable;

/**
 * A live or upcoming class.
 */
public class LiveVideoModel implements Serializable {
}
