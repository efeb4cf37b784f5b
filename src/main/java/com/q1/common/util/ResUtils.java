package com.q1.common.util;

import android.content.Context;

public class ResUtils {

    /**
     * Looks a string resource up by name in the given context; "" when there is none.
     */
    public static String getStringValue(Context context, String name) {
        int id = context.getResources().getIdentifier(name, "string", context.getPackageName());
        return id == 0 ? "" : context.getString(id);
    }
}
