/*
 * Gives subclasses debug(), which logs each message at error level under one fixed tag.
 */
package mbase.common;

import android.util.Log;

public class MObject {
    static final String TAG = "Notewell";

    public void debug(String message) {
        Log.e(TAG, message);
    }
}
