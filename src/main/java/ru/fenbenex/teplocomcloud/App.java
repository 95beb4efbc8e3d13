package ru.fenbenex.teplocomcloud;

import android.app.Application;
import android.content.Context;

/**
 * Application class. Keeps the application context for code that has no context of its own
 * (view models, repositories, ResourceProvider). getContext returns null before onCreate runs.
 */
public class App extends Application {

    private static Context sContext;

    @Override
    public void onCreate() {
        super.onCreate();
        sContext = getApplicationContext();
    }

    public static Context getContext() {
        return sContext;
    }
}
