/*
 * Wires the option panel's views from an inflated layout into the fields of a
 * ToolSelectionOptionHelper, and later releases them. The constructor looks up each view by
 * resource id inside the given root view and stores it on the helper. unbind then sets the same
 * fields back to null. The stored target reference is what unbind checks, so each instance can be
 * unbound only once, and both steps are meant for the UI thread.
 */
package com.qualalor.android.note.helper;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.Switch;
import android.widget.TabHost;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qualalor.R;

/**
 * Implements ButterKnife's Unbinder so the owner can keep this object and call unbind to clear the
 * view fields when the layout is released.
 */
public class ToolSelectionOptionHelper_ViewBinding implements Unbinder {
  /**
   * Helper whose fields get filled. It is set in the constructor and nulled by the first unbind,
   * which is how a repeated unbind is detected.
   */
  private ToolSelectionOptionHelper target;

  /**
   * Binding is eager: when the constructor returns, every listed field of target refers to a view
   * found under source. So source must already hold the inflated layout with all of these ids.
   */
  @UiThread
  public ToolSelectionOptionHelper_ViewBinding(ToolSelectionOptionHelper target, View source) {
    this.target = target;

    // Each lookup searches source's subtree for the id and casts the view to the given class. A
    // missing view or a view of another type makes the call throw, and the quoted text names the
    // field in that error. The binding fails instead of leaving a field null.
    target.selectionTabHost = Utils.findRequiredViewAsType(source, R.id.selection_tab_host, "field 'selectionTabHost'", TabHost.class);
    target.selectionToolTypeRadioGroup = Utils.findRequiredViewAsType(source, R.id.selection_tool_type, "field 'selectionToolTypeRadioGroup'", RadioGroup.class);
    // This toggle, the next two, and the four apply-to toggles below are looked up as Switch even
    // though their field names end in Checkbox. Code using these fields gets Switch instances.
    target.selectionEnableMultiPasteCheckbox = Utils.findRequiredViewAsType(source, R.id.selection_enable_multi_paste, "field 'selectionEnableMultiPasteCheckbox'", Switch.class);
    target.selectionEnableSingleSelectionCheckbox = Utils.findRequiredViewAsType(source, R.id.selection_enable_single_selection, "field 'selectionEnableSingleSelectionCheckbox'", Switch.class);
    target.selectionPreserveAspectRatioCheckbox = Utils.findRequiredViewAsType(source, R.id.selection_preserve_aspect_ratio, "field 'selectionPreserveAspectRatioCheckbox'", Switch.class);
    target.selectionApplyToWritingCheckbox = Utils.findRequiredViewAsType(source, R.id.selection_apply_writing, "field 'selectionApplyToWritingCheckbox'", Switch.class);
    target.selectionApplyToHighlightingCheckbox = Utils.findRequiredViewAsType(source, R.id.selection_apply_highlight, "field 'selectionApplyToHighlightingCheckbox'", Switch.class);
    target.selectionApplyToImagesCheckbox = Utils.findRequiredViewAsType(source, R.id.selection_apply_images, "field 'selectionApplyToImagesCheckbox'", Switch.class);
    target.selectionApplyToShapesCheckbox = Utils.findRequiredViewAsType(source, R.id.selection_apply_shapes, "field 'selectionApplyToShapesCheckbox'", Switch.class);
    // Unlike the toggles above, the step-movement checkbox and the vertices, boundaries and guides
    // checkboxes are plain CheckBox views.
    target.selectionStepMovementCheckbox = Utils.findRequiredViewAsType(source, R.id.selection_step_movement, "field 'selectionStepMovementCheckbox'", CheckBox.class);
    target.selectionVerticesCheckbox = Utils.findRequiredViewAsType(source, R.id.selection_vertices, "field 'selectionVerticesCheckbox'", CheckBox.class);
    target.selectionBoundariesCheckbox = Utils.findRequiredViewAsType(source, R.id.selection_boundaries, "field 'selectionBoundariesCheckbox'", CheckBox.class);
    target.selectionGuidesCheckbox = Utils.findRequiredViewAsType(source, R.id.selection_guides, "field 'selectionGuidesCheckbox'", CheckBox.class);
    // Vertices, boundaries and guides each get a value TextView followed by a decrease and an
    // increase ImageButton. The ids are case-sensitive and must match the layout exactly, as with
    // vertices_Value here.
    target.selectionVerticesValueTextView = Utils.findRequiredViewAsType(source, R.id.vertices_Value, "field 'selectionVerticesValueTextView'", TextView.class);
    target.decreaseVerticesValueImageButton = Utils.findRequiredViewAsType(source, R.id.selection_decrease_vertices_value, "field 'decreaseVerticesValueImageButton'", ImageButton.class);
    target.increaseVerticesValueImageButton = Utils.findRequiredViewAsType(source, R.id.selection_increase_vertices_value, "field 'increaseVerticesValueImageButton'", ImageButton.class);
    target.selectionBoundariesValueTextView = Utils.findRequiredViewAsType(source, R.id.boundaries_value, "field 'selectionBoundariesValueTextView'", TextView.class);
    target.decreaseBoundariesValueImageButton = Utils.findRequiredViewAsType(source, R.id.selection_decrease_boundaries_value, "field 'decreaseBoundariesValueImageButton'", ImageButton.class);
    target.increaseBoundariesValueImageButton = Utils.findRequiredViewAsType(source, R.id.selection_increase_boundaries_value, "field 'increaseBoundariesValueImageButton'", ImageButton.class);
    target.selectionGuidesValueTextView = Utils.findRequiredViewAsType(source, R.id.guides_value, "field 'selectionGuidesValueTextView'", TextView.class);
    target.decreaseGuidesValueImageButton = Utils.findRequiredViewAsType(source, R.id.selection_decrease_guides_value, "field 'decreaseGuidesValueImageButton'", ImageButton.class);
    target.increaseGuidesValueImageButton = Utils.findRequiredViewAsType(source, R.id.selection_increase_guides_value, "field 'increaseGuidesValueImageButton'", ImageButton.class);
    // A Button and a TextView bound under the selection_light ids.
    target.selectionLightButton = Utils.findRequiredViewAsType(source, R.id.selection_light_button, "field 'selectionLightButton'", Button.class);
    target.selectionLightTextView = Utils.findRequiredViewAsType(source, R.id.selection_light_textview, "field 'selectionLightTextView'", TextView.class);
    // Two LinearLayout containers for quick options, followed by the five ImageButtons of the
    // quick row.
    target.selectionQuickOptionContainer = Utils.findRequiredViewAsType(source, R.id.selection_quick_container, "field 'selectionQuickOptionContainer'", LinearLayout.class);
    target.selectionApplyOnQuickOptionContainer = Utils.findRequiredViewAsType(source, R.id.selection_apply_on_quick_container, "field 'selectionApplyOnQuickOptionContainer'", LinearLayout.class);
    target.quickRectangleSelection = Utils.findRequiredViewAsType(source, R.id.Quick_rectangle_selection, "field 'quickRectangleSelection'", ImageButton.class);
    target.quickLassoSelection = Utils.findRequiredViewAsType(source, R.id.quick_lasso_selection, "field 'quickLassoSelection'", ImageButton.class);
    target.quickEnableMultiPaste = Utils.findRequiredViewAsType(source, R.id.quick_enable_multi_paste, "field 'quickEnableMultiPaste'", ImageButton.class);
    target.quickEnableSingleSelection = Utils.findRequiredViewAsType(source, R.id.quick_enable_single_selection, "field 'quickEnableSingleSelection'", ImageButton.class);
    target.quickPreserveAspectRatio = Utils.findRequiredViewAsType(source, R.id.quick_preserve_aspect_ratio, "field 'quickPreserveAspectRatio'", ImageButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies the field to a local before clearing it, so the nulling below can still reach the
    // helper.
    ToolSelectionOptionHelper target = this.target;
    // A second call finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the view fields, so this binding stops referring to the helper.
    this.target = null;

    // Nulls exactly the fields the constructor set, in the same order, so the helper stops holding
    // views of the released layout. Any binding added to the constructor needs a matching line
    // here.
    target.selectionTabHost = null;
    target.selectionToolTypeRadioGroup = null;
    target.selectionEnableMultiPasteCheckbox = null;
    target.selectionEnableSingleSelectionCheckbox = null;
    target.selectionPreserveAspectRatioCheckbox = null;
    target.selectionApplyToWritingCheckbox = null;
    target.selectionApplyToHighlightingCheckbox = null;
    target.selectionApplyToImagesCheckbox = null;
    target.selectionApplyToShapesCheckbox = null;
    target.selectionStepMovementCheckbox = null;
    target.selectionVerticesCheckbox = null;
    target.selectionBoundariesCheckbox = null;
    target.selectionGuidesCheckbox = null;
    target.selectionVerticesValueTextView = null;
    target.decreaseVerticesValueImageButton = null;
    target.increaseVerticesValueImageButton = null;
    target.selectionBoundariesValueTextView = null;
    target.decreaseBoundariesValueImageButton = null;
    target.increaseBoundariesValueImageButton = null;
    target.selectionGuidesValueTextView = null;
    target.decreaseGuidesValueImageButton = null;
    target.increaseGuidesValueImageButton = null;
    target.selectionLightButton = null;
    target.selectionLightTextView = null;
    target.selectionQuickOptionContainer = null;
    target.selectionApplyOnQuickOptionContainer = null;
    target.quickRectangleSelection = null;
    target.quickLassoSelection = null;
    target.quickEnableMultiPaste = null;
    target.quickEnableSingleSelection = null;
    target.quickPreserveAspectRatio = null;
  }
}
