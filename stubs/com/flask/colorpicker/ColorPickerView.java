// Stand-in for the com.flask colorpicker's ColorPickerView (not the real library): the same palette
// as the top.defaults stand-in, whose touches it reports to its listeners when the colour changes.
package com.flask.colorpicker;

import android.content.Context;
import android.util.AttributeSet;

import top.defaults.colorpicker.ColorObserver;

public class ColorPickerView extends top.defaults.colorpicker.ColorPickerView {
    public ColorPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addOnColorChangedListener(final OnColorChangedListener listener) {
        subscribe(new ColorObserver() {
            private Integer color;

            @Override
            public void onColor(int picked, boolean fromUser, boolean shouldPropagate) {
                if (fromUser && (color == null || picked != color)) {
                    color = picked;
                    listener.onColorChanged(picked);
                }
            }
        });
    }
}
