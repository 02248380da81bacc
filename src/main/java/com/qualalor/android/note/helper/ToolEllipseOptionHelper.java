/*
 * Drives the ellipse tool's option panel: it builds two tabs, paints the stroke and fill color
 * swatches, size labels, effect sliders and auto-assistance controls from values held by
 * getToolOptionService(), and writes each user change back to that service. Construction runs
 * load, which wires listeners and looks up views once, and then onDataLoaded, which copies the
 * stored settings into the widgets. onDataLoaded runs again whenever a color picker's OK button
 * saves a new hot-color list. Each color can be chosen from the panel swatches or from a
 * quick-color row; the two buttons for a slot share one listener, so both rows keep the same
 * highlight. Most listeners also redraw circleColorSquare through setShapeDrawableColor, so the
 * preview follows each stroke, fill or effect change.
 */
package com.qualalor.android.note.helper;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TabHost;
import android.widget.TextView;

import butterknife.BindView;

import com.qualalor.R;
import com.qualalor.android.note.activity.MainActivity;

/**
 * The service is the store and the widgets mirror it; apart from the cached hot-color arrays
 * nothing is kept here. A new control therefore needs both a listener that writes to the service
 * and a line in onDataLoaded that reads from it, or it will show stale values after a picker is
 * confirmed.
 */
public class ToolEllipseOptionHelper extends ToolOptionHelper {

    /**
     * Holds the General and Auto Assistance tabs; load calls setup() on it before adding any tab,
     * as TabHost requires outside a TabActivity.
     */
    @BindView(R.id.ellipse_tab_host)
    TabHost ellipseTabHost;

    @BindView(R.id.ellipse_color_button_1)
    ImageButton ellipseColorButton1;

    @BindView(R.id.ellipse_color_button_2)
    ImageButton ellipseColorButton2;

    @BindView(R.id.ellipse_color_button_3)
    ImageButton ellipseColorButton3;

    @BindView(R.id.ellipse_color_button_4)
    ImageButton ellipseColorButton4;

    @BindView(R.id.ellipse_color_button_5)
    ImageButton ellipseColorButton5;

    /**
     * The sixth slot in each color row is a plain Button that is never tinted from the hot colors;
     * its listener opens a color picker instead of choosing a color.
     */
    @BindView(R.id.ellipse_color_button_6)
    Button ellipseColorButton6;

    @BindView(R.id.ellipse_fill_color_button_1)
    ImageButton ellipseFillColorButton1;

    @BindView(R.id.ellipse_fill_color_button_2)
    ImageButton ellipseFillColorButton2;

    @BindView(R.id.ellipse_fill_color_button_3)
    ImageButton ellipseFillColorButton3;

    @BindView(R.id.ellipse_fill_color_button_4)
    ImageButton ellipseFillColorButton4;

    @BindView(R.id.ellipse_fill_color_button_5)
    ImageButton ellipseFillColorButton5;

    @BindView(R.id.ellipse_fill_color_button_6)
    Button ellipseFillColorButton6;

    /**
     * Both quick-color rows reuse the same child ids, so their buttons are looked up inside each
     * container rather than bound from the activity.
     */
    @BindView(R.id.ellipse_quick_color_container)
    LinearLayout ellipseQuickOptionColorContainer;

    @BindView(R.id.ellipse_fill_quick_color_container)
    LinearLayout ellipseFillQuickOptionColorContainer;

    /**
     * Fill quick-color buttons, assigned by load from ellipseQuickOptionColorContainer; they stay
     * null until load runs, so onDataLoaded must not run first.
     */
    ImageButton ellipseQuickColorButton1;
    ImageButton ellipseQuickColorButton2;
    ImageButton ellipseQuickColorButton3;
    ImageButton ellipseQuickColorButton4;
    ImageButton ellipseQuickColorButton5;
    ImageButton ellipseQuickColorButton6;

    @BindView(R.id.ellipse_stroke_quick_color_container)
    LinearLayout ellipseQuickOptionStrokeColorContainer;

    /**
     * Stroke quick-color buttons, looked up in ellipseQuickOptionStrokeColorContainer; slot
     * numbers match the panel stroke swatches, so slot 2 in both rows shows the same hot color.
     */
    ImageButton ellipseQuickStrokeColorButton1;
    ImageButton ellipseQuickStrokeColorButton2;
    ImageButton ellipseQuickStrokeColorButton3;
    ImageButton ellipseQuickStrokeColorButton4;
    ImageButton ellipseQuickStrokeColorButton5;
    ImageButton ellipseQuickStrokeColorButton6;

    /**
     * Size labels; a tap stores the number parsed from the label's own text, and onDataLoaded
     * highlights the label matching a stored size of 1 to 6.
     */
    @BindView(R.id.ellipse_size_1)
    TextView ellipseSize1;

    @BindView(R.id.ellipse_size_2)
    TextView ellipseSize2;

    @BindView(R.id.ellipse_size_3)
    TextView ellipseSize3;

    @BindView(R.id.ellipse_size_4)
    TextView ellipseSize4;

    @BindView(R.id.ellipse_size_5)
    TextView ellipseSize5;

    @BindView(R.id.ellipse_size_6)
    TextView ellipseSize6;

    /**
     * Tapping this shows a short note in ellipseLightTextView that hides itself after a delay.
     */
    @BindView(R.id.ellipse_light_button)
    Button ellipseLightButton;

    @BindView(R.id.ellipse_light_textview)
    TextView ellipseLightTextView;

