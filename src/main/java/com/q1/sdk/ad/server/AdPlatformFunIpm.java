/*
 * Defines what each ad platform must offer: app init, event reporting, lifecycle hooks, extension
 * lookup and super properties, plus one shared flag for a failed init. A subclass calls
 * setInitFail when its init cannot complete. Later actions can call checkInitFail with their name
 * and return early when it yields true. The flag is never cleared, so after one failure every
 * guarded action on that instance is skipped and logged.
 */
package com.q1.sdk.ad.server;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.q1.sdk.ad.server.data.AdParams;
import com.q1.sdk.ad.server.data.BaseParams;
import com.q1.sdk.common.config.CommonConfig;
import com.q1.sdk.common.constants.PlatformConstants;
import com.q1.sdk.common.sdk.dynamic.DynamicApi;

import java.util.Map;

/**
 * Base of each ad platform: AdPlatformManager creates the registered subclass and calls appInit.
 */
public abstract class AdPlatformFunIpm {

    /**
     * False until setInitFail runs; there is no way to reset it.
     */
    private boolean mInitFail;

    protected void setInitFail() {
        mInitFail = true;
    }

    /**
     * True, with an error log naming the skipped action, when init failed.
     */
    protected boolean checkInitFail(String action) {
        if (mInitFail) {
            // The message names the platform from getPlatform and the skipped action, under the
            // same Q1SDK tag that SDKLogger uses.
            Log.e("Q1SDK", getPlatform() + " 初始化失败, 跳过: " + action);
        }
        return mInitFail;
    }

    /**
     * Called once by AdPlatformManager.appInit, right after the instance is created through its
     * no-argument constructor.
     */
    public abstract void appInit(CommonConfig commonConfig, Application application);

    /**
     * Overloads trackEvent(AdParams), so a literal null argument must be cast to choose one, as
     * the test does with (BaseParams) null.
     */
    public abstract void trackEvent(BaseParams baseParams);

    public abstract PlatformConstants getPlatform();

    public abstract void onCreate(Bundle bundle);

    public abstract void onStart();

    public abstract void onRestart();

    public abstract void onResume();

    public abstract void onNewIntent(Intent intent);

    public abstract void onActivityResult(int requestCode, int resultCode, Intent intent);

    public abstract void onPause();

    public abstract void onStop();

    public abstract void onDestroy();

    public abstract void onWindowFocusChanged(boolean focus);

    /**
     * The caller's context chooses the type I, so a platform whose extension is not of that type
     * gives a ClassCastException at the call site, not inside this method.
     */
    public abstract <I extends DynamicApi> I fundPlatformExt(PlatformConstants platform);

    public abstract void trackActivatedApp();

    public abstract void trackAchieveLevel(AdParams params);

    public abstract void trackAdClick(AdParams params);

    public abstract void trackAdImpression(AdParams params);

    public abstract void trackAdd2Card(AdParams params);

    public abstract void trackAdd2WishList(AdParams params);

    public abstract void trackAddPaymentInfo(AdParams params);

    public abstract void trackCompleteRegistration(AdParams params);

    public abstract void trackCompleteTutorial(AdParams params);

    public abstract void trackContact(AdParams params);

    public abstract void trackCustomizeProduct(AdParams params);

    public abstract void trackDonate(AdParams params);

    public abstract void trackEvent(AdParams params);

    public abstract void trackFindLocation(AdParams params);

    public abstract void trackInitiateCheckout(AdParams params);

    public abstract void trackInstallApp(AdParams params);

    public abstract void trackPayment(AdParams params);

    public abstract void trackRate(AdParams params);

    public abstract void trackSchedule(AdParams params);

    public abstract void trackSearch(AdParams params);

    public abstract void trackSpendCredits(AdParams params);

    public abstract void trackStartTrial(AdParams params);

    public abstract void trackSubmitApplication(AdParams params);

    public abstract void trackSubscribe(AdParams params);

    public abstract void trackUnlockAchievement(AdParams params);

    public abstract void trackViewContent(AdParams params);

    public abstract void registerSuperProperties(PlatformConstants platform, Map<String, String> properties);

    public abstract void clearSuperProperties(PlatformConstants platform);
}
