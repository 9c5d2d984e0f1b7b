/*
 * Unchecked exception whose string form is always the fixed text with code zero.
 */
package com.tornevo.core.downloader.exception;

public class DownloadException extends RuntimeException {
    @Override
    public String toString() {
        return "DownloadException{code=0}";
    }
}
