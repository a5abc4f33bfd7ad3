package com.welrarix.android.app.base.utils.share;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * App-wide key-value store over one SharedPreferences file. The Application class calls
 * {@link #init(Context)} before any screen exists, because screens read it in field initialisers.
 * Objects given to putObject are kept in memory as they are (getObject returns the same
 * instance); Serializable ones are also written to the preferences and read back after a restart.
 */
public class Share {

    private static final String PREFS_NAME = "boco_share";
    private static final String OBJECT_PREFIX = "boco_obj_";

    private static Context sContext;
    private static SharedPreferences sPrefs;
    private static final Map<String, Object> sObjects = new ConcurrentHashMap<String, Object>();

    /**
     * Callback for the async writers; runs on the main thread when the value is saved.
     */
    public interface OnSavedListener {
        void onSaved(String key);
    }

    public static void init(Context context) {
        sContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        sPrefs = sContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        // A new process starts with no live objects; Serializable ones come back from the file.
        sObjects.clear();
    }

    private static SharedPreferences prefs() {
        if (sPrefs == null) {
            throw new IllegalStateException("Share.init(Context) has not been called");
        }
        return sPrefs;
    }

    public static String getString(String key) {
        return prefs().getString(key, "");
    }

    public static void putString(String key, String value) {
        prefs().edit().putString(key, value).commit();
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return prefs().getBoolean(key, defValue);
    }

    public static void putBoolean(String key, boolean value) {
        prefs().edit().putBoolean(key, value).commit();
    }

    public static int getInt(String key, int defValue) {
        return prefs().getInt(key, defValue);
    }

    public static void putInt(String key, int value) {
        prefs().edit().putInt(key, value).commit();
    }

    public static void putIntAsync(final String key, final int value, final OnSavedListener listener) {
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                putInt(key, value);
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                if (listener != null) {
                    listener.onSaved(key);
                }
            }
        }.execute();
    }

    public static long getLong(String key, long defValue) {
        return prefs().getLong(key, defValue);
    }

    public static void putLong(String key, long value) {
        prefs().edit().putLong(key, value).commit();
    }

    public static Object getObject(String key) {
        Object value = sObjects.get(key);
        if (value != null) {
            return value;
        }
        String data = prefs().getString(OBJECT_PREFIX + key, null);
        if (data == null) {
            return null;
        }
        try {
            ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(data, Base64.DEFAULT)));
            try {
                value = in.readObject();
            } finally {
                in.close();
            }
        } catch (Exception e) {
            // A stored form that no longer matches its class is dropped.
            prefs().edit().remove(OBJECT_PREFIX + key).commit();
            return null;
        }
        sObjects.put(key, value);
        return value;
    }

    /** The object stored under key when it is of the given type; null when it is absent or another type (such as the "" stored for no value). */
    public static <T> T getObject(String key, Class<T> type) {
        Object value = getObject(key);
        return type.isInstance(value) ? type.cast(value) : null;
    }

    public static void putObject(String key, Object value) {
        SharedPreferences.Editor editor = prefs().edit();
        if (value == null) {
            sObjects.remove(key);
            editor.remove(OBJECT_PREFIX + key).commit();
            return;
        }
        sObjects.put(key, value);
        String data = null;
        if (value instanceof Serializable) {
            try {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                ObjectOutputStream out = new ObjectOutputStream(bytes);
                out.writeObject(value);
                out.close();
                data = Base64.encodeToString(bytes.toByteArray(), Base64.DEFAULT);
            } catch (Exception e) {
                // Something in the object graph is not serializable: it lives in memory only.
                data = null;
            }
        }
        if (data != null) {
            editor.putString(OBJECT_PREFIX + key, data);
        } else {
            editor.remove(OBJECT_PREFIX + key);
        }
        editor.commit();
    }

    public static void remove(String key) {
        sObjects.remove(key);
        prefs().edit().remove(key).remove(OBJECT_PREFIX + key).commit();
    }
}
