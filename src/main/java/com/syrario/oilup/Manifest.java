/*
 * Holds the app's single custom permission name as a string constant.
 */
package com.syrario.oilup;

public final class Manifest {

    public static final class permission {
        public static final String JPUSH_MESSAGE = "com.syrario.oilup.permission.JPUSH_MESSAGE";
    }
}
