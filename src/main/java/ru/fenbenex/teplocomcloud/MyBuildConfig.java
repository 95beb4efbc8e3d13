/*
 * Holds two boolean flags, a debug flag and its label string as compile-time constants.
 */
package ru.fenbenex.teplocomcloud;

public class MyBuildConfig {
    public final static boolean LOGGING = true;
    public final static boolean FOR_BOT = false;

    public final static boolean DEBUG_MODE = false;
    public final static String DEBUG_MODE_DESCRIPTION = "Debug mode";
}
