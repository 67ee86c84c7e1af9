/*
 * A Serializable type that holds no data; serialVersionUID is fixed at 1.
 */
package com.sollevan.contributor.model.Profile;

import java.io.Serializable;

public class Profile implements Serializable
{

    private final static long serialVersionUID = 1L;

}
