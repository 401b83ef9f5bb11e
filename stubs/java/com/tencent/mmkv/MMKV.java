// Stand-in for MMKV (com.tencent:mmkv; the served library needs its native library, which loads
// only on Android): a key-value store kept in one SharedPreferences file per id ("mmkv_<id>").
// Each value is stored with its type; Parcelables are marshalled with Parcel and kept as Base64.
// A decode returns the given default when the key is missing or holds another type.
package com.tencent.mmkv;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Base64;

import java.io.File;
import java.lang.reflect.Method;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class MMKV {

    private static final String FILE_PREFIX = "mmkv_";

    private static final char TYPE_BOOL = 'b';
    private static final char TYPE_INT = 'i';
    private static final char TYPE_DOUBLE = 'd';
    private static final char TYPE_STRING = 's';
    private static final char TYPE_PARCELABLE = 'p';

    private static final Map<String, MMKV> INSTANCES = new ConcurrentHashMap<>();
    private static volatile Context appContext;
    private static volatile Method currentApplicationMethod;

    private final String mmapID;

    private MMKV(String mmapID) {
        this.mmapID = mmapID;
    }

    /** Sets the context the stores live in; returns the root directory name, as a path. */
    public static String initialize(Context context) {
        Context application = context.getApplicationContext();
        appContext = application != null ? application : context;
        return new File(appContext.getFilesDir(), "mmkv").getAbsolutePath();
    }

    public static MMKV mmkvWithID(String mmapID) {
        MMKV existing = INSTANCES.get(mmapID);
        if (existing != null) {
            return existing;
        }
        MMKV created = new MMKV(mmapID);
        MMKV raced = INSTANCES.putIfAbsent(mmapID, created);
        return raced != null ? raced : created;
    }

    // ---- encode ----

    public boolean encode(String key, boolean value) {
        return put(key, TYPE_BOOL, Boolean.toString(value));
    }

    public boolean encode(String key, int value) {
        return put(key, TYPE_INT, Integer.toString(value));
    }

    public boolean encode(String key, double value) {
        return put(key, TYPE_DOUBLE, Double.toString(value));
    }

    /** A null value removes the key. */
    public boolean encode(String key, String value) {
        if (value == null) {
            return prefs().edit().remove(key).commit();
        }
        return put(key, TYPE_STRING, value);
    }

    /** A null value removes the key. */
    public boolean encode(String key, Parcelable value) {
        if (value == null) {
            return prefs().edit().remove(key).commit();
        }
        Parcel parcel = Parcel.obtain();
        try {
            value.writeToParcel(parcel, 0);
            String data = Base64.encodeToString(parcel.marshall(), Base64.NO_WRAP);
            return put(key, TYPE_PARCELABLE, value.getClass().getName() + ':' + data);
        } finally {
            parcel.recycle();
        }
    }

    // ---- decode ----

    public boolean decodeBool(String key, boolean defaultValue) {
        String value = get(key, TYPE_BOOL);
        return value == null ? defaultValue : Boolean.parseBoolean(value);
    }

    public int decodeInt(String key, int defaultValue) {
        String value = get(key, TYPE_INT);
        if (value == null) {
            return defaultValue;
        }
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public double decodeDouble(String key) {
        String value = get(key, TYPE_DOUBLE);
        if (value == null) {
            return 0.0;
        }
        try {
            return Double.parseDouble(value);
        } catch (NumberFormatException e) {
            return 0.0;
        }
    }

    public String decodeString(String key) {
        return decodeString(key, null);
    }

    public String decodeString(String key, String defaultValue) {
        String value = get(key, TYPE_STRING);
        return value == null ? defaultValue : value;
    }

    public <T extends Parcelable> T decodeParcelable(String key, Class<T> tClass) {
        return decodeParcelable(key, tClass, null);
    }

    public <T extends Parcelable> T decodeParcelable(String key, Class<T> tClass, T defaultValue) {
        String value = get(key, TYPE_PARCELABLE);
        if (value == null) {
            return defaultValue;
        }
        int split = value.indexOf(':');
        if (split < 0 || !value.substring(0, split).equals(tClass.getName())) {
            return defaultValue;
        }
        Parcel parcel = Parcel.obtain();
        try {
            byte[] bytes = Base64.decode(value.substring(split + 1), Base64.NO_WRAP);
            parcel.unmarshall(bytes, 0, bytes.length);
            parcel.setDataPosition(0);
            Parcelable.Creator<?> creator = (Parcelable.Creator<?>) tClass.getField("CREATOR").get(null);
            Object decoded = creator.createFromParcel(parcel);
            return tClass.isInstance(decoded) ? tClass.cast(decoded) : defaultValue;
        } catch (ReflectiveOperationException | RuntimeException e) {
            return defaultValue;
        } finally {
            parcel.recycle();
        }
    }

    // ---- storage ----

    private boolean put(String key, char type, String payload) {
        return prefs().edit().putString(key, type + payload).commit();
    }

    /** The stored payload, or null when the key is missing or holds another type. */
    private String get(String key, char type) {
        String stored;
        try {
            stored = prefs().getString(key, null);
        } catch (ClassCastException e) {
            return null;
        }
        if (stored == null || stored.isEmpty() || stored.charAt(0) != type) {
            return null;
        }
        return stored.substring(1);
    }

    private SharedPreferences prefs() {
        return context().getSharedPreferences(FILE_PREFIX + mmapID, Context.MODE_PRIVATE);
    }

    /**
     * The running application when it can be found (so a store follows the current application,
     * as under Robolectric, where each test has its own), else the context given to initialize.
     */
    private static Context context() {
        Context current = currentApplication();
        if (current != null) {
            return current;
        }
        if (appContext != null) {
            return appContext;
        }
        throw new IllegalStateException("MMKV.initialize(Context) has not been called");
    }

    private static Context currentApplication() {
        try {
            if (currentApplicationMethod == null) {
                currentApplicationMethod = Class.forName("android.app.ActivityThread")
                        .getMethod("currentApplication");
            }
            Object application = currentApplicationMethod.invoke(null);
            return application instanceof Context ? (Context) application : null;
        } catch (ReflectiveOperationException | RuntimeException | LinkageError e) {
            return null;
        }
    }
}
