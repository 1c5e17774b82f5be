/*
 * Reads and writes int and string values in one private SharedPreferences file, named by the
 * public static preferenceName. Every call looks up that file again. Each writer puts its changes
 * into one editor and commits synchronously, returning whether the write reached storage.
 */
package cn.talletor.light_control.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Iterator;
import java.util.Map;

@SuppressWarnings("all")
public class PrefsUtil {

    /**
     * This field is public and non-final, so reassigning it sends every later read and write to a
     * different preferences file.
     */
    public static String preferenceName = "AndroidCommon";

    public static String getString(Context context, String key) {
        // Returns null when the key is absent.
        return getString(context, key, null);
    }

    public static boolean putInt(Context context, String tag, int value) {
        SharedPreferences settings = context.getSharedPreferences(
                preferenceName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putInt(tag, value);
        return editor.commit();
    }

    /**
     * All entries share one editor, so they are written in a single commit; an empty map still
     * commits and returns the result.
     */
    public static boolean putAll(Context context, Map<String, String> maps) {
        SharedPreferences settings = context.getSharedPreferences(
                preferenceName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        Iterator<Map.Entry<String, String>> iterator = maps.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, String> entry = iterator.next();
            editor.putString(entry.getKey(), entry.getValue());
        }
        return editor.commit();
    }

    public static int getInt(Context context, String key) {
        // Returns -1 when the key is absent, so a stored -1 cannot be told apart from a missing
        // value.
        return getInt(context, key, -1);
    }

    public static int getInt(Context context, String key, int defValue) {
        SharedPreferences settings = context.getSharedPreferences(
                preferenceName, Context.MODE_PRIVATE);
        return settings.getInt(key, defValue);
    }

    public static String getString(Context context, String key, String defValue) {
        SharedPreferences settings = context.getSharedPreferences(
                preferenceName, Context.MODE_PRIVATE);
        return settings.getString(key, defValue);
    }

    public static boolean putString(Context context, String key, String value) {
        SharedPreferences settings = context.getSharedPreferences(
                preferenceName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString(key, value);
        return editor.commit();
    }

}
