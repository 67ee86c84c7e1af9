/*
 * Holds one category's name, numeric id and selected flag as plain mutable fields; CustomAdapter
 * binds rows from them and calls setSelected as the user ticks each row.
 */
package com.sollevan.contributor.model.Category;

/**
 * One row of the category list, with whether the contributor has ticked it.
 */
public class SavedCategory {

    /**
     * Starts false, so a new row shows unticked until setSelected(true) is called.
     */
    private boolean selected;
    private String category;
    private int categoryID;

    public boolean getSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public int getCategoryID() {
        return categoryID;
    }

    public void setCategoryID(int categoryID) {
        this.categoryID = categoryID;
    }
}
