/*
 * Holds at most one static listener and forwards accessDenied() to it, doing nothing while none is
 * set; a new setListener call replaces the previous listener.
 */
package ru.fenbenex.teplocomcloud.entity;

public class AccessDeniedRepeater {

    private static OnAccessDeniedListener sListener;

    public static void accessDenied(){
        if (sListener != null) {
            sListener.onAccessDenied();
        }
    }

    public static void setListener(OnAccessDeniedListener listener) {
        sListener = listener;
    }

    public static void removeListener() {
        sListener = null;
    }

    public interface OnAccessDeniedListener{
        public void onAccessDenied();
    }
}
