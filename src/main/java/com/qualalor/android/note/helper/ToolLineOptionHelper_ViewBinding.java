/*
 * Finds the line tool's views inside a root view and writes them into a line tool helper's fields,
 * then clears those fields again on unbind. The views are a tab host, six size labels, six stroke
 * color buttons, three decrease/increase button pairs, a light button with its label, and three
 * quick-option containers. The constructor binds everything in one pass. Unbind uses the shared
 * target reference both to reach the fields and to detect that the bindings were already cleared.
 * The helper may use its view fields only between these two calls.
 */
package com.qualalor.android.note.helper;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qualalor.R;

public class ToolLineOptionHelper_ViewBinding implements Unbinder {
  /**
   * The helper being bound. It is non-null from construction until the first unbind, and null
   * afterwards marks the bindings as cleared.
   */
  private ToolLineOptionHelper target;

  /**
   * Must be called on the UI thread with the root that contains all the line_ ids. Each lookup
   * throws an IllegalStateException naming the quoted field if its view is missing or has the
   * wrong type.
   */
  @UiThread
  public ToolLineOptionHelper_ViewBinding(ToolLineOptionHelper target, View source) {
    this.target = target;

    // The lookups are independent and run in order. If one throws, the fields assigned before it
    // stay set and the later ones are left untouched on the helper.
    target.lineTabHost = Utils.findRequiredViewAsType(source, R.id.line_tab_host, "field 'lineTabHost'", TabHost.class);
    target.lineSize1 = Utils.findRequiredViewAsType(source, R.id.line_size_1, "field 'lineSize1'", TextView.class);
    target.lineSize2 = Utils.findRequiredViewAsType(source, R.id.line_size_2, "field 'lineSize2'", TextView.class);
    target.lineSize3 = Utils.findRequiredViewAsType(source, R.id.line_size_3, "field 'lineSize3'", TextView.class);
    target.lineSize4 = Utils.findRequiredViewAsType(source, R.id.line_size_4, "field 'lineSize4'", TextView.class);
    target.lineSize5 = Utils.findRequiredViewAsType(source, R.id.line_size_5, "field 'lineSize5'", TextView.class);
    target.lineSize6 = Utils.findRequiredViewAsType(source, R.id.line_size_6, "field 'lineSize6'", TextView.class);
    target.lineColorButton1 = Utils.findRequiredViewAsType(source, R.id.line_color_button_1, "field 'lineColorButton1'", ImageButton.class);
    target.lineColorButton2 = Utils.findRequiredViewAsType(source, R.id.line_color_button_2, "field 'lineColorButton2'", ImageButton.class);
    target.lineColorButton3 = Utils.findRequiredViewAsType(source, R.id.line_color_button_3, "field 'lineColorButton3'", ImageButton.class);
    target.lineColorButton4 = Utils.findRequiredViewAsType(source, R.id.line_color_button_4, "field 'lineColorButton4'", ImageButton.class);
    target.lineColorButton5 = Utils.findRequiredViewAsType(source, R.id.line_color_button_5, "field 'lineColorButton5'", ImageButton.class);
    // The sixth color slot is bound as a plain Button while slots one to five are ImageButtons, so
    // the layout must match this split.
    target.lineColorButton6 = Utils.findRequiredViewAsType(source, R.id.line_color_button_6, "field 'lineColorButton6'", Button.class);
    // These three decrease/increase pairs use field names that the rectangle helper binding also
    // uses. The two helpers are kept apart only by their line_ versus rectangle_ ids, so copying a
    // layout between them means renaming these ids.
    target.decreaseVerticesValueImageButton = Utils.findRequiredViewAsType(source, R.id.line_decrease_vertices_value, "field 'decreaseVerticesValueImageButton'", ImageButton.class);
    target.increaseVerticesValueImageButton = Utils.findRequiredViewAsType(source, R.id.line_increase_vertices_value, "field 'increaseVerticesValueImageButton'", ImageButton.class);
    target.decreaseBoundariesValueImageButton = Utils.findRequiredViewAsType(source, R.id.line_decrease_boundaries_value, "field 'decreaseBoundariesValueImageButton'", ImageButton.class);
    target.increaseBoundariesValueImageButton = Utils.findRequiredViewAsType(source, R.id.line_increase_boundaries_value, "field 'increaseBoundariesValueImageButton'", ImageButton.class);
    target.decreaseGuidesValueImageButton = Utils.findRequiredViewAsType(source, R.id.line_decrease_guides_value, "field 'decreaseGuidesValueImageButton'", ImageButton.class);
    target.increaseGuidesValueImageButton = Utils.findRequiredViewAsType(source, R.id.line_increase_guides_value, "field 'increaseGuidesValueImageButton'", ImageButton.class);
    // The light control is a Button paired with a TextView. Both must exist in the layout, even
    // though nothing here links them.
    target.lineLightButton = Utils.findRequiredViewAsType(source, R.id.line_light_button, "field 'lineLightButton'", Button.class);
    target.lineLightTextView = Utils.findRequiredViewAsType(source, R.id.line_light_textview, "field 'lineLightTextView'", TextView.class);
    target.lineQuickOptionContainer = Utils.findRequiredViewAsType(source, R.id.line_quick_container, "field 'lineQuickOptionContainer'", LinearLayout.class);
    target.lineQuickOptionColorContainer = Utils.findRequiredViewAsType(source, R.id.line_quick_color_container, "field 'lineQuickOptionColorContainer'", LinearLayout.class);
    target.lineSizeQuickOptionContainer = Utils.findRequiredViewAsType(source, R.id.line_quick_size_container, "field 'lineSizeQuickOptionContainer'", LinearLayout.class);
  }

  /**
   * Subclasses overriding this must call super so every view field below is still nulled.
   */
  @Override
  @CallSuper
  public void unbind() {
    ToolLineOptionHelper target = this.target;
    // A repeat call fails here instead of nulling fields a second time, since the first call
    // already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so this binding no longer holds the helper once the
    // method returns.
    this.target = null;

    // Nulling each view lets the tab host and buttons be collected along with their layout, even
    // if the helper lives longer. Helper code running after this must expect null fields.
    target.lineTabHost = null;
    target.lineSize1 = null;
    target.lineSize2 = null;
    target.lineSize3 = null;
    target.lineSize4 = null;
    target.lineSize5 = null;
    target.lineSize6 = null;
    target.lineColorButton1 = null;
    target.lineColorButton2 = null;
    target.lineColorButton3 = null;
    target.lineColorButton4 = null;
    target.lineColorButton5 = null;
    target.lineColorButton6 = null;
    target.decreaseVerticesValueImageButton = null;
    target.increaseVerticesValueImageButton = null;
    target.decreaseBoundariesValueImageButton = null;
    target.increaseBoundariesValueImageButton = null;
    target.decreaseGuidesValueImageButton = null;
    target.increaseGuidesValueImageButton = null;
    target.lineLightButton = null;
    target.lineLightTextView = null;
    target.lineQuickOptionContainer = null;
    target.lineQuickOptionColorContainer = null;
    target.lineSizeQuickOptionContainer = null;
  }
}