    // for adding color picker
    ColorPickerHelper strokeColorPickerHelper;
    /**
     * One helper per color role, so each picker's OK button saves its own list: the stroke helper
     * feeds shapeEllipseStrokeHotColors and the fill helper feeds shapeEllipseFillHotColors.
     */
    ColorPickerHelper fillColorPickerHelper;

    /**
     * Slider positions become the stroke and fill color effect values; onDataLoaded moves them
     * back to the stored values.
     */
    @BindView(R.id.ellipse_stroke_effect_seekbar)
    SeekBar ellipseStrokeEffectSeekbar;

    @BindView(R.id.ellipse_fill_effect_seekbar)
    SeekBar ellipseFillEffectSeekbar;

    /**
     * Minus and plus buttons for the three allowance counters (vertices, boundaries, guides); each
     * pair keeps its counter within 0 to 30.
     */
    @BindView(R.id.ellipse_decrease_vertices_value)
    ImageButton decreaseVerticesValueImageButton;

    @BindView(R.id.ellipse_increase_vertices_value)
    ImageButton increaseVerticesValueImageButton;

    @BindView(R.id.ellipse_decrease_boundaries_value)
    ImageButton decreaseBoundariesValueImageButton;

    @BindView(R.id.ellipse_increase_boundaries_value)
    ImageButton increaseBoundariesValueImageButton;

    @BindView(R.id.ellipse_decrease_guides_value)
    ImageButton decreaseGuidesValueImageButton;

    @BindView(R.id.ellipse_increase_guides_value)
    ImageButton increaseGuidesValueImageButton;

    /**
     * Cached copies of the service's hot colors, refreshed by every onDataLoaded; indexes 0 to 4
     * feed swatches 1 to 5, so each array needs at least five parseable color strings or painting
     * fails.
     */
    String[] ellipseStrokeHotColors;
    String[] ellipseFillHotColors;

    /**
     * init reads the view fields at once, so they must already be bound to the layout by the time
     * super(activity) returns.
     */
    public ToolEllipseOptionHelper(MainActivity activity) {
        super(activity);
        init();
    }

    /**
     * The order matters: load creates the picker helpers and assigns the quick-button fields that
     * onDataLoaded paints and selects, so swapping the two calls would dereference null fields.
     */
    public void init() {
        load();
        onDataLoaded();
    }

