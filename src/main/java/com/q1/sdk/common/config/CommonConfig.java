package com.q1.sdk.common.config;

/**
 * The app's settings, handed to each platform's appInit.
 */
public class CommonConfig {

    private static boolean sDebug;

    public CommonConfig(boolean debug) {
        sDebug = debug;
    }

    public static boolean isDebug() {
        return sDebug;
    }
}
