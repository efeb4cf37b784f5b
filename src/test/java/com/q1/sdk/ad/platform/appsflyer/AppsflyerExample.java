package com.q1.sdk.ad.platform.appsflyer;

import android.app.Application;

import com.q1.sdk.ad.AdPlatformManager;
import com.q1.sdk.ad.server.AdPlatformFunIpm;
import com.q1.sdk.ad.server.data.BaseParams;
import com.q1.sdk.ad.server.ext.AppsflyerExt;
import com.q1.sdk.common.config.CommonConfig;
import com.q1.sdk.common.constants.PlatformConstants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.Collections;

/**
 * The README's start, under Robolectric as the host: the app starts, its init runs with debug on,
 * it reports two events and prints the AppsFlyer UID. Logs go to stdout.
 * Run: mvn -B test -Dtest=AppsflyerExample
 */
@RunWith(RobolectricTestRunner.class)
public class AppsflyerExample {

    @Test
    public void run() {
        ShadowLog.stream = System.out;
        Application app = RuntimeEnvironment.getApplication();
        // What Android does at app start: create the provider declared in the manifest.
        Robolectric.setupContentProvider(AppsflyerADProvider.class);

        AdPlatformManager.getInstance().appInit(new CommonConfig(true), app);
        AdPlatformFunIpm appsflyer = AdPlatformManager.getInstance().getPlatform(PlatformConstants.Appsflyer);

        BaseParams.AppsflyerParams purchase = new BaseParams.AppsflyerParams();
        purchase.eventName = "af_purchase";
        purchase.params = Collections.singletonMap("af_content_id", "gem_pack_1");
        purchase.payRevenue = 9.99;
        purchase.payCurrency = "USD";
        appsflyer.trackEvent(purchase);
        // An empty event name: nothing is sent.
        appsflyer.trackEvent(new BaseParams.AppsflyerParams());

        System.out.println("AppsFlyer UID: " + ((AppsflyerExt) appsflyer).getAppsFlyerUID());
    }
}