    /**
     * Meant to run once per instance: it adds tabs and creates picker helpers, so a second call
     * would add both tabs again and replace both helpers.
     */
    public void load() {
        strokeColorPickerHelper = new ColorPickerHelper(activity);
        fillColorPickerHelper = new ColorPickerHelper(activity);

        // setup() must come before any addTab; clearing the divider drawable leaves the tab labels
        // without separators between them.
        ellipseTabHost.setup();
        ellipseTabHost.getTabWidget().setDividerDrawable(null);

        // Only two tabs are built, each with a styled TextView as its indicator and a layout id as
        // its content.
        TextView tabText1 = setTabText(activity.getApplicationContext(), "General");
        TextView tabText3 = setTabText(activity.getApplicationContext(), "Auto Assistance");

        TabHost.TabSpec tabSpec1 = ellipseTabHost.newTabSpec("Ellipse Tab1");
        tabSpec1.setContent(R.id.ellipse_stroke_tab);
        tabSpec1.setIndicator(tabText1);
        ellipseTabHost.addTab(tabSpec1);

        TabHost.TabSpec tabSpec3 = ellipseTabHost.newTabSpec("Ellipse Tab3");
        tabSpec3.setContent(R.id.ellipse_smartmode_tab);
        tabSpec3.setIndicator(tabText3);
        ellipseTabHost.addTab(tabSpec3);

        applyTheme(ellipseTabHost, activity.getApplicationContext(), activity);

        RelativeLayout ellipseStrokeTabLayout = activity.findViewById(R.id.ellipse_stroke_tab);
        // Selecting tab 0 before setTabHeight makes the panel open on the General tab with the
        // stroke tab layout showing.
        ellipseTabHost.setCurrentTab(0);
        setTabHeight(ellipseStrokeTabLayout, ellipseTabHost);

        // The search is scoped to the container because both rows reuse quick_color_button_1 to 6;
        // an activity-wide lookup would return the same first match for both rows.
        ellipseQuickColorButton1 = ellipseQuickOptionColorContainer.findViewById(R.id.quick_color_button_1);
        ellipseQuickColorButton2 = ellipseQuickOptionColorContainer.findViewById(R.id.quick_color_button_2);
        ellipseQuickColorButton3 = ellipseQuickOptionColorContainer.findViewById(R.id.quick_color_button_3);
        ellipseQuickColorButton4 = ellipseQuickOptionColorContainer.findViewById(R.id.quick_color_button_4);
        ellipseQuickColorButton5 = ellipseQuickOptionColorContainer.findViewById(R.id.quick_color_button_5);
        ellipseQuickColorButton6 = ellipseQuickOptionColorContainer.findViewById(R.id.quick_color_button_6);

        ellipseQuickStrokeColorButton1 = ellipseQuickOptionStrokeColorContainer.findViewById(R.id.quick_color_button_1);
        ellipseQuickStrokeColorButton2 = ellipseQuickOptionStrokeColorContainer.findViewById(R.id.quick_color_button_2);
        ellipseQuickStrokeColorButton3 = ellipseQuickOptionStrokeColorContainer.findViewById(R.id.quick_color_button_3);
        ellipseQuickStrokeColorButton4 = ellipseQuickOptionStrokeColorContainer.findViewById(R.id.quick_color_button_4);
        ellipseQuickStrokeColorButton5 = ellipseQuickOptionStrokeColorContainer.findViewById(R.id.quick_color_button_5);
        ellipseQuickStrokeColorButton6 = ellipseQuickOptionStrokeColorContainer.findViewById(R.id.quick_color_button_6);

        // The note shows for 3000 ms and is then set to GONE so it takes no space; a second tap
        // posts another hide, and the first pending hide still fires at its own time.
        ellipseLightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ellipseLightTextView.setVisibility(View.VISIBLE);
                ellipseLightTextView.setText("Only applied over grid page format");
                ellipseLightTextView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ellipseLightTextView.setVisibility(View.GONE);
                    }
                }, 3000);
            }
        });

        // Tapping the transparent strip above the panel closes it: the slide layout becomes
        // INVISIBLE and plays the activity's slide-down animation.
        find(R.id.ellipse_option_top_invisible_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ellipseSlideLayout.setVisibility(View.INVISIBLE);
                ellipseSlideLayout.startAnimation(activity.slideDownAnimation);
            }
        });

        // Dismiss, then store the picker's edited hot colors, then rerun onDataLoaded; without
        // that last call the swatches and the cached ellipseStrokeHotColors would keep showing the
        // old list.
        strokeColorPickerHelper.colorPickerPopUpView.findViewById(R.id.ok_color_picker_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                strokeColorPickerHelper.colorPickerPopupWindow.dismiss();
                getToolOptionService().shapeEllipseStrokeHotColors(strokeColorPickerHelper.colorPickerHotColors);
                onDataLoaded();
            }
        });

        // Same three steps for fill; only the fill picker's list is saved, so the stroke hot
        // colors are left as they were.
        fillColorPickerHelper.colorPickerPopUpView.findViewById(R.id.ok_color_picker_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fillColorPickerHelper.colorPickerPopupWindow.dismiss();
                getToolOptionService().shapeEllipseFillHotColors(fillColorPickerHelper.colorPickerHotColors);
                onDataLoaded();
            }
        });

        // Each label does three things: highlights itself, writes its digit into
        // circleSizeTextView, and stores the number parsed from its own text; with label text 1,
        // tapping it shows 1 and stores 1.
        ellipseSize1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectSizeText(ellipseSize1);
                circleSizeTextView.setText("1");
                getToolOptionService().shapeEllipseSize(getAndroidStringService().toInt(ellipseSize1.getText().toString()));
            }
        });

        ellipseSize2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectSizeText(ellipseSize2);
                circleSizeTextView.setText("2");
                getToolOptionService().shapeEllipseSize(getAndroidStringService().toInt(ellipseSize2.getText().toString()));
            }
        });

        ellipseSize3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectSizeText(ellipseSize3);
                circleSizeTextView.setText("3");
                getToolOptionService().shapeEllipseSize(getAndroidStringService().toInt(ellipseSize3.getText().toString()));
            }
        });

        ellipseSize4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectSizeText(ellipseSize4);
                circleSizeTextView.setText("4");
                getToolOptionService().shapeEllipseSize(getAndroidStringService().toInt(ellipseSize4.getText().toString()));
            }
        });

        ellipseSize5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectSizeText(ellipseSize5);
                circleSizeTextView.setText("5");
                getToolOptionService().shapeEllipseSize(getAndroidStringService().toInt(ellipseSize5.getText().toString()));
            }
        });

        // Sixth label; onDataLoaded highlights it again when the stored size is 6.
        ellipseSize6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectSizeText(ellipseSize6);
                circleSizeTextView.setText("6");
                getToolOptionService().shapeEllipseSize(getAndroidStringService().toInt(ellipseSize6.getText().toString()));
            }
        });


        // The fromUser flag is ignored, so a setProgress call from onDataLoaded that moves the
        // slider also runs this, writing the same value back and redrawing the preview.
        ellipseStrokeEffectSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                // The effect is stored before the redraw reads it back from the service, so the
                // preview uses the new slider value.
                getToolOptionService().shapeEllipseStrokeColorEffect(i);
                setShapeDrawableColor(getToolOptionService().getShapeEllipseFillColor(), getToolOptionService().getShapeEllipseStrokeColor(),
                        circleColorSquare, getToolOptionService().getShapeEllipseFillColorEffect(), getToolOptionService().getShapeEllipseStrokeColorEffect());
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // Mirrors the stroke slider for the fill effect; the preview is redrawn with both effects
        // on each change.
        ellipseFillEffectSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                getToolOptionService().shapeEllipseFillColorEffect(i);
                setShapeDrawableColor(getToolOptionService().getShapeEllipseFillColor(), getToolOptionService().getShapeEllipseStrokeColor(),
                        circleColorSquare, getToolOptionService().getShapeEllipseFillColorEffect(), getToolOptionService().getShapeEllipseStrokeColorEffect());
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });


        // setChecked in onDataLoaded also fires these listeners whenever it changes a box, so the
        // update methods run during loading as well as on user taps.
        ellipseStepMovementCheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                updateStepMovement(b);
            }
        });

        ellipseVerticesCheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                updateVertices(b);
            }
        });

        ellipseBoundariesCheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                updateBoundaries(b);
            }
        });

        ellipseGuidesCheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                updateGuides(b);
            }
        });

        // The value is read back from the text view, not from the service, so whatever number is
        // shown is what gets stepped.
        decreaseVerticesValueImageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final int currentValue = getAndroidStringService().toInt(ellipseVerticesValueTextView.getText().toString());
                // Lower bound 0: from 1 a tap gives 0, and at 0 the tap does nothing.
                if (currentValue > 0) {
                    updateVerticesValue(currentValue - 1);
                }
            }
        });

        increaseVerticesValueImageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final int currentValue = getAndroidStringService().toInt(ellipseVerticesValueTextView.getText().toString());
                // Upper bound 30: from 29 a tap gives 30, and at 30 nothing happens.
                if (currentValue < 30) {
                    updateVerticesValue(currentValue + 1);
                }
            }
        });

        // Same 0 to 30 stepping for the boundaries allowance, read from its own text view.
        decreaseBoundariesValueImageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final int currentValue = getAndroidStringService().toInt(ellipseBoundariesValueTextView.getText().toString());
                if (currentValue > 0) {
                    updateBoundariesValue(currentValue - 1);
                }
            }
        });

        increaseBoundariesValueImageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final int currentValue = getAndroidStringService().toInt(ellipseBoundariesValueTextView.getText().toString());
                if (currentValue < 30) {
                    updateBoundariesValue(currentValue + 1);
                }
            }
        });

        // Same 0 to 30 stepping for the guides allowance.
        decreaseGuidesValueImageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final int currentValue = getAndroidStringService().toInt(ellipseGuidesValueTextView.getText().toString());
                if (currentValue > 0) {
                    updateGuidesValue(currentValue - 1);
                }
            }
        });

        increaseGuidesValueImageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final int currentValue = getAndroidStringService().toInt(ellipseGuidesValueTextView.getText().toString());
                if (currentValue < 30) {
                    updateGuidesValue(currentValue + 1);
                }
            }
        });
    }

    /**
     * Copies stored state into every widget; it runs at construction and after each picker OK, and
     * setOnClickListener replaces the earlier listener each time, so repeated runs do not stack
     * handlers.
     */
    public void onDataLoaded() {
        ellipseStrokeHotColors = getToolOptionService().getShapeEllipseStrokeHotColors();
        ellipseFillHotColors = getToolOptionService().getShapeEllipseFillHotColors();

        // The size text and preview are set before the switch, so a size outside 1 to 6 still
        // shows its number even though no label changes highlight.
        circleSizeTextView.setText(Integer.toString(getToolOptionService().getShapeEllipseSize()));
        setShapeDrawableColor(getToolOptionService().getShapeEllipseFillColor(), getToolOptionService().getShapeEllipseStrokeColor(),
                circleColorSquare, getToolOptionService().getShapeEllipseFillColorEffect(), getToolOptionService().getShapeEllipseStrokeColorEffect());
        // There is no default case: a stored size outside 1 to 6 leaves whichever label was
        // highlighted before.
        switch (getToolOptionService().getShapeEllipseSize()) {
            case 1:
                selectSizeText(ellipseSize1);
                break;
            case 2:
                selectSizeText(ellipseSize2);
                break;
            case 3:
                selectSizeText(ellipseSize3);
                break;
            case 4:
                selectSizeText(ellipseSize4);
                break;
            case 5:
                selectSizeText(ellipseSize5);
                break;
            case 6:
                selectSizeText(ellipseSize6);
                break;
        }

        // Image and background get the same tint; Color.parseColor throws IllegalArgumentException
        // on an unparseable string, which would stop the rest of this method from running.
        ellipseColorButton1.setColorFilter(Color.parseColor(ellipseStrokeHotColors[0]));
        ellipseColorButton1.getBackground().setColorFilter(Color.parseColor(ellipseStrokeHotColors[0]), PorterDuff.Mode.SRC_ATOP);
        ellipseColorButton2.setColorFilter(Color.parseColor(ellipseStrokeHotColors[1]));
        ellipseColorButton2.getBackground().setColorFilter(Color.parseColor(ellipseStrokeHotColors[1]), PorterDuff.Mode.SRC_ATOP);
        ellipseColorButton3.setColorFilter(Color.parseColor(ellipseStrokeHotColors[2]));
        ellipseColorButton3.getBackground().setColorFilter(Color.parseColor(ellipseStrokeHotColors[2]), PorterDuff.Mode.SRC_ATOP);
        ellipseColorButton4.setColorFilter(Color.parseColor(ellipseStrokeHotColors[3]));
        ellipseColorButton4.getBackground().setColorFilter(Color.parseColor(ellipseStrokeHotColors[3]), PorterDuff.Mode.SRC_ATOP);
        ellipseColorButton5.setColorFilter(Color.parseColor(ellipseStrokeHotColors[4]));
        ellipseColorButton5.getBackground().setColorFilter(Color.parseColor(ellipseStrokeHotColors[4]), PorterDuff.Mode.SRC_ATOP);

        // Quick stroke buttons 1 to 5 take the same five colors as the panel swatches; quick
        // button 6 is not tinted here.
        ellipseQuickStrokeColorButton1.setColorFilter(Color.parseColor(ellipseStrokeHotColors[0]));
        ellipseQuickStrokeColorButton1.getBackground().setColorFilter(Color.parseColor(ellipseStrokeHotColors[0]), PorterDuff.Mode.SRC_ATOP);
        ellipseQuickStrokeColorButton2.setColorFilter(Color.parseColor(ellipseStrokeHotColors[1]));
        ellipseQuickStrokeColorButton2.getBackground().setColorFilter(Color.parseColor(ellipseStrokeHotColors[1]), PorterDuff.Mode.SRC_ATOP);
        ellipseQuickStrokeColorButton3.setColorFilter(Color.parseColor(ellipseStrokeHotColors[2]));
        ellipseQuickStrokeColorButton3.getBackground().setColorFilter(Color.parseColor(ellipseStrokeHotColors[2]), PorterDuff.Mode.SRC_ATOP);
        ellipseQuickStrokeColorButton4.setColorFilter(Color.parseColor(ellipseStrokeHotColors[3]));
        ellipseQuickStrokeColorButton4.getBackground().setColorFilter(Color.parseColor(ellipseStrokeHotColors[3]), PorterDuff.Mode.SRC_ATOP);
        ellipseQuickStrokeColorButton5.setColorFilter(Color.parseColor(ellipseStrokeHotColors[4]));
        ellipseQuickStrokeColorButton5.getBackground().setColorFilter(Color.parseColor(ellipseStrokeHotColors[4]), PorterDuff.Mode.SRC_ATOP);

        // Panel and quick buttons in each slot share one listener, so a tap in either row updates
        // both copies of that slot.
        ellipseColorButton1.setOnClickListener(ellipseStrokeColor1OnClickListener);
        ellipseQuickStrokeColorButton1.setOnClickListener(ellipseStrokeColor1OnClickListener);
        ellipseColorButton2.setOnClickListener(ellipseStrokeColor2OnClickListener);
        ellipseQuickStrokeColorButton2.setOnClickListener(ellipseStrokeColor2OnClickListener);
        ellipseColorButton3.setOnClickListener(ellipseStrokeColor3OnClickListener);
        ellipseQuickStrokeColorButton3.setOnClickListener(ellipseStrokeColor3OnClickListener);
        ellipseColorButton4.setOnClickListener(ellipseStrokeColor4OnClickListener);
        ellipseQuickStrokeColorButton4.setOnClickListener(ellipseStrokeColor4OnClickListener);
        ellipseColorButton5.setOnClickListener(ellipseStrokeColor5OnClickListener);
        ellipseQuickStrokeColorButton5.setOnClickListener(ellipseStrokeColor5OnClickListener);
        ellipseColorButton6.setOnClickListener(ellipseStrokeColor6OnClickListener);
        ellipseQuickStrokeColorButton6.setOnClickListener(ellipseStrokeColor6OnClickListener);

        // Highlights the first swatch whose hot color equals the stored stroke color as a string;
        // if none matches, for instance after the list was edited, slot 1 is highlighted while the
        // stored color stays as it was.
        if (getToolOptionService().getShapeEllipseStrokeColor().equals(ellipseStrokeHotColors[0])) {
            selectColor(ellipseColorButton1);
            selectQuickStrokeColor(ellipseQuickStrokeColorButton1);
        } else if (getToolOptionService().getShapeEllipseStrokeColor().equals(ellipseStrokeHotColors[1])) {
            selectColor(ellipseColorButton2);
            selectQuickStrokeColor(ellipseQuickStrokeColorButton2);
        } else if (getToolOptionService().getShapeEllipseStrokeColor().equals(ellipseStrokeHotColors[2])) {
            selectColor(ellipseColorButton3);
            selectQuickStrokeColor(ellipseQuickStrokeColorButton3);
        } else if (getToolOptionService().getShapeEllipseStrokeColor().equals(ellipseStrokeHotColors[3])) {
            selectColor(ellipseColorButton4);
            selectQuickStrokeColor(ellipseQuickStrokeColorButton4);
        } else if (getToolOptionService().getShapeEllipseStrokeColor().equals(ellipseStrokeHotColors[4])) {
            selectColor(ellipseColorButton5);
            selectQuickStrokeColor(ellipseQuickStrokeColorButton5);
        } else {
            selectColor(ellipseColorButton1);
            selectQuickStrokeColor(ellipseQuickStrokeColorButton1);
        }

        // Fill swatches follow the same pattern as the stroke block above, reading
        // ellipseFillHotColors instead.
        ellipseFillColorButton1.setColorFilter(Color.parseColor(ellipseFillHotColors[0]));
        ellipseFillColorButton1.getBackground().setColorFilter(Color.parseColor(ellipseFillHotColors[0]), PorterDuff.Mode.SRC_ATOP);
        ellipseFillColorButton2.setColorFilter(Color.parseColor(ellipseFillHotColors[1]));
        ellipseFillColorButton2.getBackground().setColorFilter(Color.parseColor(ellipseFillHotColors[1]), PorterDuff.Mode.SRC_ATOP);
        ellipseFillColorButton3.setColorFilter(Color.parseColor(ellipseFillHotColors[2]));
        ellipseFillColorButton3.getBackground().setColorFilter(Color.parseColor(ellipseFillHotColors[2]), PorterDuff.Mode.SRC_ATOP);
        ellipseFillColorButton4.setColorFilter(Color.parseColor(ellipseFillHotColors[3]));
        ellipseFillColorButton4.getBackground().setColorFilter(Color.parseColor(ellipseFillHotColors[3]), PorterDuff.Mode.SRC_ATOP);
        ellipseFillColorButton5.setColorFilter(Color.parseColor(ellipseFillHotColors[4]));
        ellipseFillColorButton5.getBackground().setColorFilter(Color.parseColor(ellipseFillHotColors[4]), PorterDuff.Mode.SRC_ATOP);

        ellipseQuickColorButton1.setColorFilter(Color.parseColor(ellipseFillHotColors[0]));
        ellipseQuickColorButton1.getBackground().setColorFilter(Color.parseColor(ellipseFillHotColors[0]), PorterDuff.Mode.SRC_ATOP) ;
        ellipseQuickColorButton2.setColorFilter(Color.parseColor(ellipseFillHotColors[1]));
        ellipseQuickColorButton2.getBackground().setColorFilter(Color.parseColor(ellipseFillHotColors[1]), PorterDuff.Mode.SRC_ATOP) ;
        ellipseQuickColorButton3.setColorFilter(Color.parseColor(ellipseFillHotColors[2]));
        ellipseQuickColorButton3.getBackground().setColorFilter(Color.parseColor(ellipseFillHotColors[2]), PorterDuff.Mode.SRC_ATOP) ;
        ellipseQuickColorButton4.setColorFilter(Color.parseColor(ellipseFillHotColors[3]));
        ellipseQuickColorButton4.getBackground().setColorFilter(Color.parseColor(ellipseFillHotColors[3]), PorterDuff.Mode.SRC_ATOP) ;
        ellipseQuickColorButton5.setColorFilter(Color.parseColor(ellipseFillHotColors[4]));
        ellipseQuickColorButton5.getBackground().setColorFilter(Color.parseColor(ellipseFillHotColors[4]), PorterDuff.Mode.SRC_ATOP) ;

        ellipseFillColorButton1.setOnClickListener(ellipseColor1OnClickListener);
        ellipseQuickColorButton1.setOnClickListener(ellipseColor1OnClickListener);
        ellipseFillColorButton2.setOnClickListener(ellipseColor2OnClickListener);
        ellipseQuickColorButton2.setOnClickListener(ellipseColor2OnClickListener);
        ellipseFillColorButton3.setOnClickListener(ellipseColor3OnClickListener);
        ellipseQuickColorButton3.setOnClickListener(ellipseColor3OnClickListener);
        ellipseFillColorButton4.setOnClickListener(ellipseColor4OnClickListener);
        ellipseQuickColorButton4.setOnClickListener(ellipseColor4OnClickListener);
        ellipseFillColorButton5.setOnClickListener(ellipseColor5OnClickListener);
        ellipseQuickColorButton5.setOnClickListener(ellipseColor5OnClickListener);
        ellipseFillColorButton6.setOnClickListener(ellipseColor6OnClickListener);
        ellipseQuickColorButton6.setOnClickListener(ellipseColor6OnClickListener);

        // Same matching as for stroke: with duplicate entries the first equal one wins, and with
        // no match slot 1 is highlighted without changing the stored fill.
        if (getToolOptionService().getShapeEllipseFillColor().equals(ellipseFillHotColors[0])) {
            selectFillColor(ellipseFillColorButton1);
            selectQuickColor(ellipseQuickColorButton1);
        } else if (getToolOptionService().getShapeEllipseFillColor().equals(ellipseFillHotColors[1])) {
            selectFillColor(ellipseFillColorButton2);
            selectQuickColor(ellipseQuickColorButton2);
        } else if (getToolOptionService().getShapeEllipseFillColor().equals(ellipseFillHotColors[2])) {
            selectFillColor(ellipseFillColorButton3);
            selectQuickColor(ellipseQuickColorButton3);
        } else if (getToolOptionService().getShapeEllipseFillColor().equals(ellipseFillHotColors[3])) {
            selectFillColor(ellipseFillColorButton4);
            selectQuickColor(ellipseQuickColorButton4);
        } else if (getToolOptionService().getShapeEllipseFillColor().equals(ellipseFillHotColors[4])) {
            selectFillColor(ellipseFillColorButton5);
            selectQuickColor(ellipseQuickColorButton5);
        } else {
            selectFillColor(ellipseFillColorButton1);
            selectQuickColor(ellipseQuickColorButton1);
        }

        // The stored effects are cast to int, dropping any fraction; each call can fire the slider
        // listener above if the position changes.
        ellipseStrokeEffectSeekbar.setProgress((int) getToolOptionService().getShapeEllipseStrokeColorEffect());
        ellipseFillEffectSeekbar.setProgress((int) getToolOptionService().getShapeEllipseFillColorEffect());

        // Each checkbox is loaded with its allowance count; these counts are what the minus and
        // plus buttons read back and step.
        ellipseStepMovementCheckbox.setChecked(getToolOptionService().getShapeStepMovement());
        ellipseVerticesCheckbox.setChecked(getToolOptionService().getShapeAutoPointConnect());
        ellipseVerticesValueTextView.setText(Integer.toString(getToolOptionService().getShapeAutoPointConnectAllowance()));

        ellipseBoundariesCheckbox.setChecked(getToolOptionService().getShapeAutoBoundaryConnect());
        ellipseBoundariesValueTextView.setText(Integer.toString(getToolOptionService().getShapeAutoBoundaryConnectAllowance()));

        ellipseGuidesCheckbox.setChecked(getToolOptionService().getShapeAutoGuideConnect());
        ellipseGuidesValueTextView.setText(Integer.toString(getToolOptionService().getShapeAutoGuideConnectAllowance()));
    }

    /**
     * Fill slot 1: highlight it, store its color, redraw the preview with the new fill, then
     * highlight the matching quick button so both rows agree.
     */
    View.OnClickListener ellipseColor1OnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            selectFillColor(ellipseFillColorButton1);
            // Reads the cached array, so the color stored is the one painted on the swatch at the
            // last onDataLoaded.
            getToolOptionService().shapeEllipseFillColor(ellipseFillHotColors[0]);
            setShapeDrawableColor(getToolOptionService().getShapeEllipseFillColor(), getToolOptionService().getShapeEllipseStrokeColor(),
                    circleColorSquare, getToolOptionService().getShapeEllipseFillColorEffect(), getToolOptionService().getShapeEllipseStrokeColorEffect());
            selectQuickColor(ellipseQuickColorButton1);
        }
    };

    /**
     * Slots 2 to 5 follow slot 1 with index slot minus one: slot 2 stores ellipseFillHotColors[1].
     */
    View.OnClickListener ellipseColor2OnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            selectFillColor(ellipseFillColorButton2);
            getToolOptionService().shapeEllipseFillColor(ellipseFillHotColors[1]);
            setShapeDrawableColor(getToolOptionService().getShapeEllipseFillColor(), getToolOptionService().getShapeEllipseStrokeColor(),
                    circleColorSquare, getToolOptionService().getShapeEllipseFillColorEffect(), getToolOptionService().getShapeEllipseStrokeColorEffect());
            selectQuickColor(ellipseQuickColorButton2);
        }
    };

    View.OnClickListener ellipseColor3OnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            selectFillColor(ellipseFillColorButton3);
            getToolOptionService().shapeEllipseFillColor(ellipseFillHotColors[2]);
            setShapeDrawableColor(getToolOptionService().getShapeEllipseFillColor(), getToolOptionService().getShapeEllipseStrokeColor(),
                    circleColorSquare, getToolOptionService().getShapeEllipseFillColorEffect(), getToolOptionService().getShapeEllipseStrokeColorEffect());
            selectQuickColor(ellipseQuickColorButton3);
        }
    };

    View.OnClickListener ellipseColor4OnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            selectFillColor(ellipseFillColorButton4);
            getToolOptionService().shapeEllipseFillColor(ellipseFillHotColors[3]);
            setShapeDrawableColor(getToolOptionService().getShapeEllipseFillColor(), getToolOptionService().getShapeEllipseStrokeColor(),
                    circleColorSquare, getToolOptionService().getShapeEllipseFillColorEffect(), getToolOptionService().getShapeEllipseStrokeColorEffect());
            selectQuickColor(ellipseQuickColorButton4);
        }
    };

    View.OnClickListener ellipseColor5OnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            selectFillColor(ellipseFillColorButton5);
            getToolOptionService().shapeEllipseFillColor(ellipseFillHotColors[4]);
            setShapeDrawableColor(getToolOptionService().getShapeEllipseFillColor(), getToolOptionService().getShapeEllipseStrokeColor(),
                    circleColorSquare, getToolOptionService().getShapeEllipseFillColorEffect(), getToolOptionService().getShapeEllipseStrokeColorEffect());
            selectQuickColor(ellipseQuickColorButton5);
        }
    };

    /**
     * Slot 6 stores nothing itself; it opens the fill picker seeded with the current fill hot
     * colors, and any change lands only when the picker's OK button runs.
     */
    View.OnClickListener ellipseColor6OnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            fillColorPickerHelper.showColorPicker(ellipseFillHotColors);
        }
    };

    /**
     * Stroke slot 1 mirrors the fill listener but stores the stroke color and highlights the
     * stroke rows.
     */
    View.OnClickListener ellipseStrokeColor1OnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            selectColor(ellipseColorButton1);
            getToolOptionService().shapeEllipseStrokeColor(ellipseStrokeHotColors[0]);
            setShapeDrawableColor(getToolOptionService().getShapeEllipseFillColor(), getToolOptionService().getShapeEllipseStrokeColor(),
                    circleColorSquare, getToolOptionService().getShapeEllipseFillColorEffect(), getToolOptionService().getShapeEllipseStrokeColorEffect());
            selectQuickStrokeColor(ellipseQuickStrokeColorButton1);
        }
    };

    View.OnClickListener ellipseStrokeColor2OnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            selectColor(ellipseColorButton2);
            getToolOptionService().shapeEllipseStrokeColor(ellipseStrokeHotColors[1]);
            setShapeDrawableColor(getToolOptionService().getShapeEllipseFillColor(), getToolOptionService().getShapeEllipseStrokeColor(),
                    circleColorSquare, getToolOptionService().getShapeEllipseFillColorEffect(), getToolOptionService().getShapeEllipseStrokeColorEffect());
            selectQuickStrokeColor(ellipseQuickStrokeColorButton2);
        }
    };

    View.OnClickListener ellipseStrokeColor3OnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            selectColor(ellipseColorButton3);
            getToolOptionService().shapeEllipseStrokeColor(ellipseStrokeHotColors[2]);
            setShapeDrawableColor(getToolOptionService().getShapeEllipseFillColor(), getToolOptionService().getShapeEllipseStrokeColor(),
                    circleColorSquare, getToolOptionService().getShapeEllipseFillColorEffect(), getToolOptionService().getShapeEllipseStrokeColorEffect());
            selectQuickStrokeColor(ellipseQuickStrokeColorButton3);
        }
    };

    View.OnClickListener ellipseStrokeColor4OnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            selectColor(ellipseColorButton4);
            getToolOptionService().shapeEllipseStrokeColor(ellipseStrokeHotColors[3]);
            setShapeDrawableColor(getToolOptionService().getShapeEllipseFillColor(), getToolOptionService().getShapeEllipseStrokeColor(),
                    circleColorSquare, getToolOptionService().getShapeEllipseFillColorEffect(), getToolOptionService().getShapeEllipseStrokeColorEffect());
            selectQuickStrokeColor(ellipseQuickStrokeColorButton4);
        }
    };

    View.OnClickListener ellipseStrokeColor5OnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            selectColor(ellipseColorButton5);
            getToolOptionService().shapeEllipseStrokeColor(ellipseStrokeHotColors[4]);
            setShapeDrawableColor(getToolOptionService().getShapeEllipseFillColor(), getToolOptionService().getShapeEllipseStrokeColor(),
                    circleColorSquare, getToolOptionService().getShapeEllipseFillColorEffect(), getToolOptionService().getShapeEllipseStrokeColorEffect());
            selectQuickStrokeColor(ellipseQuickStrokeColorButton5);
        }
    };

    /**
     * Opens the stroke picker seeded with the current stroke hot colors; storing and repainting
     * wait for its OK button.
     */
    View.OnClickListener ellipseStrokeColor6OnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            strokeColorPickerHelper.showColorPicker(ellipseStrokeHotColors);
        }
    };


    /**
     * Padding is the only selection marker: all six stroke swatches drop to zero, then the chosen
     * one gets color_button_padding on each side; getDimension returns pixels as a float and the
     * cast truncates it.
     */
    public void selectColor(ImageButton imageButton) {
        ellipseColorButton1.setPadding(0, 0, 0, 0);
        ellipseColorButton2.setPadding(0, 0, 0, 0);
        ellipseColorButton3.setPadding(0, 0, 0, 0);
        ellipseColorButton4.setPadding(0, 0, 0, 0);
        ellipseColorButton5.setPadding(0, 0, 0, 0);
        ellipseColorButton6.setPadding(0, 0, 0, 0);
        imageButton.setPadding((int) activity.getResources().getDimension(R.dimen.color_button_padding), (int) activity.getResources().getDimension(R.dimen.color_button_padding),
                (int) activity.getResources().getDimension(R.dimen.color_button_padding), (int) activity.getResources().getDimension(R.dimen.color_button_padding));
    }

    /**
     * Same padding scheme for the six panel fill swatches, leaving exactly one padded.
     */
    public void selectFillColor(ImageButton imageButton) {
        ellipseFillColorButton1.setPadding(0, 0, 0, 0);
        ellipseFillColorButton2.setPadding(0, 0, 0, 0);
        ellipseFillColorButton3.setPadding(0, 0, 0, 0);
        ellipseFillColorButton4.setPadding(0, 0, 0, 0);
        ellipseFillColorButton5.setPadding(0, 0, 0, 0);
        ellipseFillColorButton6.setPadding(0, 0, 0, 0);
        imageButton.setPadding((int) activity.getResources().getDimension(R.dimen.color_button_padding), (int) activity.getResources().getDimension(R.dimen.color_button_padding),
                (int) activity.getResources().getDimension(R.dimen.color_button_padding), (int) activity.getResources().getDimension(R.dimen.color_button_padding));
    }

    /**
     * Same scheme for the fill quick row, so only the chosen quick fill button keeps padding.
     */
    public void selectQuickColor(ImageButton imageButton) {
        ellipseQuickColorButton1.setPadding(0, 0, 0, 0);
        ellipseQuickColorButton2.setPadding(0, 0, 0, 0);
        ellipseQuickColorButton3.setPadding(0, 0, 0, 0);
        ellipseQuickColorButton4.setPadding(0, 0, 0, 0);
        ellipseQuickColorButton5.setPadding(0, 0, 0, 0);
        ellipseQuickColorButton6.setPadding(0, 0, 0, 0);
        imageButton.setPadding((int) activity.getResources().getDimension(R.dimen.color_button_padding), (int) activity.getResources().getDimension(R.dimen.color_button_padding),
                (int) activity.getResources().getDimension(R.dimen.color_button_padding), (int) activity.getResources().getDimension(R.dimen.color_button_padding));
    }

    /**
     * Same scheme for the stroke quick row.
     */
    public void selectQuickStrokeColor(ImageButton imageButton) {
        ellipseQuickStrokeColorButton1.setPadding(0, 0, 0, 0);
        ellipseQuickStrokeColorButton2.setPadding(0, 0, 0, 0);
        ellipseQuickStrokeColorButton3.setPadding(0, 0, 0, 0);
        ellipseQuickStrokeColorButton4.setPadding(0, 0, 0, 0);
        ellipseQuickStrokeColorButton5.setPadding(0, 0, 0, 0);
        ellipseQuickStrokeColorButton6.setPadding(0, 0, 0, 0);
        imageButton.setPadding((int) activity.getResources().getDimension(R.dimen.color_button_padding), (int) activity.getResources().getDimension(R.dimen.color_button_padding),
                (int) activity.getResources().getDimension(R.dimen.color_button_padding), (int) activity.getResources().getDimension(R.dimen.color_button_padding));
    }

    /**
     * Resets all six labels to the theme's textColor attribute, then colors the chosen one blue;
     * this text color is the only record of which size label is selected.
     */
    public void selectSizeText(TextView textView) {
        ellipseSize1.setTextColor(getColorFromAttribute(activity, R.attr.textColor));
        ellipseSize2.setTextColor(getColorFromAttribute(activity, R.attr.textColor));
        ellipseSize3.setTextColor(getColorFromAttribute(activity, R.attr.textColor));
        ellipseSize4.setTextColor(getColorFromAttribute(activity, R.attr.textColor));
        ellipseSize5.setTextColor(getColorFromAttribute(activity, R.attr.textColor));
        ellipseSize6.setTextColor(getColorFromAttribute(activity, R.attr.textColor));
        textView.setTextColor(activity.getResources().getColor(R.color.blue));
    }

    /**
     * Exposes the fill quick-color row to callers; the stroke quick row has no getter here.
     */
    public LinearLayout getEllipseFillQuickOptionColorContainer() {
        return ellipseFillQuickOptionColorContainer;
    }
}
