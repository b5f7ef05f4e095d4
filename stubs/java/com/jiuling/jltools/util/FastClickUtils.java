// Stand-in for the base library com.jiuling.jltools: FastClickUtils, drops a repeated tap.
package com.jiuling.jltools.util;

import android.os.SystemClock;

public class FastClickUtils {

    private static final long INTERVAL_MS = 500;
    private static long lastTime = -INTERVAL_MS;

    /**
     * True means go on. False when the last accepted call was less than 500 ms ago on the uptime
     * clock; calls at the same instant, or after the clock went back, go on.
     */
    public static synchronized boolean preventFastClick() {
        long now = SystemClock.uptimeMillis();
        if (now > lastTime && now - lastTime < INTERVAL_MS) {
            return false;
        }
        lastTime = now;
        return true;
    }
}
