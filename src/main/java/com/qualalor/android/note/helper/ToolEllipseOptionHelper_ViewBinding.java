/*
 * Looks up, by resource id, the views of the ellipse tool's option panel and stores them in the
 * fields of a ToolEllipseOptionHelper, then lets those references be dropped again. Construction
 * does all lookups against one source view; unbind nulls the same fields in the same order and
 * forgets the helper. The call order is fixed: construct once, then unbind at most once, since a
 * second unbind throws. Each field written here must be visible from this package, and both lists
 * must stay in step when a view is added or removed.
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

/**
 * Implements ButterKnife's Unbinder so the owner can keep this object and release the bound views
 * later through the interface alone.
 */
public class ToolEllipseOptionHelper_ViewBinding implements Unbinder {
  /**
   * Holds the helper whose fields were filled; null after unbind, which is also how a repeated
   * unbind is detected.
   */
  private ToolEllipseOptionHelper target;

  /**
   * Annotated for the UI thread because it reads the view hierarchy; source must be the inflated
   * layout, or an ancestor of it, that contains every id used below, and target must be non-null
   * or the first assignment fails.
   */
  @UiThread
  public ToolEllipseOptionHelper_ViewBinding(ToolEllipseOptionHelper target, View source) {
    this.target = target;

    // findRequiredViewAsType searches source for the id and casts the result to the given class,
    // throwing if the view is absent or of another type; the quoted field name only feeds that
    // error message.
    target.ellipseTabHost = Utils.findRequiredViewAsType(source, R.id.ellipse_tab_host, "field 'ellipseTabHost'", TabHost.class);
    target.ellipseSize1 = Utils.findRequiredViewAsType(source, R.id.ellipse_size_1, "field 'ellipseSize1'", TextView.class);
    target.ellipseSize2 = Utils.findRequiredViewAsType(source, R.id.ellipse_size_2, "field 'ellipseSize2'", TextView.class);
    target.ellipseSize3 = Utils.findRequiredViewAsType(source, R.id.ellipse_size_3, "field 'ellipseSize3'", TextView.class);
    target.ellipseSize4 = Utils.findRequiredViewAsType(source, R.id.ellipse_size_4, "field 'ellipseSize4'", TextView.class);
    target.ellipseSize5 = Utils.findRequiredViewAsType(source, R.id.ellipse_size_5, "field 'ellipseSize5'", TextView.class);
    target.ellipseSize6 = Utils.findRequiredViewAsType(source, R.id.ellipse_size_6, "field 'ellipseSize6'", TextView.class);
    // Colour buttons one to five are ImageButtons, so the layout must declare those ids with
    // ImageButton or a subclass.
    target.ellipseColorButton1 = Utils.findRequiredViewAsType(source, R.id.ellipse_color_button_1, "field 'ellipseColorButton1'", ImageButton.class);
    target.ellipseColorButton2 = Utils.findRequiredViewAsType(source, R.id.ellipse_color_button_2, "field 'ellipseColorButton2'", ImageButton.class);
    target.ellipseColorButton3 = Utils.findRequiredViewAsType(source, R.id.ellipse_color_button_3, "field 'ellipseColorButton3'", ImageButton.class);
    target.ellipseColorButton4 = Utils.findRequiredViewAsType(source, R.id.ellipse_color_button_4, "field 'ellipseColorButton4'", ImageButton.class);
    target.ellipseColorButton5 = Utils.findRequiredViewAsType(source, R.id.ellipse_color_button_5, "field 'ellipseColorButton5'", ImageButton.class);
    // The sixth stroke colour slot is looked up as a plain Button, unlike slots one to five, so
    // its layout view and the helper's field must be Button-compatible.
    target.ellipseColorButton6 = Utils.findRequiredViewAsType(source, R.id.ellipse_color_button_6, "field 'ellipseColorButton6'", Button.class);
    target.ellipseFillColorButton1 = Utils.findRequiredViewAsType(source, R.id.ellipse_fill_color_button_1, "field 'ellipseFillColorButton1'", ImageButton.class);
    target.ellipseFillColorButton2 = Utils.findRequiredViewAsType(source, R.id.ellipse_fill_color_button_2, "field 'ellipseFillColorButton2'", ImageButton.class);
    target.ellipseFillColorButton3 = Utils.findRequiredViewAsType(source, R.id.ellipse_fill_color_button_3, "field 'ellipseFillColorButton3'", ImageButton.class);
    target.ellipseFillColorButton4 = Utils.findRequiredViewAsType(source, R.id.ellipse_fill_color_button_4, "field 'ellipseFillColorButton4'", ImageButton.class);
    target.ellipseFillColorButton5 = Utils.findRequiredViewAsType(source, R.id.ellipse_fill_color_button_5, "field 'ellipseFillColorButton5'", ImageButton.class);
    // The sixth fill slot follows the same pattern as the stroke slots: Button here, ImageButton
    // for slots one to five.
    target.ellipseFillColorButton6 = Utils.findRequiredViewAsType(source, R.id.ellipse_fill_color_button_6, "field 'ellipseFillColorButton6'", Button.class);
    // Two separate seek bars, one for the stroke effect and one for the fill effect, are bound so
    // the helper can read or listen to each independently.
    target.ellipseStrokeEffectSeekbar = Utils.findRequiredViewAsType(source, R.id.ellipse_stroke_effect_seekbar, "field 'ellipseStrokeEffectSeekbar'", SeekBar.class);
    target.ellipseFillEffectSeekbar = Utils.findRequiredViewAsType(source, R.id.ellipse_fill_effect_seekbar, "field 'ellipseFillEffectSeekbar'", SeekBar.class);
    // Three decrease/increase pairs (vertices, boundaries, guides) are bound as ImageButtons; each
    // pair must stay together here and in unbind.
    target.decreaseVerticesValueImageButton = Utils.findRequiredViewAsType(source, R.id.ellipse_decrease_vertices_value, "field 'decreaseVerticesValueImageButton'", ImageButton.class);
    target.increaseVerticesValueImageButton = Utils.findRequiredViewAsType(source, R.id.ellipse_increase_vertices_value, "field 'increaseVerticesValueImageButton'", ImageButton.class);
    target.decreaseBoundariesValueImageButton = Utils.findRequiredViewAsType(source, R.id.ellipse_decrease_boundaries_value, "field 'decreaseBoundariesValueImageButton'", ImageButton.class);
    target.increaseBoundariesValueImageButton = Utils.findRequiredViewAsType(source, R.id.ellipse_increase_boundaries_value, "field 'increaseBoundariesValueImageButton'", ImageButton.class);
    target.decreaseGuidesValueImageButton = Utils.findRequiredViewAsType(source, R.id.ellipse_decrease_guides_value, "field 'decreaseGuidesValueImageButton'", ImageButton.class);
    target.increaseGuidesValueImageButton = Utils.findRequiredViewAsType(source, R.id.ellipse_increase_guides_value, "field 'increaseGuidesValueImageButton'", ImageButton.class);
    target.ellipseLightButton = Utils.findRequiredViewAsType(source, R.id.ellipse_light_button, "field 'ellipseLightButton'", Button.class);
    target.ellipseLightTextView = Utils.findRequiredViewAsType(source, R.id.ellipse_light_textview, "field 'ellipseLightTextView'", TextView.class);
    // The three quick-colour containers are LinearLayouts, so the layout must use that type (or a
    // subclass) for these ids.
    target.ellipseFillQuickOptionColorContainer = Utils.findRequiredViewAsType(source, R.id.ellipse_fill_quick_color_container, "field 'ellipseFillQuickOptionColorContainer'", LinearLayout.class);
    target.ellipseQuickOptionColorContainer = Utils.findRequiredViewAsType(source, R.id.ellipse_quick_color_container, "field 'ellipseQuickOptionColorContainer'", LinearLayout.class);
    target.ellipseQuickOptionStrokeColorContainer = Utils.findRequiredViewAsType(source, R.id.ellipse_stroke_quick_color_container, "field 'ellipseQuickOptionStrokeColorContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ToolEllipseOptionHelper target = this.target;
    // A second call finds target already null and throws, so callers must unbind exactly once per
    // binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields so this object no longer keeps the helper
    // reachable, even if a later step fails.
    this.target = null;

    // Nulling every field lets the helper outlive its views without holding them; any later use of
    // these fields in the helper will see null.
    target.ellipseTabHost = null;
    target.ellipseSize1 = null;
    target.ellipseSize2 = null;
    target.ellipseSize3 = null;
    target.ellipseSize4 = null;
    target.ellipseSize5 = null;
    target.ellipseSize6 = null;
    target.ellipseColorButton1 = null;
    target.ellipseColorButton2 = null;
    target.ellipseColorButton3 = null;
    target.ellipseColorButton4 = null;
    target.ellipseColorButton5 = null;
    target.ellipseColorButton6 = null;
    target.ellipseFillColorButton1 = null;
    target.ellipseFillColorButton2 = null;
    target.ellipseFillColorButton3 = null;
    target.ellipseFillColorButton4 = null;
    target.ellipseFillColorButton5 = null;
    target.ellipseFillColorButton6 = null;
    target.ellipseStrokeEffectSeekbar = null;
    target.ellipseFillEffectSeekbar = null;
    target.decreaseVerticesValueImageButton = null;
    target.increaseVerticesValueImageButton = null;
    target.decreaseBoundariesValueImageButton = null;
    target.increaseBoundariesValueImageButton = null;
    target.decreaseGuidesValueImageButton = null;
    target.increaseGuidesValueImageButton = null;
    target.ellipseLightButton = null;
    target.ellipseLightTextView = null;
    target.ellipseFillQuickOptionColorContainer = null;
    target.ellipseQuickOptionColorContainer = null;
    // This must be the last field cleared in the list; any new binding added to the constructor
    // needs a matching line here.
    target.ellipseQuickOptionStrokeColorContainer = null;
  }
}
