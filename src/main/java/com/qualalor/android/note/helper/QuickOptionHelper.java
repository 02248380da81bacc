/*
 * Shows or hides the tablet-only parts of the quick option area and collapses the quick option
 * panels owned by the other tool helpers. The views come from Butter Knife bindings. The
 * constructor stores the activity and immediately runs init, which sets visibility from
 * activity.isTablet(). setInvisible overrides the NoteHelper method and leaves this class's own
 * fields alone. It reaches seven containers through getters inherited from NoteHelper, so those
 * helpers and their containers must exist before it is called.
 */
package com.qualalor.android.note.helper;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.qualalor.R;
import com.qualalor.android.note.activity.MainActivity;

public class QuickOptionHelper extends NoteHelper {

    @BindView(R.id.stroke_size_quick_container)
    LinearLayout strokeQuickOptionSizeContainer;
    @BindView(R.id.highlight_size_quick_container)
    LinearLayout highlightQuickOptionSizeContainer;
    @BindView(R.id.line_size_quick_container)
    LinearLayout lineQuickOptionSizeContainer;
    @BindView(R.id.rectangle_stroke_quick_container)
    LinearLayout rectangleQuickOptionStrokeColorContainer;
    @BindView(R.id.ellipse_stroke_quick_container)
    LinearLayout ellipseQuickOptionStrokeColorContainer;
    @BindView(R.id.eraser_size_quick_container)
    LinearLayout eraserQuickOptionSizeContainer;
    @BindView(R.id.quick_type_setting_container)
    LinearLayout selectionQuickTabletContainer;
    @BindView(R.id.quick_setting_container)
    LinearLayout selectionQuickSettingTabletContainer;
    /**
     * quickGalleryImage and quickReadingMode keep the visibility the layout declares; init changes
     * only the other nine bound views.
     */
    @BindView(R.id.quick_gallery)
    ImageButton quickGalleryImage;
    @BindView(R.id.quick_reading_mode)
    ImageButton quickReadingMode;
    @BindView(R.id.tablet_toggle_quick_action)
    ImageButton quickToggleQuickAction;


    public QuickOptionHelper(MainActivity activity) {
        super(activity);
        this.activity = activity;
        init();
    }

    /**
     * Called from the constructor, and the tablet check is not repeated, so a later change in
     * isTablet has no effect unless init runs again. GONE rather than INVISIBLE removes the views
     * from layout, so on phones they take no space.
     */
    public void init() {
        if (activity.isTablet()) {
            strokeQuickOptionSizeContainer.setVisibility(View.VISIBLE);
            highlightQuickOptionSizeContainer.setVisibility(View.VISIBLE);
            lineQuickOptionSizeContainer.setVisibility(View.VISIBLE);
            rectangleQuickOptionStrokeColorContainer.setVisibility(View.VISIBLE);
            ellipseQuickOptionStrokeColorContainer.setVisibility(View.VISIBLE);
            eraserQuickOptionSizeContainer.setVisibility(View.VISIBLE);
            selectionQuickTabletContainer.setVisibility(View.VISIBLE);
            selectionQuickSettingTabletContainer.setVisibility(View.VISIBLE);
            quickToggleQuickAction.setVisibility(View.VISIBLE);
        } else {
            strokeQuickOptionSizeContainer.setVisibility(View.GONE);
            highlightQuickOptionSizeContainer.setVisibility(View.GONE);
            lineQuickOptionSizeContainer.setVisibility(View.GONE);
            rectangleQuickOptionStrokeColorContainer.setVisibility(View.GONE);
            ellipseQuickOptionStrokeColorContainer.setVisibility(View.GONE);
            eraserQuickOptionSizeContainer.setVisibility(View.GONE);
            selectionQuickTabletContainer.setVisibility(View.GONE);
            selectionQuickSettingTabletContainer.setVisibility(View.GONE);
            quickToggleQuickAction.setVisibility(View.GONE);
        }
    }

    /**
     * Sets each container to GONE unconditionally, so repeated calls leave the same state.
     */
    @Override
    public void setInvisible() {
        getStrokeOptionHelper().getStrokeQuickOptionContainer().setVisibility(View.GONE);
        getHighlightOptionHelper().getHighlightQuickOptionContainer().setVisibility(View.GONE);
        getLineOptionHelper().getLineQuickOptionContainer().setVisibility(View.GONE);
        getRectangleOptionHelper().getRectangleFillQuickOptionColorContainer().setVisibility(View.GONE);
        getEllipseOptionHelper().getEllipseFillQuickOptionColorContainer().setVisibility(View.GONE);
        getEraserOptionHelper().getEraserQuickOptionContainer().setVisibility(View.GONE);
        getSelectionOptionHelper().getSelectionQuickOptionContainer().setVisibility(View.GONE);
    }
}
