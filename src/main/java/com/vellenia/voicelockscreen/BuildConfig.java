package com.vellenia.voicelockscreen;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
