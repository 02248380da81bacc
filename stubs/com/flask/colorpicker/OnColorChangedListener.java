// Stand-in for the com.flask colorpicker's colour listener (not the real library).
package com.flask.colorpicker;

public interface OnColorChangedListener {
    void onColorChanged(int selectedColor);
}
