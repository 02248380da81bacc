/*
 * Wires the stroke option helper to its views. The constructor looks up fifteen views by resource
 * ID in the given root and stores each one in a field of the helper, and unbind clears those
 * fields again. The two calls pair up: construct once when the layout is inflated, and call unbind
 * once when the views go away.
 */
package com.qualalor.android.note.helper;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qualalor.R;

public class ToolStrokeOptionHelper_ViewBinding implements Unbinder {
  /**
   * Helper whose fields are filled in; unbind sets this to null, which is how a second unbind is
   * detected.
   */
  private ToolStrokeOptionHelper target;

  /**
   * Must run on the UI thread. source is the root searched for every ID, and a missing ID or a
   * view of another type makes the lookup throw, naming the field in the message.
   */
  @UiThread
  public ToolStrokeOptionHelper_ViewBinding(ToolStrokeOptionHelper target, View source) {
    this.target = target;

    target.strokeSize1 = Utils.findRequiredViewAsType(source, R.id.stroke_size_1, "field 'strokeSize1'", TextView.class);
    target.strokeSize2 = Utils.findRequiredViewAsType(source, R.id.stroke_size_2, "field 'strokeSize2'", TextView.class);
    target.strokeSize3 = Utils.findRequiredViewAsType(source, R.id.stroke_size_3, "field 'strokeSize3'", TextView.class);
    target.strokeSize4 = Utils.findRequiredViewAsType(source, R.id.stroke_size_4, "field 'strokeSize4'", TextView.class);
    target.strokeSize5 = Utils.findRequiredViewAsType(source, R.id.stroke_size_5, "field 'strokeSize5'", TextView.class);
    target.strokeSize6 = Utils.findRequiredViewAsType(source, R.id.stroke_size_6, "field 'strokeSize6'", TextView.class);
    target.strokeColorButton1 = Utils.findRequiredViewAsType(source, R.id.stroke_color_button_1, "field 'strokeColorButton1'", ImageButton.class);
    target.strokeColorButton2 = Utils.findRequiredViewAsType(source, R.id.stroke_color_button_2, "field 'strokeColorButton2'", ImageButton.class);
    target.strokeColorButton3 = Utils.findRequiredViewAsType(source, R.id.stroke_color_button_3, "field 'strokeColorButton3'", ImageButton.class);
    target.strokeColorButton4 = Utils.findRequiredViewAsType(source, R.id.stroke_color_button_4, "field 'strokeColorButton4'", ImageButton.class);
    target.strokeColorButton5 = Utils.findRequiredViewAsType(source, R.id.stroke_color_button_5, "field 'strokeColorButton5'", ImageButton.class);
    // The sixth color entry is a plain Button, not an ImageButton like the first five, so the
    // layout must declare it that way.
    target.strokeColorButton6 = Utils.findRequiredViewAsType(source, R.id.stroke_color_button_6, "field 'strokeColorButton6'", Button.class);
    // Three containers that group the quick size and color options.
    target.strokeQuickOptionContainer = Utils.findRequiredViewAsType(source, R.id.stroke_quick_container, "field 'strokeQuickOptionContainer'", LinearLayout.class);
    target.strokeQuickOptionColorContainer = Utils.findRequiredViewAsType(source, R.id.stroke_quick_color_container, "field 'strokeQuickOptionColorContainer'", LinearLayout.class);
    target.strokeSizeQuickOptionContainer = Utils.findRequiredViewAsType(source, R.id.stroke_quick_size_container, "field 'strokeSizeQuickOptionContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ToolStrokeOptionHelper target = this.target;
    // A second call fails here rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping every view reference lets the helper outlive its layout without holding on to it.
    target.strokeSize1 = null;
    target.strokeSize2 = null;
    target.strokeSize3 = null;
    target.strokeSize4 = null;
    target.strokeSize5 = null;
    target.strokeSize6 = null;
    target.strokeColorButton1 = null;
    target.strokeColorButton2 = null;
    target.strokeColorButton3 = null;
    target.strokeColorButton4 = null;
    target.strokeColorButton5 = null;
    target.strokeColorButton6 = null;
    target.strokeQuickOptionContainer = null;
    target.strokeQuickOptionColorContainer = null;
    target.strokeSizeQuickOptionContainer = null;
  }
}
