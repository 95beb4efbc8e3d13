/*
 * Keeps sensor ids and a boiler manufacturer code in the private SharedPreferences file named by
 * STORAGE_KEY, through one lazily created shared instance. Each setter writes its int through the
 * shared editor and applies it. Each getter reads the same key back, falling back to a default
 * when the key is absent.
 */
package ru.fenbenex.teplocomcloud;

import android.content.Context;
import android.content.SharedPreferences;

public class StorageProvider {

    private static final String TAG = "StorageProvider";

    private static final String STORAGE_KEY = TAG + ".STORAGE_KEY";

    private static final String SMOKE_ID = "SMOKE_ID";
    private static final String WATER_ID = "WATER_ID";
    private static final String PRESSURE_ID = "PRESSURE_ID";
    private static final String BOILER_MANUFACTURER = "BOILER_MANUFACTURER";


    private static StorageProvider sInstance;

    private SharedPreferences mSharedPreferences;
    private SharedPreferences.Editor mEditor;

    private StorageProvider(Context context) {
        mSharedPreferences = context.getSharedPreferences(STORAGE_KEY, Context.MODE_PRIVATE);
        mEditor = mSharedPreferences.edit();
    }

    /**
     * The context of the first call opens the preferences; contexts passed later are ignored.
     */
    public static StorageProvider getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new StorageProvider(context);
        }
        return sInstance;
    }

    public void putSmokeSensorId(int id) {
        mEditor.putInt(SMOKE_ID, id);
        // apply() updates the in-memory values at once and writes to disk in the background, so a
        // following getter already sees the new id.
        mEditor.apply();
    }

    public void putWaterSensorId(int id) {
        mEditor.putInt(WATER_ID, id);
        mEditor.apply();
    }
    public void putPressureSensorId(int id) {
        mEditor.putInt(PRESSURE_ID, id);
        mEditor.apply();
    }
    public void putBoilerManufacturer(int id) {
        mEditor.putInt(BOILER_MANUFACTURER, id);
        mEditor.apply();
    }

    /**
     * Returns -1 when no id has been stored.
     */
    public int getSmokeSensorId() {
        return mSharedPreferences.getInt(SMOKE_ID, -1);
    }

    public int getWaterSensorId() {
        return mSharedPreferences.getInt(WATER_ID, -1);
    }

    public int getPressureSensorId() {
        return mSharedPreferences.getInt(PRESSURE_ID, -1);
    }
    /**
     * Returns 0 when no manufacturer has been stored, unlike the -1 default of the sensor ids.
     */
    public int getBoilerManufacturer() {
        return mSharedPreferences.getInt(BOILER_MANUFACTURER, 0);
    }
}
