/*
 * Extension returning the AppsFlyer UID; the tests reach it by casting.
 */
package com.q1.sdk.ad.server.ext;

import com.q1.sdk.common.sdk.dynamic.DynamicApi;

public interface AppsflyerExt extends DynamicApi {

    String getAppsFlyerUID();
}
