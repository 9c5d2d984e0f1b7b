package com.tornevo.core.model;

import java.io.Serializable;

/**
 * One encoded link of a record.
 */
public class EncryptedRecordModel implements Serializable {
}
