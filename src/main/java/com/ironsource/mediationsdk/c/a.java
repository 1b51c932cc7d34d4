package com.ironsource.mediationsdk.c;

import runtime.NullChecks;

import com.ironsource.mediationsdk.logger.IronLog;

public final class a {
    private a() {
    }

    /**
     * Returns true when the object is non-null. Otherwise it logs the given message through the
     * API logger and returns false.
     */
    public static final boolean a(Object notNullObject, String errorMessage) {
        NullChecks.checkParameter(errorMessage, "errorMessage");
        boolean result = false;
        if (notNullObject != null) {
            result = true;
        } else {
            IronLog.API.error(errorMessage);
        }
        return result;
    }
}
