/*
 * Connects the AppsFlyer SDK to the ad-platform layer. appInit stores the application context and
 * resolves the dev key. It then calls AppsFlyerLib init followed by start, or marks the platform
 * failed and stops if no key is found. trackEvent turns AppsflyerParams into an event-value map
 * for logEvent, and getAppsFlyerUID reads the device id; both return early when checkInitFail
 * reports true. mContext, set in appInit, is the only shared state, and the AdParams hooks,
 * lifecycle callbacks and super-property methods are empty.
 */
package com.q1.sdk.ad.platform.appsflyer;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.appsflyer.AppsFlyerConversionListener;
import com.appsflyer.AppsFlyerLib;
import com.appsflyer.attribution.AppsFlyerRequestListener;
import com.q1.common.Q1ContextWrapper;
import com.q1.common.util.ResUtils;
import com.q1.sdk.ad.server.AdPlatformFunIpm;
import com.q1.sdk.ad.server.data.AdParams;
import com.q1.sdk.ad.server.data.BaseParams;
import com.q1.sdk.ad.server.ext.AppsflyerExt;
import com.q1.sdk.common.config.CommonConfig;
import com.q1.sdk.common.constants.PlatformConstants;
import com.q1.sdk.common.sdk.dynamic.DynamicApi;
import com.q1.sdk.common.sdk.dynamic.ExpandCallback;
import com.q1.sdk.common.sdk.dynamic.ExpandData;
import com.q1.sdk.common.utils.MetaUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

/**
 * Appsflyer数据上报
 */
public class AppsflyerSDK extends AdPlatformFunIpm implements AppsflyerExt {

    /**
     * Application context captured in appInit and null until then; used for the dev-key lookup,
     * init, start and event logging.
     */
    private Context mContext;

    @Override
    public void appInit(CommonConfig commonConfig, Application application) {
        // Assigned before appsflyerDevKey runs, because that lookup reads mContext for the string
        // resource.
        mContext = application;

        String devKey = appsflyerDevKey();
        // If neither source yields a key, the platform is marked failed and init and start are
        // skipped entirely.
        if (TextUtils.isEmpty(devKey)) {
            setInitFail();
            SDKLogger.e("初始化失败:Q1_BC_APPSFLYER_DEV_KEY未配置");
            return;
        }

        if (CommonConfig.isDebug()) {
            AppsFlyerLib.getInstance().setDebugLog(true);
        }

        // The conversion listener only logs what it receives; nothing from these callbacks is
        // stored or forwarded.
        AppsFlyerLib.getInstance().init(devKey, new AppsFlyerConversionListener() {
            @Override
            public void onConversionDataSuccess(Map<String, Object> conversionData) {
                SDKLogger.d("AppsflyerConversionData: " + conversionData.toString() + " : success");

                // requireNonNull throws NullPointerException inside the callback if af_status is
                // absent; any value other than the exact string Organic takes the non-organic
                // branch.
                Object status = conversionData.get("af_status");
                Objects.requireNonNull(status);

                //区分有机用户还是非有机用户
                if (TextUtils.equals(status.toString(), "Organic")) {
                    SDKLogger.d("AppsflyerConversionData: Organic");
                } else {
                    SDKLogger.d("AppsflyerConversionData: Non-organic");
                }
            }

            @Override
            public void onConversionDataFail(String error) {
                SDKLogger.i("AppsflyerConversionData: " + error + " : fail");
            }

            @Override
            public void onAppOpenAttribution(Map<String, String> attributionData) {
                SDKLogger.d("AppsflyerAttribution: " + attributionData.toString() + " : success");
            }

            @Override
            public void onAttributionFailure(String error) {
                SDKLogger.i("AppsflyerAttribution: " + error + " : fail");
            }
        }, mContext);

        // start reuses the same context and dev key as init, and its success or error code is only
        // logged.
        AppsFlyerLib.getInstance().start(mContext, devKey, new AppsFlyerRequestListener() {
            @Override
            public void onSuccess() {
                SDKLogger.d("AppsflyerStart: success");
            }

            @Override
            public void onError(int code, String msg) {
                SDKLogger.i("AppsflyerStart: code = " + code + " : msg = " + msg + " : fail");
            }
        });
    }

    @Override
    public void trackEvent(BaseParams baseParams) {
        // Checked before the null test, so a failed init short-circuits even when params are null.
        if (checkInitFail("trackEvent 事件上报")) {
            return;
        }
        if (baseParams == null) {
            return;
        }
        // The cast assumes callers pass AppsflyerParams; any other BaseParams subtype throws
        // ClassCastException here.
        BaseParams.AppsflyerParams param = (BaseParams.AppsflyerParams) baseParams;
        String eventName = param.eventName;
        if (TextUtils.isEmpty(eventName)) {
            SDKLogger.d("AppsflyerEvent: 事件名为空");
            return;
        }
        // Caller params are copied in first, so af_revenue and af_currency added below replace any
        // same-named keys from params.
        Map<String, Object> eventMaps = new HashMap<>();

        if (param.params != null) {
            eventMaps.putAll(param.params);
            SDKLogger.d("AppsflyerEvent: " + eventName + " set params : " + param.params.toString());
        }

        // Revenue is attached only when both parts are present. For example, payRevenue 6.99 with
        // payCurrency USD adds af_revenue 6.99 and af_currency USD, while payRevenue 0 or an empty
        // currency sends the event without revenue keys.
        if (param.payRevenue != 0 && !TextUtils.isEmpty(param.payCurrency)) {
            //需要上报的付费价格
            eventMaps.put("af_revenue", param.payRevenue);
            //规范的货币缩写
            eventMaps.put("af_currency", param.payCurrency);
            SDKLogger.d("AppsflyerEvent: " + eventName + " set payRevenue: " + param.payRevenue + param.payCurrency);
        }

        logEvent(mContext, eventName, eventMaps);
        SDKLogger.d("AppsflyerEvent: " + eventName + " track");
    }

