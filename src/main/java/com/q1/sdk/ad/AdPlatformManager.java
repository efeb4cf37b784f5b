/*
 * Registers platform classes and, on the app's init, creates one instance of each through its
 * no-argument constructor and runs that instance's appInit. Callers must add classes before
 * appInit; a class added afterwards is not created until appInit runs again. getPlatform then
 * returns the stored instance. Both maps are keyed by PlatformConstants, belong to the single
 * INSTANCE and are plain HashMaps with no locking.
 */
package com.q1.sdk.ad;

import android.app.Application;

import com.q1.sdk.ad.server.AdPlatformFunIpm;
import com.q1.sdk.common.config.CommonConfig;
import com.q1.sdk.common.constants.PlatformConstants;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps the platform classes that modules register at app start, and creates and initialises them
 * on the app's init.
 */
public class AdPlatformManager {

    private static final AdPlatformManager INSTANCE = new AdPlatformManager();

    private final Map<PlatformConstants, Class<? extends AdPlatformFunIpm>> mPlatformClasses = new HashMap<>();
    private final Map<PlatformConstants, AdPlatformFunIpm> mPlatforms = new HashMap<>();

    public static AdPlatformManager getInstance() {
        return INSTANCE;
    }

    public void addPlatformClass(PlatformConstants platform, Class<? extends AdPlatformFunIpm> platformClass) {
        // Adding a platform again replaces its class, so the last call wins.
        mPlatformClasses.put(platform, platformClass);
    }

    public void appInit(CommonConfig commonConfig, Application application) {
        for (Map.Entry<PlatformConstants, Class<? extends AdPlatformFunIpm>> entry : mPlatformClasses.entrySet()) {
            AdPlatformFunIpm platform;
            try {
                platform = entry.getValue().getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                // A class without an accessible no-argument constructor stops appInit here, and
                // platforms created before it stay in mPlatforms.
                throw new IllegalStateException("Cannot create " + entry.getValue(), e);
            }
            // Stored before its appInit runs, so an instance whose appInit throws can still be
            // reached through getPlatform; a second appInit replaces every instance with a new
            // one.
            mPlatforms.put(entry.getKey(), platform);
            platform.appInit(commonConfig, application);
        }
    }

    /**
     * The platform created by appInit, or null.
     */
    public AdPlatformFunIpm getPlatform(PlatformConstants platform) {
        return mPlatforms.get(platform);
    }
}
