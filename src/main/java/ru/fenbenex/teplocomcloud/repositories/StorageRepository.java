/*
 * Keeps app settings in one private SharedPreferences file: the auth token, the AppConfig as Gson
 * JSON, a JSON map from contact-sensor number to icon number, per-device passwords and a boiler
 * flag. Token, config and icon map are cached in memory after the first read. Saves go through
 * apply(), so the cache changes at once and the disk write happens asynchronously. Passwords and
 * the boiler flag are read from preferences on each call.
 */
package ru.fenbenex.teplocomcloud.repositories;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import ru.fenbenex.teplocomcloud.App;
import ru.fenbenex.teplocomcloud.entity.AppConfig;
import ru.fenbenex.teplocomcloud.entity.ContactSensor;
import ru.fenbenex.teplocomcloud.entity.Device;

public class StorageRepository {

    private static final String TAG = "StorageRepository";

    private static final String SP_STORAGE_REP = "StorageRepository.SP_STORAGE_REP";
    private static final String SP_APP_CONFIG = "StorageRepository.SP_APP_CONFIG";
    private static final String SP_CS_ICON = "StorageRepository.SP_CS_ICON";
    private static final String SP_PASSWORD = "StorageRepository.SP_PASSWORD";
    private static final String SP_TOKEN = "StorageRepository.SP_TOKEN";
    private static final String SP_BOILER_ON_ACHIEVE = "StorageRepository.SP_BOILER_ON_ACHIEVE";

    private static StorageRepository sInstance;

    private Gson mGson;
    private String mToken;
    private AppConfig mAppConfig;
    /**
     * Sensor number to icon number; until loadIconMapIfNeeded succeeds it may hold only entries
     * saved in this session.
     */
    private Map<Integer, Integer> mIconCsMap = new HashMap<>();
    /**
     * Set only after the stored map has been parsed without error.
     */
    private boolean mIconsLoaded;
    private SharedPreferences mPreferences = App.getContext().getSharedPreferences(SP_STORAGE_REP,
            Context.MODE_PRIVATE);

    private StorageRepository() {
        mGson = new Gson();
    }

    public static StorageRepository getInstance() {
        if (sInstance == null) {
            sInstance = new StorageRepository();
        }
        return sInstance;
    }

    public String getToken() {
        // A null cache is re-read on each call, so after clearToken every call reads preferences
        // again.
        if (mToken == null) {
            mToken = mPreferences.getString(SP_TOKEN, null);
        }
        return mToken;
    }

    public void saveToken(String newToken) {
        mToken = newToken;
        mPreferences.edit().putString(SP_TOKEN, mToken).apply();
    }

    public void clearToken() {
        mToken = null;
        // Putting null for a key in SharedPreferences removes that key, so getToken then returns
        // null.
        mPreferences.edit().putString(SP_TOKEN, mToken).apply();
    }

    public AppConfig getAppConfig() {
        if (mAppConfig == null) {
            String cValue = mPreferences.getString(SP_APP_CONFIG, null);
            // clearConfig stores an empty value, so both a missing and an empty value give a
            // default AppConfig.
            if (cValue == null || cValue.isEmpty()) {
                mAppConfig = new AppConfig();
            } else {
                mAppConfig = mGson.fromJson(cValue, AppConfig.class);
            }
        }
        return mAppConfig;
    }

    public void saveAppConfig(AppConfig config) {
        mAppConfig = config;
        mPreferences.edit().putString(SP_APP_CONFIG, mGson.toJson(mAppConfig)).apply();
    }

    public void clearConfig() {
        mAppConfig = null;
        // Stored as empty rather than removed; getAppConfig treats it as absent.
        mPreferences.edit().putString(SP_APP_CONFIG, "").apply();
    }

    private void loadIconMapIfNeeded() {
        if (mIconsLoaded) {
            return;
        }
        try {
            Type t = new TypeToken<Map<Integer, Integer>>() {
            }.getType();
            Map<Integer, Integer> stored = mGson.fromJson(mPreferences.getString(SP_CS_ICON, ""), t);
            // When parsing yields no map, the in-memory map is kept as it is.
            if (stored != null) {
                // Entries already in memory overwrite stored ones with the same number. Example:
                // stored {1:2} and memory {1:4, 3:1} give {1:4, 3:1}.
                stored.putAll(mIconCsMap);
                mIconCsMap = stored;
            }
            mIconsLoaded = true;
        } catch (JsonSyntaxException e) {
            Log.d(TAG, Log.getStackTraceString(e));
        }
    }

    public void saveIconForContactSensor(ContactSensor cs) {
        loadIconMapIfNeeded();
        // Each save rewrites the whole map to preferences.
        mIconCsMap.put(cs.getNum(), cs.getIconNum());
        String json = mGson.toJson(mIconCsMap);
        mPreferences.edit().putString(SP_CS_ICON, json).apply();
    }

    public int getIconForContactSensor(int num) {
        // Tries the memory map first; on a miss it replaces that map with the stored one and looks
        // again. Returns 0 when the number is in neither.
        Integer result = mIconCsMap.get(num);
        //check cache memory
        if (result != null) {
            return result;
        }
        //reading from storage
        try {
            Type t = new TypeToken<Map<Integer, Integer>>() {
            }.getType();
            String s = mPreferences.getString(SP_CS_ICON, "");
            mIconCsMap = mGson.fromJson(s, t);
            if (mIconCsMap == null) {
                mIconCsMap = new HashMap<>();
            }
            result = mIconCsMap.get(num);
            if (result != null) {
                return result;
            }
        } catch (JsonSyntaxException e) {
            Log.d(TAG, Log.getStackTraceString(e));
        }
        return 0;
    }

    public void clearIconForContactSensor(int num) {
        loadIconMapIfNeeded();
        mIconCsMap.remove(num);
        String json = mGson.toJson(mIconCsMap);
        mPreferences.edit().putString(SP_CS_ICON, json).apply();
    }

    public String getPasswordToDevice(Device device) {
        // The key is the password prefix plus the CPU number, so devices without a CPU number
        // share the bare prefix key. Returns an empty string when nothing is saved.
        String uniqueId = device.getCpuNum() != null ? device.getCpuNum() : "";
        return mPreferences.getString(SP_PASSWORD + uniqueId, "");
    }

    public void savePasswordToDevice(Device device, String value) {
        if (device == null) {
            return;
        }
        // Same key as getPasswordToDevice uses, also when the CPU number is missing
        String uniqueId = device.getCpuNum() != null ? device.getCpuNum() : "";
        SharedPreferences.Editor editor = mPreferences.edit();
        editor.putString(SP_PASSWORD + uniqueId, value);
        editor.apply();
    }

    public void saveBoilerOnAchieve(Boolean value) {
        SharedPreferences.Editor editor = mPreferences.edit();
        // The Boolean is unboxed here, so it must not be null.
        editor.putBoolean(SP_BOILER_ON_ACHIEVE, value);
        editor.apply();
    }

    public boolean getBoilerOnAchieve() {
        return mPreferences.getBoolean(SP_BOILER_ON_ACHIEVE, false);
    }
}
