package com.sollevan.contributor.utils;

/**
 * Callback to retry to load the last page when an error occurs.
 */
public interface PaginationAdapterCallback {
    /**
     * No page number is passed, so the implementer must remember which page failed.
     */
    void retryPageLoad();
}
