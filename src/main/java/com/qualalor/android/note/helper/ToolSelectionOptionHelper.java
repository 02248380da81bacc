/*
 * Builds and drives the selection tool's option panel: a two-tab panel of switches, checkboxes and
 * step counters, plus a row of quick buttons, all kept in step with values held by the tool option
 * service. The constructor runs load(), which sets up the tabs, tints the icons and attaches every
 * listener, and then onDataLoaded(), which reads the stored settings and pushes each one through
 * the same setter methods the listeners use. Each boolean setting has one setter that writes the
 * service, checks its Switch and selects its quick button, so either control can change the
 * setting and both stay in agreement. The three allowance values are held in their TextViews and
 * are stepped between 0 and 30.
 */
package com.qualalor.android.note.helper;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TabHost;
import android.widget.TextView;

import butterknife.BindView;

import com.qualalor.R;
import com.qualalor.android.note.activity.MainActivity;

import calbetix.enums.ToolShapeEnum;

/**
 * Extends ToolOptionHelper and relies on activity, find, getToolOptionService,
 * getAndroidStringService, setTabText, applyTheme, setTabHeight, selectionSlideLayout and
 * selectionTypeImageButton, none of which are declared in this class.
 */
public class ToolSelectionOptionHelper extends ToolOptionHelper {

    /**
     * Host for the "General" and "Auto Assistance" tabs that load() builds; it starts with no tabs
     * until then.
     */
    @BindView(R.id.selection_tab_host)
    TabHost selectionTabHost;
    @BindView(R.id.selection_light_button)
    Button selectionLightButton;
    /**
     * Stays hidden except for a timed hint shown after selectionLightButton is tapped.
     */
    @BindView(R.id.selection_light_textview)
    TextView selectionLightTextView;

    /**
     * Holds the R.id.rectangle and R.id.lasso choices; its listener and
     * rectangleSelection()/lassoSelection() call each other, and the loop ends because check()
     * does nothing once the id is already checked.
     */
    @BindView(R.id.selection_tool_type)
    RadioGroup selectionToolTypeRadioGroup;
    /**
     * Each of these Switches is paired with a quick ImageButton and is written only through the
     * matching setter below, whose setChecked call re-enters that setter once, and only when the
     * checked state actually changes.
     */
    @BindView(R.id.selection_enable_multi_paste)
    Switch selectionEnableMultiPasteCheckbox;
    @BindView(R.id.selection_enable_single_selection)
    Switch selectionEnableSingleSelectionCheckbox;
    @BindView(R.id.selection_preserve_aspect_ratio)
    Switch selectionPreserveAspectRatioCheckbox;
    @BindView(R.id.selection_apply_writing)
    Switch selectionApplyToWritingCheckbox;
    @BindView(R.id.selection_apply_highlight)
    Switch selectionApplyToHighlightingCheckbox;
    @BindView(R.id.selection_apply_images)
    Switch selectionApplyToImagesCheckbox;
    @BindView(R.id.selection_apply_shapes)
    Switch selectionApplyToShapesCheckbox;
    @BindView(R.id.selection_apply_on_quick_container)
    LinearLayout selectionApplyOnQuickOptionContainer;
    /**
     * Handed out unchanged by getSelectionQuickOptionContainer(); this class does nothing else
     * with it.
     */
    @BindView(R.id.selection_quick_container)
    LinearLayout selectionQuickOptionContainer;


    // Options
    @BindView(R.id.selection_step_movement)
    CheckBox selectionStepMovementCheckbox;
    /**
     * Each smart mode option is a CheckBox plus a TextView holding its allowance, stepped by a
     * decrease and an increase button within 0 to 30.
     */
    @BindView(R.id.selection_vertices)
    CheckBox selectionVerticesCheckbox;
    /**
     * The displayed text is the only local copy of the vertex allowance; the step buttons parse it
     * back each time before changing it.
     */
    @BindView(R.id.vertices_Value)
    TextView selectionVerticesValueTextView;
    @BindView(R.id.selection_decrease_vertices_value)
    ImageButton decreaseVerticesValueImageButton;
    @BindView(R.id.selection_increase_vertices_value)
    ImageButton increaseVerticesValueImageButton;
    @BindView(R.id.selection_boundaries)
    CheckBox selectionBoundariesCheckbox;
    @BindView(R.id.boundaries_value)
    TextView selectionBoundariesValueTextView;
    @BindView(R.id.selection_decrease_boundaries_value)
    ImageButton decreaseBoundariesValueImageButton;
    @BindView(R.id.selection_increase_boundaries_value)
    ImageButton increaseBoundariesValueImageButton;
    @BindView(R.id.selection_guides)
    CheckBox selectionGuidesCheckbox;
    @BindView(R.id.guides_value)
    TextView selectionGuidesValueTextView;
    @BindView(R.id.selection_decrease_guides_value)
    ImageButton decreaseGuidesValueImageButton;
    @BindView(R.id.selection_increase_guides_value)
    ImageButton increaseGuidesValueImageButton;

