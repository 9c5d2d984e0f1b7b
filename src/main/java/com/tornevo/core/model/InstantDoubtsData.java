package com.tornevo.core.model;

import java.io.Serializable;

/**
 * What the instant-doubts screens receive about a doubt asked; the answer screen gets none.
 */
public class InstantDoubtsData implements Serializable {
}
