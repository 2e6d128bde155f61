/*
 * Serializable holder for one image entry; listing fills only imgUrl.
 */
package com.app.my.telugu;

import java.io.Serializable;

public class model implements Serializable

{
    public String name;
    public String imgUrl;

}