    // Quick Options
    @BindView(R.id.quick_enable_multi_paste)
    ImageButton quickEnableMultiPaste;
    /**
     * These quick buttons keep their on/off flag in the view's selected state; a click passes the
     * negation of that state to the setter.
     */
    @BindView(R.id.quick_enable_single_selection)
    ImageButton quickEnableSingleSelection;
    @BindView(R.id.quick_preserve_aspect_ratio)
    ImageButton quickPreserveAspectRatio;
    /**
     * The rectangle and lasso quick buttons are not toggles: a click always selects that shape,
     * even if it is already selected.
     */
    @BindView(R.id.Quick_rectangle_selection)
    ImageButton quickRectangleSelection;
    @BindView(R.id.quick_lasso_selection)
    ImageButton quickLassoSelection;

    /**
     * Assigned in load() by lookup inside selectionApplyOnQuickOptionContainer, so they are null
     * until load() has run and any setter called before then would fail on them.
     */
    ImageButton applyOnWritingQuickButton;
    ImageButton applyOnHighlightingQuickButton;
    ImageButton applyOnImagesQuickButton;
    ImageButton applyOnShapesQuickButton;


    /**
     * The bound views must already be set once super(activity) returns, because init() immediately
     * dereferences them.
     */
    public ToolSelectionOptionHelper(MainActivity activity) {
        super(activity);
        init();
    }

    /**
     * Order matters: load() attaches the listeners before onDataLoaded() pushes the stored values,
     * so each restored value also passes through a listener and is written back to the service
     * unchanged.
     */
    public void init() {
        load();
        onDataLoaded();
    }

