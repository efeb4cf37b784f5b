/*
 * Reads the AppsFlyer dev key from the application's manifest meta-data, using the context held by
 * Q1ContextWrapper.
 */
package com.q1.sdk.common.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.q1.common.Q1ContextWrapper;

public class MetaUtils {

    /**
     * The application's meta-data Q1_BC_APPSFLYER_DEV_KEY, "" when absent.
     */
    public static String appsflyerDevKey() {
        // Q1ContextWrapper.setContext must have run first: otherwise this is null and the next
        // call throws NullPointerException, which is not caught.
        Context context = Q1ContextWrapper.getContext();
        try {
            Bundle metaData = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            return metaData == null ? "" : metaData.getString("Q1_BC_APPSFLYER_DEV_KEY", "");
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
