package com.lorrorix.advancedenglish.free;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
