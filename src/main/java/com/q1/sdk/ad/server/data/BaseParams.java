package com.q1.sdk.ad.server.data;

import java.util.Map;

public class BaseParams {

    /**
     * An event for AppsFlyer; payRevenue and payCurrency are reported only together.
     */
    public static class AppsflyerParams extends BaseParams {
        public String eventName;
        public Map<String, Object> params;
        public double payRevenue;
        public String payCurrency;
    }
}
