/*
 * Holds the paging block of a paged JSON response as Gson fills it through the @SerializedName
 * keys, and it can travel through Java serialization. No method reads one field to set another, so
 * the current page, last page, counts and page links agree only as far as the server made them
 * agree. Every number and the flag are boxed types, so a key that is missing or JSON null leaves
 * its field null rather than zero or false.
 */
package com.sollevan.contributor.model.ReviewUploaded;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Pagination implements Serializable
{

    /**
     * Declared as text, so Gson's string adapter reads a numeric JSON value as its digits (20
     * arrives as "20"), and callers must parse it before any page arithmetic.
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
     * Testing this in an if or while condition auto-unboxes it, and that throws
     * NullPointerException when the response left the key out.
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
     * Declared Object, so Gson picks the runtime type from the JSON itself: null stays null, text
     * arrives as a String and a nested object as a map, so check with instanceof before casting.
     */
    @SerializedName("previous_page_url")
    @Expose
    private Object previousPageUrl;
    /**
     * Java serialization compares this value when reading an instance back, and changing it makes
     * earlier serialized forms fail to load.
     */
    private final static long serialVersionUID = 9083210539737488515L;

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
        // Stored exactly as given with no range check, so zero, a negative number or a value below
        // currentPageNo are all kept.
        this.lastPageNo = lastPageNo;
    }

    /**
     * 
     * @return
     *     The nextPageUrl
     */
    public String getNextPageUrl() {
        return nextPageUrl;
    }

    /**
     * 
     * @param nextPageUrl
     *     The next_page_url
     */
    public void setNextPageUrl(String nextPageUrl) {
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
