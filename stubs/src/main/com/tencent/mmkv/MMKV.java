// Stand-in for MMKV (its Android native library cannot load under Robolectric): each store hands
// its keys on to the SharedPreferences file of the same name. Only the members MmkvManager calls.
package com.tencent.mmkv;

import android.content.Context;
import android.content.SharedPreferences;

public class MMKV {
    public static final int MULTI_PROCESS_MODE = 2;
    private static Context context;
    private final String id;

    private MMKV(String id) { this.id = id; }

    public static String initialize(Context ctx) {
        context = ctx.getApplicationContext();
        return context.getFilesDir().getAbsolutePath() + "/mmkv";
    }

    public static MMKV mmkvWithID(String id, int mode) { return new MMKV(id); }

    private SharedPreferences prefs() { return context.getSharedPreferences(id, Context.MODE_PRIVATE); }

    public boolean encode(String key, String value) { return prefs().edit().putString(key, value).commit(); }

    public boolean encode(String key, boolean value) { return prefs().edit().putBoolean(key, value).commit(); }

    public String decodeString(String key) { return prefs().getString(key, null); }

    public boolean decodeBool(String key, boolean defaultValue) { return prefs().getBoolean(key, defaultValue); }

    public java.util.Set<String> decodeStringSet(String key) { return prefs().getStringSet(key, null); }

    public boolean encode(String key, java.util.Set<String> value) { return prefs().edit().putStringSet(key, value).commit(); }
}
