/*
 * Returns true when the given object is non-null; when it is null, logs the given message as an
 * IronLog API error and returns false.
 */
package com.ironsource.mediationsdk.c;

import com.ironsource.mediationsdk.logger.IronLog;

import kotlin.jvm.internal.Intrinsics;

public final class a {
    private a() {
    }

    public static final boolean a(Object notNullObject, String errorMessage) {
        Intrinsics.checkNotNullParameter(errorMessage, "errorMessage");
        boolean result = false;
        if (notNullObject != null) {
            result = true;
        } else {
            IronLog.API.error(errorMessage);
        }
        return result;
    }
}
