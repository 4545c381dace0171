/*
 * Holds one constant naming an Android preferences store.
 */
package com.brivolin.kittykissing;

public class AndroidSettings {
    public static final String PREFS_NAME = "Settings";
}
