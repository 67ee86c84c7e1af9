/*
 * Holds a page size and image URL prefixes, and builds image URLs from a prefix and an id.
 */
package com.sollevan.contributor.utils;

public class ConstantValues {

    public static final int PER_PAGE = 10;

    public static final String IMAGE_URL_NO_WM = "https://static.r1.imagehost.example/image/tmd/";
    public static final String IMAGE_URL_TXXL = "https://static.r1.imagehost.example/image/txxl/";
    public static final String IMAGE_URL_SINGLE_WM_TXL = "https://static.r1.imagehost.example/image/txl/";
    public static final String IMAGE_URL_SINGLE_WM_TLG = "https://static.r1.imagehost.example/image/tlg/";
    public static final String IMAGE_TYPE = ".jpeg";


    /**
     * Joins prefix, id and IMAGE_TYPE in that order, so ("42", IMAGE_URL_TXXL) gives
     * IMAGE_URL_TXXL + "42.jpeg"; a null argument throws NullPointerException.
     */
    public static final String CREATE_IMAGE_URL(String imageId, String requestType) {
        return requestType.concat(imageId) + IMAGE_TYPE;
    }
}
