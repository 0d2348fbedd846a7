package com.uzmap.pkg.uzcore;

/**
 * Stand-in for the APICloud engine's defaults.
 */
public class Defaults {
    public static final String DEFAULT_CONTENT = "您有一条新消息";
}
