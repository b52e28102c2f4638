package com.jalnenia.eventslive;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
