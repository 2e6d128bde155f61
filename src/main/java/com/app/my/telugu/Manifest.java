/*
 * Holds one permission name as a string constant for code that needs it.
 */
package com.app.my.telugu;

public final class Manifest {

    public static final class permission {


        public static final String C2D_MESSAGE = "com.TeluguActressPhotos.permission.C2D_MESSAGE";
    }
}
