/*
 * Connects fifteen annotated fields of ToolEraserOptionHelper to views found under a source view,
 * and releases them again. The constructor assigns each field by id from source. unbind works
 * once: it drops the target and sets those same fields back to null.
 */
package com.qualalor.android.note.helper;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qualalor.R;

public class ToolEraserOptionHelper_ViewBinding implements Unbinder
{
    /**
     * Non-null from construction until unbind; unbind uses null to detect a repeated call.
     */
    private ToolEraserOptionHelper target;

    @UiThread
    public ToolEraserOptionHelper_ViewBinding(ToolEraserOptionHelper target, View source)
    {
        this.target = target;

        // findRequiredViewAsType throws an exception carrying the quoted field description if an
        // id is missing or has another view type, so a layout mismatch shows up here instead of as
        // a null later.
        target.eraserSize1 = Utils.findRequiredViewAsType(source, R.id.eraser_size_1, "field 'eraserSize1'", TextView.class);
        target.eraserSize2 = Utils.findRequiredViewAsType(source, R.id.eraser_size_2, "field 'eraserSize2'", TextView.class);
        target.eraserSize3 = Utils.findRequiredViewAsType(source, R.id.eraser_size_3, "field 'eraserSize3'", TextView.class);
        target.eraserSize4 = Utils.findRequiredViewAsType(source, R.id.eraser_size_4, "field 'eraserSize4'", TextView.class);
        target.eraserSize5 = Utils.findRequiredViewAsType(source, R.id.eraser_size_5, "field 'eraserSize5'", TextView.class);
        target.eraserSize6 = Utils.findRequiredViewAsType(source, R.id.eraser_size_6, "field 'eraserSize6'", TextView.class);
        target.hideShapeSwitch = Utils.findRequiredViewAsType(source, R.id.hide_shape_switch, "field 'hideShapeSwitch'", Switch.class);
        target.applyToWritingSwitch = Utils.findRequiredViewAsType(source, R.id.hand_writing_switch, "field 'applyToWritingSwitch'", Switch.class);
        target.applyToHighlightingSwitch = Utils.findRequiredViewAsType(source, R.id.highlighting_switch, "field 'applyToHighlightingSwitch'", Switch.class);
        target.applyToImagesSwitch = Utils.findRequiredViewAsType(source, R.id.images_switch, "field 'applyToImagesSwitch'", Switch.class);
        target.applyToShapesSwitch = Utils.findRequiredViewAsType(source, R.id.shapes_switch, "field 'applyToShapesSwitch'", Switch.class);
        target.clearAllButton = Utils.findRequiredViewAsType(source, R.id.eraser_clear_all, "field 'clearAllButton'", Button.class);
        // load searches the two inner quick containers assigned here for the quick buttons and
        // quick size views, so this binding has to be in place before load runs.
        target.eraserQuickOptionContainer = Utils.findRequiredViewAsType(source, R.id.eraser_quick_container, "field 'eraserQuickOptionContainer'", LinearLayout.class);
        target.eraserApplyOnQuickOptionContainer = Utils.findRequiredViewAsType(source, R.id.eraser_apply_on_quick_container, "field 'eraserApplyOnQuickOptionContainer'", LinearLayout.class);
        target.eraserSizeQuickOptionContainer = Utils.findRequiredViewAsType(source, R.id.eraser_quick_size_container, "field 'eraserSizeQuickOptionContainer'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind()
    {
        ToolEraserOptionHelper target = this.target;
        // Clearing the reference before nulling the fields means this check catches every later
        // call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Only the fifteen bound fields are reset; the quick buttons and quick size views that
        // load assigns keep their references.
        target.eraserSize1 = null;
        target.eraserSize2 = null;
        target.eraserSize3 = null;
        target.eraserSize4 = null;
        target.eraserSize5 = null;
        target.eraserSize6 = null;
        target.hideShapeSwitch = null;
        target.applyToWritingSwitch = null;
        target.applyToHighlightingSwitch = null;
        target.applyToImagesSwitch = null;
        target.applyToShapesSwitch = null;
        target.clearAllButton = null;
        target.eraserQuickOptionContainer = null;
        target.eraserApplyOnQuickOptionContainer = null;
        target.eraserSizeQuickOptionContainer = null;
    }
}
