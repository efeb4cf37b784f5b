/*
 * Tests the AppsFlyer platform under Robolectric by running the app start as Android would.
 * setupContentProvider creates the declared provider, which sets the context and registers the
 * platform class. AdPlatformManager.appInit then builds the platform. Results are checked mostly
 * through the Q1SDK log lines kept by ShadowLog, and the last test compares the UID with the value
 * from AppsFlyerLib.
 */
package com.q1.sdk.ad.platform.appsflyer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import com.appsflyer.AppsFlyerLib;
import com.q1.sdk.ad.AdPlatformManager;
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
import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class AppsflyerSDKTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /** The app starts (Android creates the declared provider), then the app's init runs. */
    private AppsflyerSDK startApp() {
        // Must come before appInit: the provider's onCreate sets the context that MetaUtils reads
        // and registers the class, and without it getPlatform returns null.
        Robolectric.setupContentProvider(AppsflyerADProvider.class);
        AdPlatformManager.getInstance().appInit(new CommonConfig(true), app);
        // Assumes the registered class is AppsflyerSDK; any other class fails here with
        // ClassCastException.
        return (AppsflyerSDK) AdPlatformManager.getInstance().getPlatform(PlatformConstants.Appsflyer);
    }

    private static BaseParams.AppsflyerParams event(String name, double revenue, String currency) {
        BaseParams.AppsflyerParams params = new BaseParams.AppsflyerParams();
        params.eventName = name;
        params.payRevenue = revenue;
        params.payCurrency = currency;
        return params;
    }

    private static List<String> logs() {
        // Keeps only the message text of Q1SDK entries, so assertions compare whole messages.
        return ShadowLog.getLogsForTag("Q1SDK").stream().map(item -> item.msg).collect(Collectors.toList());
    }

    @Test
    public void providerRegistersAppsflyerForTheAppsInit() {
        assertTrue(startApp() instanceof AppsflyerSDK);
        // Passing needs the default test manifest to carry Q1_BC_APPSFLYER_DEV_KEY, which the next
        // test removes.
        assertFalse(logs().stream().anyMatch(msg -> msg.contains("初始化失败")));
    }

    @Test
    public void withoutDevKeyInitFailsAndNothingIsSent() {
        // Edits the package info behind the shadow PackageManager, so MetaUtils.appsflyerDevKey
        // yields the empty string when startApp runs.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData.remove("Q1_BC_APPSFLYER_DEV_KEY");
        AppsflyerSDK sdk = startApp();
        sdk.trackEvent(event("af_purchase", 9.99, "USD"));

        assertTrue(logs().contains("初始化失败:Q1_BC_APPSFLYER_DEV_KEY未配置"));
        assertFalse(logs().contains("AppsflyerEvent: af_purchase track"));
        // An uninitialised platform is expected to give an empty UID, not null.
        assertEquals("", sdk.getAppsFlyerUID());
    }

    @Test
    public void eventIsSentWithParamsAndRevenue() {
        BaseParams.AppsflyerParams params = event("af_purchase", 9.99, "USD");
        // The map's toString gives {level=3}, which is why the log line expects that exact text.
        params.params = Collections.singletonMap("level", 3);
        startApp().trackEvent(params);

        assertTrue(logs().contains("AppsflyerEvent: af_purchase set params : {level=3}"));
        // Amount and currency are logged with no space between them: 9.99 and USD give 9.99USD.
        assertTrue(logs().contains("AppsflyerEvent: af_purchase set payRevenue: 9.99USD"));
        assertTrue(logs().contains("AppsflyerEvent: af_purchase track"));
    }

    @Test
    public void revenueNeedsBothAmountAndCurrency() {
        AppsflyerSDK sdk = startApp();
        // An amount of 0 or an empty currency each drop the revenue, yet the event itself is still
        // tracked.
        sdk.trackEvent(event("no_amount", 0, "USD"));
        sdk.trackEvent(event("no_currency", 9.99, ""));

        assertTrue(logs().contains("AppsflyerEvent: no_amount track"));
        assertTrue(logs().contains("AppsflyerEvent: no_currency track"));
        assertFalse(logs().stream().anyMatch(msg -> msg.contains("set payRevenue")));
    }

    @Test
    public void emptyEventNameOrNullParamsSendNothing() {
        AppsflyerSDK sdk = startApp();
        sdk.trackEvent(event("", 9.99, "USD"));
        // The cast chooses trackEvent(BaseParams), since a bare null would match both overloads.
        sdk.trackEvent((BaseParams) null);

        assertTrue(logs().contains("AppsflyerEvent: 事件名为空"));
        // endsWith(" track") matches the track line of any event name, so neither call may reach
        // the track step.
        assertFalse(logs().stream().anyMatch(msg -> msg.endsWith(" track")));
    }

    @Test
    public void uidIsTheSdksForTheAppContext() {
        String uid = ((AppsflyerExt) startApp()).getAppsFlyerUID();

        assertFalse(uid.isEmpty());
        // app is the Application, the same context Q1ContextWrapper keeps through
        // getApplicationContext, so both lookups use one context.
        assertEquals(AppsFlyerLib.getInstance().getAppsFlyerUID(app), uid);
    }
}
