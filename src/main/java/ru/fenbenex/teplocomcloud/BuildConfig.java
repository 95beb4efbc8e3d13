package ru.fenbenex.teplocomcloud;

public final class BuildConfig {
    public static final String APPLICATION_ID = "ru.fenbenex.teplocomcloud";
    public static final String BUILD_TYPE = "release";
    public static final boolean DEBUG = false;
    public static final String FLAVOR = "teplocomCloud";
    public static final int VERSION_CODE = 112201224;
    public static final String VERSION_NAME = "1.3.1";
}
