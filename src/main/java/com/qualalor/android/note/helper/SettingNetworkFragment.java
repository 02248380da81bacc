/*
 * Shows a settings page as a platform Fragment whose whole view is the inflated
 * setting_fragment_general layout.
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

public class SettingNetworkFragment extends Fragment {
    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
        @Nullable Bundle onSavedInstanceState) {
        // attachToRoot is false because the fragment machinery adds the returned view to container
        // itself.
        return inflater.inflate(R.layout.setting_fragment_general, container, false);
    }
}
