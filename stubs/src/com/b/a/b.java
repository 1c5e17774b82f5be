package com.b.a;

import android.util.Log;

/**
 * Stand-in for the outside debug logger the app calls as com.b.a.b (not served by any
 * registry): writes the message, formatted with its arguments, to android.util.Log.
 */
public class b {

    private static final String TAG = "b";

    public static void a(String message, Object... args) {
        Log.d(TAG, args.length == 0 ? message : String.format(message, args));
    }

    public static void a(String message) {
        Log.d(TAG, message);
    }
}
