/*
 * Maps a JSON object keyed by the digit strings 1 and 2 onto two string fields, named with a
 * leading underscore because a Java identifier cannot start with a digit; an absent key leaves its
 * field null, and Gson skips any other key.
 */
package com.sollevan.contributor.model.UnpublishedUploaded;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Categories implements Serializable
{

    @SerializedName("1")
    @Expose
    private String _1;
    @SerializedName("2")
    @Expose
    private String _2;
    private final static long serialVersionUID = -7329602003091651811L;

    /**
     * 
     * @return
     *     The _1
     */
    public String get1() {
        return _1;
    }

    /**
     * 
     * @param _1
     *     The 1
     */
    public void set1(String _1) {
        this._1 = _1;
    }

    /**
     * 
     * @return
     *     The _2
     */
    public String get2() {
        return _2;
    }

    /**
     * 
     * @param _2
     *     The 2
     */
    public void set2(String _2) {
        this._2 = _2;
    }

}
