/*
 * Holds a response's paging block, with the same keys and types as the other Pagination model:
 * page size, the current page and its item count, whether more pages follow, the total item count,
 * the last page number, and the neighbouring page URLs. @SerializedName maps each field to its
 * snake_case JSON key, and each getter and setter passes its value through without conversion.
 */
package com.sollevan.contributor.model.PublishedUploaded;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Pagination implements Serializable
{

    /**
     * Kept as a String, so a JSON string or a JSON number both parse into it.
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
     * This Boolean is null, not false, when the key is missing, so it must be null-checked before
     * unboxing.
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
    @SerializedName("next_page_url")
    @Expose
    private String nextPageUrl;
    /**
     * As an Object, this field receives a String, a Double, a List or a Map according to the JSON
     * value, and null for JSON null.
     */
    @SerializedName("previous_page_url")
    @Expose
    private Object previousPageUrl;
    /**
     * A fixed value keeps serialized instances compatible as long as the fields are unchanged.
     */
    private final static long serialVersionUID = 106609748013884804L;

    public String getItemsPerPage() {
        return itemsPerPage;
    }

    public void setItemsPerPage(String itemsPerPage) {
        this.itemsPerPage = itemsPerPage;
    }

    public Integer getCurrentPageNo() {
        return currentPageNo;
    }

    public void setCurrentPageNo(Integer currentPageNo) {
        this.currentPageNo = currentPageNo;
    }

    public Integer getCurrentItemsCount() {
        return currentItemsCount;
    }

    public void setCurrentItemsCount(Integer currentItemsCount) {
        this.currentItemsCount = currentItemsCount;
    }

    public Boolean getHasMorePages() {
        return hasMorePages;
    }

    public void setHasMorePages(Boolean hasMorePages) {
        this.hasMorePages = hasMorePages;
    }

    public Integer getTotalItemsCount() {
        return totalItemsCount;
    }

    public void setTotalItemsCount(Integer totalItemsCount) {
        this.totalItemsCount = totalItemsCount;
    }

    public Integer getLastPageNo() {
        return lastPageNo;
    }

    public void setLastPageNo(Integer lastPageNo) {
        this.lastPageNo = lastPageNo;
    }

    public String getNextPageUrl() {
        return nextPageUrl;
    }

    public void setNextPageUrl(String nextPageUrl) {
        this.nextPageUrl = nextPageUrl;
    }

    public Object getPreviousPageUrl() {
        return previousPageUrl;
    }

    public void setPreviousPageUrl(Object previousPageUrl) {
        this.previousPageUrl = previousPageUrl;
    }

}
