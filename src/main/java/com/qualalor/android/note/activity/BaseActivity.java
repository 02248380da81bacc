/*
 * Base activity that, on creation, opens the default shared preferences and keeps them, with the
 * stored "theme" string, in package-visible fields.
 */
package com.qualalor.android.note.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;

import androidx.appcompat.app.AppCompatActivity;

public class BaseActivity extends AppCompatActivity {
   String currentTheme;
    SharedPreferences sharedPref;

    public void setAppTheme(final String strTheme) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
        // Lowercase String key, unrelated to the int "Theme" key that MainActivity writes.
        currentTheme = sharedPref.getString("theme", "");
    }
}
