package com.q1.common;

import android.content.Context;

/**
 * Holds the app's context once the app has started or initialised.
 */
public class Q1ContextWrapper {

    private static Context sContext;

    public static Context getContext() {
        return sContext;
    }

    public static void setContext(Context context) {
        sContext = context.getApplicationContext();
    }
}
