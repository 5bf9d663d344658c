package com.pelmevex.app101945;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
