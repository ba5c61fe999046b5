package com.blogspot.mivetor;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
