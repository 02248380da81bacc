/*
 * Shows a settings page as a platform Fragment whose entire view is the inflated
 * setting_fragment_input_setting layout, with no other behavior.
 */
package com.qualalor.android.note.helper;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.qualalor.R;

public class SettingStorageFragment extends Fragment {
    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
        @Nullable Bundle onSavedInstanceState) {
        // container only supplies layout parameters; with attachToRoot false, the returned view is
        // attached later by the fragment machinery.
        return inflater.inflate(R.layout.setting_fragment_input_setting, container, false);
    }
}
