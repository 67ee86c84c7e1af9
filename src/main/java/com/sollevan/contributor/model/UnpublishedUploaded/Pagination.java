/*
 * Carries the paging details of a paged JSON response, filled by Gson through the @SerializedName
 * keys and able to travel through Java serialization. Each getter and setter touches only its own
 * field, so nothing here checks that the page numbers, counts and links agree with one another.
 * The boxed numbers and the flag come back null whenever their key is missing or null in the JSON.
 */
package com.sollevan.contributor.model.UnpublishedUploaded;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Pagination implements Serializable
{

    /**
     * A String field, so Gson stores a numeric JSON value as its text (10 becomes "10"), and it
     * must be parsed before use in page calculations.
     */
    @SerializedName("items_per_page")
    @Expose
    private String itemsPerPage;
    @SerializedName("current_page_no")
    @Expose
    private Integer currentPageNo;
    @SerializedName("current_items_count")
    @Expose
    private Integer currentItemsCount;
    /**
     * Auto-unboxing this in a condition throws NullPointerException if the response did not
     * include the key.
     */
    @SerializedName("has_more_pages")
    @Expose
    private Boolean hasMorePages;
    @SerializedName("total_items_count")
    @Expose
    private Integer totalItemsCount;
    @SerializedName("last_page_no")
    @Expose
    private Integer lastPageNo;
    /**
     * Both page links are Object, so Gson keeps the JSON's own kind: null stays null, text becomes
     * a String and a number becomes a Double, so cast only after an instanceof check.
     */
    @SerializedName("next_page_url")
    @Expose
    private Object nextPageUrl;
    @SerializedName("previous_page_url")
    @Expose
    private Object previousPageUrl;
    /**
     * Matched by Java serialization against saved instances; altering it makes older serialized
     * objects fail to deserialize.
     */
    private final static long serialVersionUID = 6058653541996694173L;

    /**
     * 
     * @return
     *     The itemsPerPage
     */
    public String getItemsPerPage() {
        return itemsPerPage;
    }

    /**
     * 
     * @param itemsPerPage
     *     The items_per_page
     */
    public void setItemsPerPage(String itemsPerPage) {
        this.itemsPerPage = itemsPerPage;
    }

    /**
     * 
     * @return
     *     The currentPageNo
     */
    public Integer getCurrentPageNo() {
        return currentPageNo;
    }

    /**
     * 
     * @param currentPageNo
     *     The current_page_no
     */
    public void setCurrentPageNo(Integer currentPageNo) {
        // Plain assignment with no range check, so zero, negatives or a page past lastPageNo are
        // stored as given.
        this.currentPageNo = currentPageNo;
    }

    /**
     * 
     * @return
     *     The currentItemsCount
     */
    public Integer getCurrentItemsCount() {
        return currentItemsCount;
    }

    /**
     * 
     * @param currentItemsCount
     *     The current_items_count
     */
    public void setCurrentItemsCount(Integer currentItemsCount) {
        this.currentItemsCount = currentItemsCount;
    }

    /**
     * 
     * @return
     *     The hasMorePages
     */
    public Boolean getHasMorePages() {
        return hasMorePages;
    }

    /**
     * 
     * @param hasMorePages
     *     The has_more_pages
     */
    public void setHasMorePages(Boolean hasMorePages) {
        this.hasMorePages = hasMorePages;
    }

    /**
     * 
     * @return
     *     The totalItemsCount
     */
    public Integer getTotalItemsCount() {
        return totalItemsCount;
    }

    /**
     * 
     * @param totalItemsCount
     *     The total_items_count
     */
    public void setTotalItemsCount(Integer totalItemsCount) {
        this.totalItemsCount = totalItemsCount;
    }

    /**
     * 
     * @return
     *     The lastPageNo
     */
    public Integer getLastPageNo() {
        return lastPageNo;
    }

    /**
     * 
     * @param lastPageNo
     *     The last_page_no
     */
    public void setLastPageNo(Integer lastPageNo) {
        this.lastPageNo = lastPageNo;
    }

    /**
     * 
     * @return
     *     The nextPageUrl
     */
    public Object getNextPageUrl() {
        return nextPageUrl;
    }

    /**
     * 
     * @param nextPageUrl
     *     The next_page_url
     */
    public void setNextPageUrl(Object nextPageUrl) {
        this.nextPageUrl = nextPageUrl;
    }

    /**
     * 
     * @return
     *     The previousPageUrl
     */
    public Object getPreviousPageUrl() {
        return previousPageUrl;
    }

    /**
     * 
     * @param previousPageUrl
     *     The previous_page_url
     */
    public void setPreviousPageUrl(Object previousPageUrl) {
        this.previousPageUrl = previousPageUrl;
    }

}
