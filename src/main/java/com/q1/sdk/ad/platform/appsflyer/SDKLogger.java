/*
 * Sends this package's debug, info and error messages to Android's log under the tag Q1SDK, which
 * the tests read back.
 */
package com.q1.sdk.ad.platform.appsflyer;

import android.util.Log;

class SDKLogger {

    private static final String TAG = "Q1SDK";

    static void d(String msg) {
        Log.d(TAG, msg);
    }

    static void i(String msg) {
        Log.i(TAG, msg);
    }

    static void e(String msg) {
        Log.e(TAG, msg);
    }
}