    public void load() {
        // setup() must come before addTab here, since this TabHost comes from a layout rather than
        // from a TabActivity.
        selectionTabHost.setup();
        selectionTabHost.getTabWidget().setDividerDrawable(null);

        // Both tab labels are built by setTabText with the application context, then used as the
        // tab indicators below.
        TextView selectionHeader1 = setTabText(activity.getApplicationContext(), "General");
        TextView selectionHeader2 = setTabText(activity.getApplicationContext(), "Auto Assistance");

        TabHost.TabSpec selectionTab1 = selectionTabHost.newTabSpec("Selection Tab1");
        selectionTab1.setContent(R.id.selection_style_tab);
        selectionTab1.setIndicator(selectionHeader1);
        selectionTabHost.addTab(selectionTab1);

        // This tab's tag is "Selection Tab3"; tags only need to differ from each other, and these
        // two do.
        TabHost.TabSpec selectionTab3 = selectionTabHost.newTabSpec("Selection Tab3");
        selectionTab3.setContent(R.id.selection_smartmode_tab);
        selectionTab3.setIndicator(selectionHeader2);
        selectionTabHost.addTab(selectionTab3);

        applyTheme(selectionTabHost, activity.getApplicationContext(), activity);

        // The General tab layout is fetched and tab index 1, Auto Assistance, is made current
        // before setTabHeight receives both.
        RelativeLayout layout = activity.findViewById(R.id.selection_style_tab);
        selectionTabHost.setCurrentTab(1);
        setTabHeight(layout, selectionTabHost);

        // The lookups are scoped to the container, so these ids resolve only to the views inside
        // it.
        applyOnWritingQuickButton = selectionApplyOnQuickOptionContainer.findViewById(R.id.apply_on_writing);
        applyOnHighlightingQuickButton = selectionApplyOnQuickOptionContainer.findViewById(R.id.apply_on_highlight);
        applyOnImagesQuickButton = selectionApplyOnQuickOptionContainer.findViewById(R.id.apply_on_image);
        applyOnShapesQuickButton = selectionApplyOnQuickOptionContainer.findViewById(R.id.apply_on_shapes);
        // Every quick icon starts with the inactive pageActionColor tint; onDataLoaded() then
        // recolors the ones whose setting is on.
        activity.setTintColor(activity.getColorFromAttribute(activity, R.attr.pageActionColor), applyOnWritingQuickButton, R.drawable.general_tool_pen);
        activity.setTintColor(activity.getColorFromAttribute(activity, R.attr.pageActionColor), applyOnHighlightingQuickButton, R.drawable.general_tool_highlight);
        activity.setTintColor(activity.getColorFromAttribute(activity, R.attr.pageActionColor), applyOnImagesQuickButton, R.drawable.general_action_gallery);
        activity.setTintColor(activity.getColorFromAttribute(activity, R.attr.pageActionColor), applyOnShapesQuickButton, R.drawable.shapes);

        activity.setTintColor(activity.getColorFromAttribute(activity, R.attr.pageActionColor), quickRectangleSelection, R.drawable.dotted_square);
        activity.setTintColor(activity.getColorFromAttribute(activity, R.attr.pageActionColor), quickLassoSelection, R.drawable.selection_lasso);
        activity.setTintColor(activity.getColorFromAttribute(activity, R.attr.pageActionColor), quickEnableMultiPaste, R.drawable.multi_paste);
        activity.setTintColor(activity.getColorFromAttribute(activity, R.attr.pageActionColor), quickEnableSingleSelection, R.drawable.single_selection);
        activity.setTintColor(activity.getColorFromAttribute(activity, R.attr.pageActionColor), quickPreserveAspectRatio, R.drawable.aspect_ratio);

        // Button Events
        selectionLightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectionLightTextView.setVisibility(View.VISIBLE);
                selectionLightTextView.setText("Only applied over grid page format");
                // Each tap posts its own hide; tapping again within 3000 ms leaves the earlier
                // runnable queued, so the text hides 3000 ms after the first tap, not the last.
                selectionLightTextView.postDelayed(new Runnable() {
                    public void run() {
                        selectionLightTextView.setVisibility(View.GONE);
                    }
                }, 3000L);
            }
        });
        // Tapping the transparent area above the panel closes it: the panel is set INVISIBLE and
        // then plays the activity's slide-down animation.
        find(R.id.selection_option_top_invisible_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectionSlideLayout.setVisibility(View.INVISIBLE);
                selectionSlideLayout.startAnimation(activity.slideDownAnimation);
            }
        });

        // Tool Selection
        selectionToolTypeRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any other checked id, such as -1 after the group is cleared, is ignored.
                if (checkedId == R.id.rectangle) rectangleSelection();
                else if (checkedId == R.id.lasso) lassoSelection();
            }
        });
        // The Switch listeners only forward to the setters; when a setter caused the change, the
        // forwarded call repeats the service write with the same value and its own setChecked is
        // then a no-op.
        selectionEnableMultiPasteCheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                enableMultiPaste(isChecked);
            }
        });
        selectionEnableSingleSelectionCheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                enableSingleSelection(isChecked);
            }
        });
        selectionPreserveAspectRatioCheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                preserveAspectRatio(isChecked);
            }
        });

        // Layer Selection
        selectionApplyToWritingCheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                applyOnWriting(isChecked);
            }
        });
        selectionApplyToHighlightingCheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                applyOnHighlighting(isChecked);
            }
        });
        selectionApplyToImagesCheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                applyOnImages(isChecked);
            }
        });
        selectionApplyToShapesCheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                applyOnShapes(isChecked);
            }
        });

        // Smart Mode
        selectionStepMovementCheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Smart mode checkboxes write straight to the service; unlike the Switches they
                // have no setter and no quick button to keep in step.
                getToolOptionService().selectionStepMovement(isChecked);
            }
        });
        selectionVerticesCheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                getToolOptionService().selectionAutoPointConnect(isChecked);
            }
        });
        selectionBoundariesCheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                getToolOptionService().selectionAutoBoundaryConnect(isChecked);
            }
        });
        selectionGuidesCheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                getToolOptionService().selectionAutoGuideConnect(isChecked);
            }
        });

        // Step buttons read the TextView, move the value by one inside the limits, then update the
        // text and the service together; for example, text "5" plus a decrease gives text "4" and
        // an allowance of 4.
        decreaseVerticesValueImageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int value = getAndroidStringService().toInt(selectionVerticesValueTextView.getText().toString());
                // Lower bound 0: a decrease at "0" changes neither the text nor the service.
                if (value > 0) {
                    value = value - 1;
                    selectionVerticesValueTextView.setText(Integer.toString(value));
                    getToolOptionService().selectionAutoPointConnectAllowance(value);
                }
            }
        });
        increaseVerticesValueImageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int value = getAndroidStringService().toInt(selectionVerticesValueTextView.getText().toString());
                // Upper bound 30: text "29" becomes "30" and 30 is sent, while a further tap at 30
                // does nothing; a stored value above 30 can only be stepped down.
                if (value < 30) {
                    value = value + 1;
                    selectionVerticesValueTextView.setText(Integer.toString(value));
                    getToolOptionService().selectionAutoPointConnectAllowance(value);
                }
            }
        });
        decreaseBoundariesValueImageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same stepping as the vertex counter, applied to the boundary allowance and its
                // TextView.
                int value = getAndroidStringService().toInt(selectionBoundariesValueTextView.getText().toString());
                if (value > 0) {
                    value = value - 1;
                    selectionBoundariesValueTextView.setText(Integer.toString(value));
                    getToolOptionService().selectionAutoBoundaryConnectAllowance(value);
                }
            }
        });
        increaseBoundariesValueImageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int value = getAndroidStringService().toInt(selectionBoundariesValueTextView.getText().toString());
                if (value < 30) {
                    value = value + 1;
                    selectionBoundariesValueTextView.setText(Integer.toString(value));
                    getToolOptionService().selectionAutoBoundaryConnectAllowance(value);
                }
            }
        });
        decreaseGuidesValueImageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same stepping for the guide allowance; the service is called only when the value
                // actually moves.
                int value = getAndroidStringService().toInt(selectionGuidesValueTextView.getText().toString());
                if (value > 0) {
                    value = value - 1;
                    selectionGuidesValueTextView.setText(Integer.toString(value));
                    getToolOptionService().selectionAutoGuideConnectAllowance(value);
                }
            }
        });
        increaseGuidesValueImageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int value = getAndroidStringService().toInt(selectionGuidesValueTextView.getText().toString());
                if (value < 30) {
                    value = value + 1;
                    selectionGuidesValueTextView.setText(Integer.toString(value));
                    getToolOptionService().selectionAutoGuideConnectAllowance(value);
                }
            }
        });

        // isSelected() always equals the state last passed to applyOnWriting, so a tap flips the
        // setting: a selected button leads to applyOnWriting(false).
        applyOnWritingQuickButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                applyOnWriting(!applyOnWritingQuickButton.isSelected());
            }
        });
        applyOnHighlightingQuickButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                applyOnHighlighting(!applyOnHighlightingQuickButton.isSelected());
            }
        });
        applyOnImagesQuickButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                applyOnImages(!applyOnImagesQuickButton.isSelected());
            }
        });
        applyOnShapesQuickButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                applyOnShapes(!applyOnShapesQuickButton.isSelected());
            }
        });
        quickEnableMultiPaste.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                enableMultiPaste(!quickEnableMultiPaste.isSelected());
            }
        });
        quickEnableSingleSelection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                enableSingleSelection(!quickEnableSingleSelection.isSelected());
            }
        });
        quickPreserveAspectRatio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                preserveAspectRatio(!quickPreserveAspectRatio.isSelected());
            }
        });
        // Goes through the same method as the radio group, so the radio check, shape icon and both
        // quick tints all follow.
        quickRectangleSelection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rectangleSelection();
            }
        });
        quickLassoSelection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lassoSelection();
            }
        });
    }

    public void onDataLoaded() {
        // Only the two listed shapes act; any other constant leaves the radio group, shape icon
        // and both quick tints as load() left them.
        switch (ToolShapeEnum.fromInteger(getToolOptionService().getSelectionToolShape())) {
            case TOOL_SHAPE_RECTANGLE:
                rectangleSelection();
                break;
            case TOOL_SHAPE_LASSO:
                lassoSelection();
                break;
        }
        // Each restored boolean goes through its setter, which writes the same value back to the
        // service and sets the Switch, quick button and tint.
        enableMultiPaste(getToolOptionService().getSelectionMultiPaste());
        enableSingleSelection(getToolOptionService().getSelectionSingleEnable());
        preserveAspectRatio(getToolOptionService().getSelectionPreserveAspectRatio());
        applyOnWriting(getToolOptionService().getSelectionApplyStroke());
        applyOnHighlighting(getToolOptionService().getSelectionApplyHighlighter());
        applyOnImages(getToolOptionService().getSelectionApplyImage());
        applyOnShapes(getToolOptionService().getSelectionApplyShape());

        // setChecked fires the smart mode listener, and with it a service write, only when the
        // stored value differs from the checkbox's current state.
        selectionStepMovementCheckbox.setChecked(getToolOptionService().getSelectionStepMovement());
        selectionVerticesCheckbox.setChecked(getToolOptionService().getSelectionAutoPointConnect());
        // Allowances are shown as plain integer text; this text is what the step buttons later
        // parse and bound-check.
        selectionVerticesValueTextView.setText(Integer.toString(getToolOptionService().getSelectionAutoPointConnectAllowance()));
        selectionBoundariesCheckbox.setChecked(getToolOptionService().getSelectionAutoBoundaryConnect());
        selectionBoundariesValueTextView.setText(Integer.toString(getToolOptionService().getSelectionAutoBoundaryConnectAllowance()));
        selectionGuidesCheckbox.setChecked(getToolOptionService().getSelectionAutoGuideConnect());
        selectionGuidesValueTextView.setText(Integer.toString(getToolOptionService().getSelectionAutoGuideConnectAllowance()));
    }

    public LinearLayout getSelectionQuickOptionContainer() {
        return selectionQuickOptionContainer;
    }

    /**
     * Sets the writing flag in a fixed order: service first, then Switch, then quick button and
     * tint. Writing the service first means that the re-entrant call made by the Switch listener
     * stores the same value rather than an older one.
     */
    public void applyOnWriting(boolean state) {
        getToolOptionService().selectionApplyStroke(state);
        selectionApplyToWritingCheckbox.setChecked(state);
        applyOnWritingQuickButton.setSelected(state);

        // The button was just set to state, so this branch follows state: true tints with
        // TextActionActiveColor, false with pageActionColor.
        if (applyOnWritingQuickButton.isSelected()) {
            activity.setTintColor(activity.getColorFromAttribute(activity, R.attr.TextActionActiveColor), applyOnWritingQuickButton, R.drawable.general_tool_pen);
        } else {
            activity.setTintColor(activity.getColorFromAttribute(activity, R.attr.pageActionColor), applyOnWritingQuickButton, R.drawable.general_tool_pen);
        }
    }

    /**
     * Same three-step pattern for the highlighter layer, tinting the general_tool_highlight icon.
     */
    public void applyOnHighlighting(boolean state) {
        getToolOptionService().selectionApplyHighlighter(state);
        selectionApplyToHighlightingCheckbox.setChecked(state);
        applyOnHighlightingQuickButton.setSelected(state);

        if (applyOnHighlightingQuickButton.isSelected()) {
            activity.setTintColor(activity.getColorFromAttribute(activity, R.attr.TextActionActiveColor), applyOnHighlightingQuickButton, R.drawable.general_tool_highlight);
        } else {
            activity.setTintColor(activity.getColorFromAttribute(activity, R.attr.pageActionColor), applyOnHighlightingQuickButton, R.drawable.general_tool_highlight);
        }
    }

    /**
     * Same pattern for the image layer, tinting the general_action_gallery icon.
     */
    public void applyOnImages(boolean state) {
        getToolOptionService().selectionApplyImage(state);
        selectionApplyToImagesCheckbox.setChecked(state);
        applyOnImagesQuickButton.setSelected(state);

        if (applyOnImagesQuickButton.isSelected()) {
            activity.setTintColor(activity.getColorFromAttribute(activity, R.attr.TextActionActiveColor), applyOnImagesQuickButton, R.drawable.general_action_gallery);
        } else {
            activity.setTintColor(activity.getColorFromAttribute(activity, R.attr.pageActionColor), applyOnImagesQuickButton, R.drawable.general_action_gallery);
        }
    }

    /**
     * Same pattern for the shape layer, tinting the shapes icon.
     */
    public void applyOnShapes(boolean state) {
        getToolOptionService().selectionApplyShape(state);
        selectionApplyToShapesCheckbox.setChecked(state);
        applyOnShapesQuickButton.setSelected(state);

        if (applyOnShapesQuickButton.isSelected()) {
            activity.setTintColor(activity.getColorFromAttribute(activity, R.attr.TextActionActiveColor), applyOnShapesQuickButton, R.drawable.shapes);
        } else {
            activity.setTintColor(activity.getColorFromAttribute(activity, R.attr.pageActionColor), applyOnShapesQuickButton, R.drawable.shapes);
        }
    }

    /**
     * Same pattern for multi paste: service, Switch, quick button selection, then the active or
     * inactive tint.
     */
    public void enableMultiPaste(boolean state) {
        getToolOptionService().selectionMultiPaste(state);
        selectionEnableMultiPasteCheckbox.setChecked(state);
        quickEnableMultiPaste.setSelected(state);

        if (quickEnableMultiPaste.isSelected()) {
            activity.setTintColor(activity.getColorFromAttribute(activity, R.attr.TextActionActiveColor), quickEnableMultiPaste, R.drawable.multi_paste);
        } else {
            activity.setTintColor(activity.getColorFromAttribute(activity, R.attr.pageActionColor), quickEnableMultiPaste, R.drawable.multi_paste);
        }
    }

    /**
     * Same pattern for single selection; the quick button's selected state is what its click
     * handler negates.
     */
    public void enableSingleSelection(boolean state) {
        getToolOptionService().selectionSingleEnable(state);
        selectionEnableSingleSelectionCheckbox.setChecked(state);
        quickEnableSingleSelection.setSelected(state);

        if (quickEnableSingleSelection.isSelected()) {
            activity.setTintColor(activity.getColorFromAttribute(activity, R.attr.TextActionActiveColor), quickEnableSingleSelection, R.drawable.single_selection);
        } else {
            activity.setTintColor(activity.getColorFromAttribute(activity, R.attr.pageActionColor), quickEnableSingleSelection, R.drawable.single_selection);
        }
    }

    /**
     * Same pattern for preserving the aspect ratio, tinting the aspect_ratio icon.
     */
    public void preserveAspectRatio(boolean state) {
        getToolOptionService().selectionPreserveAspectRatio(state);
        selectionPreserveAspectRatioCheckbox.setChecked(state);
        quickPreserveAspectRatio.setSelected(state);

        if (quickPreserveAspectRatio.isSelected()) {
            activity.setTintColor(activity.getColorFromAttribute(activity, R.attr.TextActionActiveColor), quickPreserveAspectRatio, R.drawable.aspect_ratio);
        } else {
            activity.setTintColor(activity.getColorFromAttribute(activity, R.attr.pageActionColor), quickPreserveAspectRatio, R.drawable.aspect_ratio);
        }
    }

    /**
     * Stores the rectangle shape id, checks R.id.rectangle (whose listener calls this method once
     * more before check() becomes a no-op), shows the dotted square on selectionTypeImageButton,
     * and tints rectangle active and lasso inactive so only one looks chosen.
     */
    public void rectangleSelection() {
        getToolOptionService().selectionToolShape(ToolShapeEnum.TOOL_SHAPE_RECTANGLE.getId());

        selectionToolTypeRadioGroup.check(R.id.rectangle);
        selectionTypeImageButton.setImageResource(R.drawable.dotted_square);
        activity.setTintColor(activity.getColorFromAttribute(activity, R.attr.TextActionActiveColor), quickRectangleSelection, R.drawable.dotted_square);
        activity.setTintColor(activity.getColorFromAttribute(activity, R.attr.pageActionColor), quickLassoSelection, R.drawable.selection_lasso);
    }

    /**
     * Mirror of rectangleSelection for the lasso; both methods retint both quick buttons, so the
     * one called last decides which icon looks active.
     */
    public void lassoSelection() {
        getToolOptionService().selectionToolShape(ToolShapeEnum.TOOL_SHAPE_LASSO.getId());

        selectionToolTypeRadioGroup.check(R.id.lasso);
        selectionTypeImageButton.setImageResource(R.drawable.selection_lasso);
        activity.setTintColor(activity.getColorFromAttribute(activity, R.attr.TextActionActiveColor), quickLassoSelection, R.drawable.selection_lasso);
        activity.setTintColor(activity.getColorFromAttribute(activity, R.attr.pageActionColor), quickRectangleSelection, R.drawable.dotted_square);
    }
}