    /**
     * Wraps AppsFlyerLib.logEvent with a listener that logs the outcome per event name; errors are
     * logged only, not retried or returned to the caller.
     */
    private void logEvent(Context context, String eventName, Map<String, Object> eventValues) {
        AppsFlyerLib.getInstance().logEvent(context, eventName, eventValues, new AppsFlyerRequestListener() {
            @Override
            public void onSuccess() {
                SDKLogger.d("AppsflyerEvent: " + eventName + " : success");
            }

            @Override
            public void onError(int code, String msg) {
                SDKLogger.i("AppsflyerEvent: " + eventName + " : fail : code = " + code + " : msg = " + msg);
            }
        });
    }

    @Override
    public PlatformConstants getPlatform() {
        return PlatformConstants.Appsflyer;
    }

    /**
     * Activity lifecycle callbacks from here through onWindowFocusChanged are no-ops; this class
     * does all its setup in appInit.
     */
    @Override
    public void onCreate(Bundle bundle) {

    }

    @Override
    public void onStart() {

    }

    @Override
    public void onRestart() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onNewIntent(Intent intent) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void onWindowFocusChanged(boolean focus) {

    }

    /**
     * Returns null for every platform, so no extension API is exposed here; requestApi below also
     * does nothing.
     */
    @Override
    public <I extends DynamicApi> I fundPlatformExt(PlatformConstants platform) {
        return null;
    }

    @Override
    public void requestApi(ExpandData data, ExpandCallback callback) {

    }

    /**
     * Empty; initialization happens in appInit instead.
     */
    @Override
    public void init() {

    }

    @Override
    public String getAppsFlyerUID() {
        // Returns an empty string instead of querying the SDK when checkInitFail reports true.
        if (checkInitFail("getAppsFlyerUID 获取AppsFlyerUID")) {
            return "";
        }
        // Uses the global Q1ContextWrapper context rather than mContext.
        String uid = AppsFlyerLib.getInstance().getAppsFlyerUID(Q1ContextWrapper.getContext());
        SDKLogger.d("getAppsFlyerUID 获取AppsFlyerUID结果:" + uid);
        return uid;
    }

    /**
     * Reads the Q1_BC_APPSFLYER_DEV_KEY string resource first, falling back to
     * MetaUtils.appsflyerDevKey when the resource lookup fails or gives an empty value.
     */
    private String appsflyerDevKey() {
        String devKey = "";
        // Both Exception and Error are swallowed, so a lookup failure just leaves devKey empty and
        // falls through to the metadata value.
        try {
            devKey = ResUtils.getStringValue(mContext, "Q1_BC_APPSFLYER_DEV_KEY");
        } catch (Exception | Error ignored) {
        }
        if (TextUtils.isEmpty(devKey)) {
            devKey = MetaUtils.appsflyerDevKey();
        }
        return devKey;
    }

    /**
     * Every AdParams-based track hook from here through trackViewContent is empty; events reach
     * AppsFlyer only through trackEvent(BaseParams).
     */
    @Override
    public void trackActivatedApp() {

    }

    @Override
    public void trackAchieveLevel(AdParams params) {

    }

    @Override
    public void trackAdClick(AdParams params) {

    }

    @Override
    public void trackAdImpression(AdParams params) {

    }

    @Override
    public void trackAdd2Card(AdParams params) {

    }

    @Override
    public void trackAdd2WishList(AdParams params) {

    }

    @Override
    public void trackAddPaymentInfo(AdParams params) {

    }

    @Override
    public void trackCompleteRegistration(AdParams params) {

    }

    @Override
    public void trackCompleteTutorial(AdParams params) {

    }

    @Override
    public void trackContact(AdParams params) {

    }

    @Override
    public void trackCustomizeProduct(AdParams params) {

    }

    @Override
    public void trackDonate(AdParams params) {

    }

    /**
     * This AdParams overload is separate from trackEvent(BaseParams) above and does nothing.
     */
    @Override
    public void trackEvent(AdParams params) {

    }

    @Override
    public void trackFindLocation(AdParams params) {

    }

    @Override
    public void trackInitiateCheckout(AdParams params) {

    }

    @Override
    public void trackInstallApp(AdParams params) {

    }

    @Override
    public void trackPayment(AdParams params) {

    }


    @Override
    public void trackRate(AdParams params) {

    }

    @Override
    public void trackSchedule(AdParams params) {

    }

    @Override
    public void trackSearch(AdParams params) {

    }

    @Override
    public void trackSpendCredits(AdParams params) {

    }

    @Override
    public void trackStartTrial(AdParams params) {

    }

    @Override
    public void trackSubmitApplication(AdParams params) {

    }

    @Override
    public void trackSubscribe(AdParams params) {

    }


    @Override
    public void trackUnlockAchievement(AdParams params) {

    }

    @Override
    public void trackViewContent(AdParams params) {

    }

    /**
     * Registering and clearing super properties both do nothing for any platform.
     */
    @Override
    public void registerSuperProperties(PlatformConstants platform, Map<String, String> properties) {

    }

    @Override
    public void clearSuperProperties(PlatformConstants platform) {

    }
}
