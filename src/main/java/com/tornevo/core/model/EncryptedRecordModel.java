package com.tornevo.core.model;

import java.io.Serializable;

/**
 * One encoded link of a record.
 */
public class EncryptedRecordModel implements Serializable {

    @com.google.gson.annotations.SerializedName("path")
    private String path;

    /** The link, decoded like the record's own links ("" when there is none). */
    public String getPath() {
        return b3.CollectionUtils.isEmpty(path) ? "" : b3.LinkDecoder.decrypt(path);
    }
}
