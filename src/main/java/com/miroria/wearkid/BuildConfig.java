package com.miroria.wearkid;

/**
 * build config.
 */
public final class BuildConfig {
    /**
     * git hash version.
     */
    public final static String GitHash = "0b9f8f662";
}
