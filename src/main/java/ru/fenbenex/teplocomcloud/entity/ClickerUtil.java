/*
 * Debounces repeated actions: able() accepts a call only once the timeout, 300 ms by default, has
 * passed since the last accepted call.
 */
package ru.fenbenex.teplocomcloud.entity;

public class ClickerUtil {

    private static final int CLICKER_TIMEOUT_DEFAULT = 300;
    private int mTimeOut;
    private long mLastClickTime;

    public ClickerUtil() {
        mTimeOut = CLICKER_TIMEOUT_DEFAULT;
    }

    public ClickerUtil(int timeOut) {
        mTimeOut = timeOut;
    }

    public boolean able() {
        // Rejected calls leave the timestamp alone; it starts at 0, so the first call passes.
        if (mLastClickTime + mTimeOut > System.currentTimeMillis()) return false;
        mLastClickTime = System.currentTimeMillis();
        return true;
    }
}
