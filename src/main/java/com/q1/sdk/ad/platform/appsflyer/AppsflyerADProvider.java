/*
 * Registers AppsflyerSDK with the AdPlatformManager singleton as the class for the Appsflyer
 * platform when the module initializes.
 */
package com.q1.sdk.ad.platform.appsflyer;

import com.q1.sdk.ad.AdPlatformManager;
import com.q1.sdk.common.constants.PlatformConstants;
import com.q1.sdk.report.base.ReportProvider;

/**
 * appsflyer数据上报功能
 */
public class AppsflyerADProvider extends ReportProvider {

    @Override
    protected void initModule() {
        AdPlatformManager.getInstance().addPlatformClass(PlatformConstants.Appsflyer, AppsflyerSDK.class);
    }
}
