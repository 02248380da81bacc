/*
 * Looks up every view the highlight tool helper uses inside one root view, stores each in a field
 * of that helper, and can later clear those fields again. The constructor does all lookups at
 * once, so the helper's view fields are usable only after it returns and until unbind is called.
 * Both methods share the one target reference. Unbind clears it, so a second unbind fails loudly
 * instead of quietly doing nothing.
 */
package com.qualalor.android.note.helper;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qualalor.R;

public class ToolHighlightOptionHelper_ViewBinding implements Unbinder {
  /**
   * The helper whose fields get filled. It stays referenced until unbind, and null here means the
   * bindings are already cleared.
   */
  private ToolHighlightOptionHelper target;

  /**
   * Must run on the UI thread, and source must be the inflated root holding every id below. If an
   * id is missing or its view has another type, ButterKnife throws an IllegalStateException whose
   * message includes the quoted field description.
   */
  @UiThread
  public ToolHighlightOptionHelper_ViewBinding(ToolHighlightOptionHelper target, View source) {
    this.target = target;

    target.highlightSize1 = Utils.findRequiredViewAsType(source, R.id.highlight_size_1, "field 'highlightSize1'", TextView.class);
    target.highlightSize2 = Utils.findRequiredViewAsType(source, R.id.highlight_size_2, "field 'highlightSize2'", TextView.class);
    target.highlightSize3 = Utils.findRequiredViewAsType(source, R.id.highlight_size_3, "field 'highlightSize3'", TextView.class);
    target.highlightSize4 = Utils.findRequiredViewAsType(source, R.id.highlight_size_4, "field 'highlightSize4'", TextView.class);
    target.highlightSize5 = Utils.findRequiredViewAsType(source, R.id.highlight_size_5, "field 'highlightSize5'", TextView.class);
    target.highlightSize6 = Utils.findRequiredViewAsType(source, R.id.highlight_size_6, "field 'highlightSize6'", TextView.class);
    target.highlightColorButton1 = Utils.findRequiredViewAsType(source, R.id.highlight_color_button_1, "field 'highlightColorButton1'", ImageButton.class);
    target.highlightColorButton2 = Utils.findRequiredViewAsType(source, R.id.highlight_color_button_2, "field 'highlightColorButton2'", ImageButton.class);
    target.highlightColorButton3 = Utils.findRequiredViewAsType(source, R.id.highlight_color_button_3, "field 'highlightColorButton3'", ImageButton.class);
    target.highlightColorButton4 = Utils.findRequiredViewAsType(source, R.id.highlight_color_button_4, "field 'highlightColorButton4'", ImageButton.class);
    target.highlightColorButton5 = Utils.findRequiredViewAsType(source, R.id.highlight_color_button_5, "field 'highlightColorButton5'", ImageButton.class);
    // Unlike the first five color buttons, the sixth is looked up as a plain Button, so the layout
    // must hold a Button or a subclass at this id.
    target.highlightColorButton6 = Utils.findRequiredViewAsType(source, R.id.highlight_color_button_6, "field 'highlightColorButton6'", Button.class);
    target.highlightEffectSeekbar = Utils.findRequiredViewAsType(source, R.id.highlight_effect_seekbar, "field 'highlightEffectSeekbar'", SeekBar.class);
    target.highlightQuickOptionContainer = Utils.findRequiredViewAsType(source, R.id.highlight_quick_container, "field 'highlightQuickOptionContainer'", LinearLayout.class);
    target.highlightQuickOptionColorContainer = Utils.findRequiredViewAsType(source, R.id.highlight_quick_color_container, "field 'highlightQuickOptionColorContainer'", LinearLayout.class);
    target.highlightSizeQuickOptionContainer = Utils.findRequiredViewAsType(source, R.id.highlight_quick_size_container, "field 'highlightSizeQuickOptionContainer'", LinearLayout.class);
  }

  /**
   * Subclasses that override this must call super so the fields below still get cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    ToolHighlightOptionHelper target = this.target;
    // Reached on a second call, because the first call already set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping every view reference lets the view tree be garbage collected even if the helper
    // outlives it. Any helper code that touches these fields afterwards sees null.
    target.highlightSize1 = null;
    target.highlightSize2 = null;
    target.highlightSize3 = null;
    target.highlightSize4 = null;
    target.highlightSize5 = null;
    target.highlightSize6 = null;
    target.highlightColorButton1 = null;
    target.highlightColorButton2 = null;
    target.highlightColorButton3 = null;
    target.highlightColorButton4 = null;
    target.highlightColorButton5 = null;
    target.highlightColorButton6 = null;
    target.highlightEffectSeekbar = null;
    target.highlightQuickOptionContainer = null;
    target.highlightQuickOptionColorContainer = null;
    target.highlightSizeQuickOptionContainer = null;
  }
}
