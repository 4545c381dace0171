package com.brivolin.kittykissing;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
