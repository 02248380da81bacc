/*
 * Finds the rectangle tool's views inside a root view, writes them into a rectangle tool helper's
 * fields, and nulls those fields again on unbind. Unlike the line and highlight bindings, it binds
 * two color rows, one for stroke and one for fill, plus a seek bar for each. It also binds three
 * color quick-option containers and no size quick-option container. The constructor must finish
 * before the helper touches any of these fields, and unbind ends that period. The single target
 * reference is shared by both methods, and its being null is how a repeat unbind is detected.
 */
package com.qualalor.android.note.helper;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TabHost;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qualalor.R;

public class ToolRectangleOptionHelper_ViewBinding implements Unbinder {
  /**
   * The helper receiving the views. It is set by the constructor and reset to null by the first
   * unbind, which is the state unbind checks.
   */
  private ToolRectangleOptionHelper target;

  /**
   * UI thread only. Source must be the inflated rectangle options root, because every lookup below
   * is required. A missing id or a wrong view type makes ButterKnife throw an
   * IllegalStateException quoting the field description.
   */
  @UiThread
  public ToolRectangleOptionHelper_ViewBinding(ToolRectangleOptionHelper target, View source) {
    this.target = target;

    // Each lookup assigns straight into the helper. If a later lookup throws, the earlier fields
    // remain set and the rest keep their previous values.
    target.rectangleTabHost = Utils.findRequiredViewAsType(source, R.id.rectangle_tab_host, "field 'rectangleTabHost'", TabHost.class);
    target.rectangleSize1 = Utils.findRequiredViewAsType(source, R.id.rectangle_size_1, "field 'rectangleSize1'", TextView.class);
    target.rectangleSize2 = Utils.findRequiredViewAsType(source, R.id.rectangle_size_2, "field 'rectangleSize2'", TextView.class);
    target.rectangleSize3 = Utils.findRequiredViewAsType(source, R.id.rectangle_size_3, "field 'rectangleSize3'", TextView.class);
    target.rectangleSize4 = Utils.findRequiredViewAsType(source, R.id.rectangle_size_4, "field 'rectangleSize4'", TextView.class);
    target.rectangleSize5 = Utils.findRequiredViewAsType(source, R.id.rectangle_size_5, "field 'rectangleSize5'", TextView.class);
    target.rectangleSize6 = Utils.findRequiredViewAsType(source, R.id.rectangle_size_6, "field 'rectangleSize6'", TextView.class);
    target.rectangleColorButton1 = Utils.findRequiredViewAsType(source, R.id.rectangle_color_button_1, "field 'rectangleColorButton1'", ImageButton.class);
    target.rectangleColorButton2 = Utils.findRequiredViewAsType(source, R.id.rectangle_color_button_2, "field 'rectangleColorButton2'", ImageButton.class);
    target.rectangleColorButton3 = Utils.findRequiredViewAsType(source, R.id.rectangle_color_button_3, "field 'rectangleColorButton3'", ImageButton.class);
    target.rectangleColorButton4 = Utils.findRequiredViewAsType(source, R.id.rectangle_color_button_4, "field 'rectangleColorButton4'", ImageButton.class);
    target.rectangleColorButton5 = Utils.findRequiredViewAsType(source, R.id.rectangle_color_button_5, "field 'rectangleColorButton5'", ImageButton.class);
    // The last stroke color slot is a Button, not an ImageButton like slots one to five, so the
    // layout must use a Button or a subclass at this id.
    target.rectangleColorButton6 = Utils.findRequiredViewAsType(source, R.id.rectangle_color_button_6, "field 'rectangleColorButton6'", Button.class);
    // A second row of six color controls for the fill, separate from the stroke row above. Its
    // sixth slot is again a plain Button, so both rows share the same five-plus-one shape.
    target.rectangleFillColorButton1 = Utils.findRequiredViewAsType(source, R.id.rectangle_fill_color_button_1, "field 'rectangleFillColorButton1'", ImageButton.class);
    target.rectangleFillColorButton2 = Utils.findRequiredViewAsType(source, R.id.rectangle_fill_color_button_2, "field 'rectangleFillColorButton2'", ImageButton.class);
    target.rectangleFillColorButton3 = Utils.findRequiredViewAsType(source, R.id.rectangle_fill_color_button_3, "field 'rectangleFillColorButton3'", ImageButton.class);
    target.rectangleFillColorButton4 = Utils.findRequiredViewAsType(source, R.id.rectangle_fill_color_button_4, "field 'rectangleFillColorButton4'", ImageButton.class);
    target.rectangleFillColorButton5 = Utils.findRequiredViewAsType(source, R.id.rectangle_fill_color_button_5, "field 'rectangleFillColorButton5'", ImageButton.class);
    target.rectangleFillColorButton6 = Utils.findRequiredViewAsType(source, R.id.rectangle_fill_color_button_6, "field 'rectangleFillColorButton6'", Button.class);
    // One seek bar for the stroke and one for the fill, each looked up by its own id. Swapping the
    // two ids would silently bind each bar to the other field, since both have the same type.
    target.rectangleStrokeEffectSeekbar = Utils.findRequiredViewAsType(source, R.id.rectangle_stroke_effect_seekbar, "field 'rectangleStrokeEffectSeekbar'", SeekBar.class);
    target.rectangleFillEffectSeekbar = Utils.findRequiredViewAsType(source, R.id.rectangle_fill_effect_seekbar, "field 'rectangleFillEffectSeekbar'", SeekBar.class);
    // These six fields share their names with the line helper's binding, but they read rectangle_
    // ids. Renaming an id here must not be mirrored in the line layout by mistake.
    target.decreaseVerticesValueImageButton = Utils.findRequiredViewAsType(source, R.id.rectangle_decrease_vertices_value, "field 'decreaseVerticesValueImageButton'", ImageButton.class);
    target.increaseVerticesValueImageButton = Utils.findRequiredViewAsType(source, R.id.rectangle_increase_vertices_value, "field 'increaseVerticesValueImageButton'", ImageButton.class);
    target.decreaseBoundariesValueImageButton = Utils.findRequiredViewAsType(source, R.id.rectangle_decrease_boundaries_value, "field 'decreaseBoundariesValueImageButton'", ImageButton.class);
    target.increaseBoundariesValueImageButton = Utils.findRequiredViewAsType(source, R.id.rectangle_increase_boundaries_value, "field 'increaseBoundariesValueImageButton'", ImageButton.class);
    target.decreaseGuidesValueImageButton = Utils.findRequiredViewAsType(source, R.id.rectangle_decrease_guides_value, "field 'decreaseGuidesValueImageButton'", ImageButton.class);
    target.increaseGuidesValueImageButton = Utils.findRequiredViewAsType(source, R.id.rectangle_increase_guides_value, "field 'increaseGuidesValueImageButton'", ImageButton.class);
    // The light control is bound as a Button together with a separate TextView. Both are required,
    // so a layout without the label fails to bind.
    target.rectangleLightButton = Utils.findRequiredViewAsType(source, R.id.rectangle_light_button, "field 'rectangleLightButton'", Button.class);
    target.rectangleLightTextView = Utils.findRequiredViewAsType(source, R.id.rectangle_light_textview, "field 'rectangleLightTextView'", TextView.class);
    // Three LinearLayout containers, for fill colors, general colors and stroke colors. All three
    // have the same type, so a mixed-up id binds the wrong container without any error.
    target.rectangleFillQuickOptionColorContainer = Utils.findRequiredViewAsType(source, R.id.rectangle_fill_quick_color_container, "field 'rectangleFillQuickOptionColorContainer'", LinearLayout.class);
    target.rectangleQuickOptionColorContainer = Utils.findRequiredViewAsType(source, R.id.rectangle_quick_color_container, "field 'rectangleQuickOptionColorContainer'", LinearLayout.class);
    target.rectangleQuickOptionStrokeColorContainer = Utils.findRequiredViewAsType(source, R.id.rectangle_stroke_quick_color_container, "field 'rectangleQuickOptionStrokeColorContainer'", LinearLayout.class);
  }

