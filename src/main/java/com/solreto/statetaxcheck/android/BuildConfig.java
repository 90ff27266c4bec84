package com.solreto.statetaxcheck.android;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