  /**
   * Subclasses overriding this must call super, or the view fields below stay referenced.
   */
  @Override
  @CallSuper
  public void unbind() {
    ToolRectangleOptionHelper target = this.target;
    // A second unbind throws here, because the first one already set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so this binding releases the helper, even though the fields below are still
    // nulled through the local copy.
    this.target = null;

    // Every field set in the constructor is nulled here, 32 in all. A new view field needs both an
    // assignment above and a reset here, or it keeps the view tree reachable after unbind.
    target.rectangleTabHost = null;
    target.rectangleSize1 = null;
    target.rectangleSize2 = null;
    target.rectangleSize3 = null;
    target.rectangleSize4 = null;
    target.rectangleSize5 = null;
    target.rectangleSize6 = null;
    target.rectangleColorButton1 = null;
    target.rectangleColorButton2 = null;
    target.rectangleColorButton3 = null;
    target.rectangleColorButton4 = null;
    target.rectangleColorButton5 = null;
    target.rectangleColorButton6 = null;
    target.rectangleFillColorButton1 = null;
    target.rectangleFillColorButton2 = null;
    target.rectangleFillColorButton3 = null;
    target.rectangleFillColorButton4 = null;
    target.rectangleFillColorButton5 = null;
    target.rectangleFillColorButton6 = null;
    target.rectangleStrokeEffectSeekbar = null;
    target.rectangleFillEffectSeekbar = null;
    target.decreaseVerticesValueImageButton = null;
    target.increaseVerticesValueImageButton = null;
    target.decreaseBoundariesValueImageButton = null;
    target.increaseBoundariesValueImageButton = null;
    target.decreaseGuidesValueImageButton = null;
    target.increaseGuidesValueImageButton = null;
    target.rectangleLightButton = null;
    target.rectangleLightTextView = null;
    target.rectangleFillQuickOptionColorContainer = null;
    target.rectangleQuickOptionColorContainer = null;
    target.rectangleQuickOptionStrokeColorContainer = null;
  }
}
