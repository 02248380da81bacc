/*
 * Drives the line-tool options panel: a tabbed full panel plus a compact quick strip, both kept in
 * step with the tool option service. The constructor first runs load, which builds the two tabs,
 * looks up the quick-strip views and wires most listeners. It then runs onDataLoaded, which reads
 * size, colour, hot colours and auto-connect settings from the service and paints the selection
 * state. Clicks flow the other way: a size or colour listener writes the value to the service and
 * highlights the matching entry in both the panel and the quick strip. lineHotColors is the state
 * shared by the colour listeners and onDataLoaded, and it is refreshed whenever the colour
 * picker's OK button saves new hot colours.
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
import android.widget.TabHost;
import android.widget.TextView;

import butterknife.BindView;

import com.qualalor.R;
import com.qualalor.android.note.activity.MainActivity;

/**
 * Extends ToolOptionHelper, from which it inherits the activity field, helpers such as
 * setImageDrawableColor, find and getColorFromAttribute, and fields used here but not declared in
 * this class, such as lineColorSquare, lineSizeTextView, lineSlideLayout and the four checkboxes.
 */
public class ToolLineOptionHelper extends ToolOptionHelper {
    @BindView(R.id.line_tab_host)
    TabHost lineTabHost;

    /**
     * Six full-panel size entries. Each label's text is parsed as the line size when that entry or
     * its quick twin is tapped, so the label text is the value.
     */
    @BindView(R.id.line_size_1)
    TextView lineSize1;
    @BindView(R.id.line_size_2)
    TextView lineSize2;
    @BindView(R.id.line_size_3)
    TextView lineSize3;
    @BindView(R.id.line_size_4)
    TextView lineSize4;
    @BindView(R.id.line_size_5)
    TextView lineSize5;
    @BindView(R.id.line_size_6)
    TextView lineSize6;

    @BindView(R.id.line_quick_size_container)
    LinearLayout lineSizeQuickOptionContainer;

    @BindView(R.id.line_quick_container)
    LinearLayout lineQuickOptionContainer;

    TextView lineQuickSize1;
    TextView lineQuickSize2;
    TextView lineQuickSize3;
    TextView lineQuickSize4;
    TextView lineQuickSize5;
    TextView lineQuickSize6;

    /**
     * Five colour swatches tinted from lineHotColors[0] to [4]. The sixth is a plain Button that
     * opens the colour picker instead of choosing a colour.
     */
    @BindView(R.id.line_color_button_1)
    ImageButton lineColorButton1;
    @BindView(R.id.line_color_button_2)
    ImageButton lineColorButton2;
    @BindView(R.id.line_color_button_3)
    ImageButton lineColorButton3;
    @BindView(R.id.line_color_button_4)
    ImageButton lineColorButton4;
    @BindView(R.id.line_color_button_5)
    ImageButton lineColorButton5;
    @BindView(R.id.line_color_button_6)
    Button lineColorButton6;
    /**
     * Quick-strip twins of the swatches, looked up in load from lineQuickOptionColorContainer. The
     * sixth shares the picker listener.
     */
    ImageButton lineQuickColorButton1;
    ImageButton lineQuickColorButton2;
    ImageButton lineQuickColorButton3;
    ImageButton lineQuickColorButton4;
    ImageButton lineQuickColorButton5;
    ImageButton lineQuickColorButton6;

    @BindView(R.id.line_quick_color_container)
    LinearLayout lineQuickOptionColorContainer;

    /**
     * Tapping this button shows lineLightTextView with a short notice for three seconds.
     */
    @BindView(R.id.line_light_button)
    Button lineLightButton;
    @BindView(R.id.line_light_textview)
    TextView lineLightTextView;

    /**
     * Current hot colours as colour strings, read from the service in onDataLoaded. The code
     * indexes 0 to 4, so the array needs at least five entries, each one acceptable to
     * Color.parseColor.
     */
    String[] lineHotColors;

    /**
     * Created in load. Its popup's OK button saves colorPickerHotColors back to the service.
     */
    ColorPickerHelper colorPickerHelper;

    /**
     * Step buttons for the three auto-connect allowances. Each one reads the current value from
     * its label text view, not from the service.
     */
    @BindView(R.id.line_increase_vertices_value)
    ImageButton increaseVerticesValueImageButton;
    @BindView(R.id.line_decrease_vertices_value)
    ImageButton decreaseVerticesValueImageButton;
    @BindView(R.id.line_increase_boundaries_value)
    ImageButton increaseBoundariesValueImageButton;
    @BindView(R.id.line_decrease_boundaries_value)
    ImageButton decreaseBoundariesValueImageButton;
    @BindView(R.id.line_increase_guides_value)
    ImageButton increaseGuidesValueImageButton;
    @BindView(R.id.line_decrease_guides_value)
    ImageButton decreaseGuidesValueImageButton;

    /**
     * Picks hot colour 0. It highlights the panel swatch, stores the colour, repaints the preview
     * square from the value read back from the service, and then highlights the quick twin. One
     * listener serves both the panel and the quick button, so either tap leaves both in the same
     * state. Listeners 2 to 5 repeat these steps with indexes 1 to 4.
     */
    View.OnClickListener lineColor1OnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            selectColor(lineColorButton1);
            getToolOptionService().shapeLineColor(lineHotColors[0]);
            setImageDrawableColor(getToolOptionService().getShapeLineColor(), lineColorSquare, 1.0);
            selectQuickColor(lineQuickColorButton1);
        }
    };

    View.OnClickListener lineColor2OnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            selectColor(lineColorButton2);
            getToolOptionService().shapeLineColor(lineHotColors[1]);
            setImageDrawableColor(getToolOptionService().getShapeLineColor(), lineColorSquare, 1.0);
            selectQuickColor(lineQuickColorButton2);
        }
    };

    View.OnClickListener lineColor3OnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            selectColor(lineColorButton3);
            getToolOptionService().shapeLineColor(lineHotColors[2]);
            setImageDrawableColor(getToolOptionService().getShapeLineColor(), lineColorSquare, 1.0);
            selectQuickColor(lineQuickColorButton3);
        }
    };

    View.OnClickListener lineColor4OnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            selectColor(lineColorButton4);
            getToolOptionService().shapeLineColor(lineHotColors[3]);
            setImageDrawableColor(getToolOptionService().getShapeLineColor(), lineColorSquare, 1.0);
            selectQuickColor(lineQuickColorButton4);
        }
    };

    View.OnClickListener lineColor5OnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            selectColor(lineColorButton5);
            getToolOptionService().shapeLineColor(lineHotColors[4]);
            setImageDrawableColor(getToolOptionService().getShapeLineColor(), lineColorSquare, 1.0);
            selectQuickColor(lineQuickColorButton5);
        }
    };

    /**
     * Only opens the picker, seeded with the current hot colours. Nothing changes until the
     * picker's OK handler in load saves the colours and reloads.
     */
    View.OnClickListener lineColor6OnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            colorPickerHelper.showColorPicker(lineHotColors);
        }
    };

    /**
     * Shared by lineSize1 and lineQuickSize1. The size comes from the full-panel view's label
     * whichever view was tapped. For example, a label of "1" sets the header text to "1" and the
     * service size to 1. Listeners 2 to 6 do the same for their own pair.
     */
    View.OnClickListener lineSize1OnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            selectQuickSizeText(lineQuickSize1);
            selectSizeText(lineSize1);
            lineSizeTextView.setText(lineSize1.getText().toString());
            getToolOptionService().shapeLineSize(getAndroidStringService().toInt(lineSize1.getText().toString()));
        }
    };

    View.OnClickListener lineSize2OnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            selectQuickSizeText(lineQuickSize2);
            selectSizeText(lineSize2);
            lineSizeTextView.setText(lineSize2.getText().toString());
            getToolOptionService().shapeLineSize(getAndroidStringService().toInt(lineSize2.getText().toString()));
        }
    };

    View.OnClickListener lineSize3OnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            selectQuickSizeText(lineQuickSize3);
            selectSizeText(lineSize3);
            lineSizeTextView.setText(lineSize3.getText().toString());
            getToolOptionService().shapeLineSize(getAndroidStringService().toInt(lineSize3.getText().toString()));
        }
    };

    View.OnClickListener lineSize4OnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            selectQuickSizeText(lineQuickSize4);
            selectSizeText(lineSize4);
            lineSizeTextView.setText(lineSize4.getText().toString());
            getToolOptionService().shapeLineSize(getAndroidStringService().toInt(lineSize4.getText().toString()));
        }
    };

    View.OnClickListener lineSize5OnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            selectQuickSizeText(lineQuickSize5);
            selectSizeText(lineSize5);
            lineSizeTextView.setText(lineSize5.getText().toString());
            getToolOptionService().shapeLineSize(getAndroidStringService().toInt(lineSize5.getText().toString()));
        }
    };

    View.OnClickListener lineSize6OnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            selectQuickSizeText(lineQuickSize6);
            selectSizeText(lineSize6);
            lineSizeTextView.setText(lineSize6.getText().toString());
            getToolOptionService().shapeLineSize(getAndroidStringService().toInt(lineSize6.getText().toString()));
        }
    };

    /**
     * The bound views must already be in place here, because load, reached through init, calls
     * methods on them at once.
     */
    public ToolLineOptionHelper(MainActivity activity) {
        super(activity);
        init();
    }

    /**
     * Order matters: onDataLoaded dereferences the quick views and colorPickerHelper that load
     * assigns, so calling it first would hit null fields.
     */
    public void init() {
        load();
        onDataLoaded();
    }

    /**
     * Builds the two tabs, wires every listener that does not depend on the hot colours, and
     * resolves the quick-strip views. The colour-swatch listeners are set in onDataLoaded instead.
     */
    public void load() {
        colorPickerHelper = new ColorPickerHelper(activity);

        // setup must run before addTab when a TabHost is obtained by id rather than hosted by a
        // TabActivity.
        lineTabHost.setup();
        lineTabHost.getTabWidget().setDividerDrawable(null);

        // Tab labels are built as TextViews and passed to setIndicator as custom indicator views.
        TextView styleTabIndicatorView = setTabText(activity.getApplicationContext(), "General");
        TextView smartTransformTabIndicatorView = setTabText(activity.getApplicationContext(), "Auto Assistance");

        TabHost.TabSpec styleTab = lineTabHost.newTabSpec("Line Tab1");
        styleTab.setContent(R.id.line_style_tab);
        styleTab.setIndicator(styleTabIndicatorView);
        lineTabHost.addTab(styleTab);

        TabHost.TabSpec smartTransformTab = lineTabHost.newTabSpec("Line Tab2");
        smartTransformTab.setContent(R.id.line_smartmode_tab);
        smartTransformTab.setIndicator(smartTransformTabIndicatorView);
        lineTabHost.addTab(smartTransformTab);

        applyTheme(lineTabHost, activity.getApplicationContext(), activity);

        RelativeLayout rl = activity.findViewById(R.id.line_smartmode_tab);
        // Switches to the smart-mode tab, so its content layout rl is passed to setTabHeight while
        // that tab is showing.
        lineTabHost.setCurrentTab(1);
        setTabHeight(rl, lineTabHost);

        // The notice is hidden again by a Runnable posted on the same view 3000 ms later. Each tap
        // posts its own hide.
        lineLightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                lineLightTextView.setVisibility(View.VISIBLE);
                lineLightTextView.setText("Only applied over grid page format");
                lineLightTextView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        lineLightTextView.setVisibility(View.GONE);
                    }
                }, 3000);
            }
        });

        // Tapping the transparent area above the panel hides lineSlideLayout and plays the
        // activity's slide-down animation on it.
        find(R.id.line_option_top_invisible_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                lineSlideLayout.setVisibility(View.INVISIBLE);
                lineSlideLayout.startAnimation(activity.slideDownAnimation);
            }
        });

        // The search is scoped to the container, so the quick_color_button ids resolve to buttons
        // within this strip's subtree.
        lineQuickColorButton1 = lineQuickOptionColorContainer.findViewById(R.id.quick_color_button_1);
        lineQuickColorButton2 = lineQuickOptionColorContainer.findViewById(R.id.quick_color_button_2);
        lineQuickColorButton3 = lineQuickOptionColorContainer.findViewById(R.id.quick_color_button_3);
        lineQuickColorButton4 = lineQuickOptionColorContainer.findViewById(R.id.quick_color_button_4);
        lineQuickColorButton5 = lineQuickOptionColorContainer.findViewById(R.id.quick_color_button_5);
        lineQuickColorButton6 = lineQuickOptionColorContainer.findViewById(R.id.quick_color_button_6);

        lineQuickSize1 = lineSizeQuickOptionContainer.findViewById(R.id.quick_size_1);
        lineQuickSize2 = lineSizeQuickOptionContainer.findViewById(R.id.quick_size_2);
        lineQuickSize3 = lineSizeQuickOptionContainer.findViewById(R.id.quick_size_3);
        lineQuickSize4 = lineSizeQuickOptionContainer.findViewById(R.id.quick_size_4);
        lineQuickSize5 = lineSizeQuickOptionContainer.findViewById(R.id.quick_size_5);
        lineQuickSize6 = lineSizeQuickOptionContainer.findViewById(R.id.quick_size_6);

        // Each size listener is registered on both the panel view and its quick twin, so the two
        // behave identically.
        lineSize1.setOnClickListener(lineSize1OnClickListener);
        lineQuickSize1.setOnClickListener(lineSize1OnClickListener);
        lineSize2.setOnClickListener(lineSize2OnClickListener);
        lineQuickSize2.setOnClickListener(lineSize2OnClickListener);
        lineSize3.setOnClickListener(lineSize3OnClickListener);
        lineQuickSize3.setOnClickListener(lineSize3OnClickListener);
        lineSize4.setOnClickListener(lineSize4OnClickListener);
        lineQuickSize4.setOnClickListener(lineSize4OnClickListener);
        lineSize5.setOnClickListener(lineSize5OnClickListener);
        lineQuickSize5.setOnClickListener(lineSize5OnClickListener);
        lineSize6.setOnClickListener(lineSize6OnClickListener);
        lineQuickSize6.setOnClickListener(lineSize6OnClickListener);

        // Dismisses the picker, stores its hot colours, then reloads. Saving first matters because
        // onDataLoaded reads lineHotColors back from the service and re-tints every swatch from
        // it.
        colorPickerHelper.colorPickerPopUpView.findViewById(R.id.ok_color_picker_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                colorPickerHelper.colorPickerPopupWindow.dismiss();
                getToolOptionService().shapeLineHotColors(colorPickerHelper.colorPickerHotColors);
                onDataLoaded();
            }
        });

        // The four checkboxes push changes through their update methods. setChecked in
        // onDataLoaded fires these listeners whenever it actually changes a box, so a reload can
        // also trigger the update calls.
        lineStepMovementCheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                updateStepMovement(b);
            }
        });

        lineVerticesCheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                updateVertices(b);
            }
        });

        lineBoundariesCheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                updateBoundaries(b);
            }
        });

        lineGuidesCheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                updateGuides(b);
            }
        });

        // Allowance values are kept within 0..30
        decreaseVerticesValueImageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The displayed text is the source of the current value. For example, "5" becomes
                // 4 and is passed on, while "0" makes the tap do nothing.
                int i = getAndroidStringService().toInt(lineVerticesValueTextView.getText().toString());
                if(i > 0) {
                    i--;
                    updateVerticesValue(i);
                }

            }
        });

        increaseVerticesValueImageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // At "30" the tap is ignored. At "29" the value goes to 30 and is passed on.
                int i = getAndroidStringService().toInt(lineVerticesValueTextView.getText().toString());
                if(i < 30) {
                    i++;
                    updateVerticesValue(i);
                }
            }
        });

        decreaseBoundariesValueImageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same pattern for the boundary allowance: read the label and step down only when
                // the value is above 0.
                int i = getAndroidStringService().toInt(lineBoundariesValueTextView.getText().toString());
                if(i > 0) {
                    i--;
                    updateBoundariesValue(i);
                }
            }
        });

        increaseBoundariesValueImageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The boundary allowance steps up only below 30.
                int i = getAndroidStringService().toInt(lineBoundariesValueTextView.getText().toString());
                if(i < 30) {
                    i++;
                    updateBoundariesValue(i);
                }
            }
        });

        decreaseGuidesValueImageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The guide allowance is read from its label and stepped down only above 0.
                int i = getAndroidStringService().toInt(lineGuidesValueTextView.getText().toString());
                if(i > 0) {
                    i--;
                    updateGuidesValue(i);
                }
            }
        });

        increaseGuidesValueImageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The guide allowance steps up only below 30, mirroring the other two.
                int i = getAndroidStringService().toInt(lineGuidesValueTextView.getText().toString());
                if(i < 30) {
                    i++;
                    updateGuidesValue(i);
                }
            }
        });
    }

    /**
     * Copies the service state into the views: size label and highlight, preview square, swatch
     * tints, colour listeners, colour highlight, checkboxes and allowance labels. It also runs
     * after the picker saves new hot colours, so it must tolerate repeated calls; each call
     * re-sets the same listeners.
     */
    public void onDataLoaded() {
        // Refreshed here so the colour listeners, which index this field when clicked, use the
        // latest hot colours.
        lineHotColors = getToolOptionService().getShapeLineHotColors();
        lineSizeTextView.setText(Integer.toString(getToolOptionService().getShapeLineSize()));
        setImageDrawableColor(getToolOptionService().getShapeLineColor(), lineColorSquare, 1.0);

        // Only sizes 1 to 6 have an entry. Any other size leaves the size highlights as they were,
        // while the header label above still shows the number.
        switch (getToolOptionService().getShapeLineSize()) {
            case 1:
                selectSizeText(lineSize1);
                selectQuickSizeText(lineQuickSize1);
                break;
            case 2:
                selectSizeText(lineSize2);
                selectQuickSizeText(lineQuickSize2);
                break;
            case 3:
                selectSizeText(lineSize3);
                selectQuickSizeText(lineQuickSize3);
                break;
            case 4:
                selectSizeText(lineSize4);
                selectQuickSizeText(lineQuickSize4);
                break;
            case 5:
                selectSizeText(lineSize5);
                selectQuickSizeText(lineQuickSize5);
                break;
            case 6:
                selectSizeText(lineSize6);
                selectQuickSizeText(lineQuickSize6);
                break;
        }

        // Each swatch gets its hot colour both as an image tint and as a SRC_ATOP filter on its
        // background drawable. Color.parseColor throws IllegalArgumentException for a string it
        // cannot parse.
        lineColorButton1.setColorFilter(Color.parseColor(lineHotColors[0]));
        lineColorButton1.getBackground().setColorFilter(Color.parseColor(lineHotColors[0]), PorterDuff.Mode.SRC_ATOP);

        lineColorButton2.setColorFilter(Color.parseColor(lineHotColors[1]));
        lineColorButton2.getBackground().setColorFilter(Color.parseColor(lineHotColors[1]), PorterDuff.Mode.SRC_ATOP);

        lineColorButton3.setColorFilter(Color.parseColor(lineHotColors[2]));
        lineColorButton3.getBackground().setColorFilter(Color.parseColor(lineHotColors[2]), PorterDuff.Mode.SRC_ATOP);

        lineColorButton4.setColorFilter(Color.parseColor(lineHotColors[3]));
        lineColorButton4.getBackground().setColorFilter(Color.parseColor(lineHotColors[3]), PorterDuff.Mode.SRC_ATOP);

        lineColorButton5.setColorFilter(Color.parseColor(lineHotColors[4]));
        lineColorButton5.getBackground().setColorFilter(Color.parseColor(lineHotColors[4]), PorterDuff.Mode.SRC_ATOP);



        // The quick twins of swatches 1 to 5 get the same tints. The sixth quick button is not
        // tinted here.
        lineQuickColorButton1.setColorFilter(Color.parseColor(lineHotColors[0]));
        lineQuickColorButton1.getBackground().setColorFilter(Color.parseColor(lineHotColors[0]), PorterDuff.Mode.SRC_ATOP);

        lineQuickColorButton2.setColorFilter(Color.parseColor(lineHotColors[1]));
        lineQuickColorButton2.getBackground().setColorFilter(Color.parseColor(lineHotColors[1]), PorterDuff.Mode.SRC_ATOP);

        lineQuickColorButton3.setColorFilter(Color.parseColor(lineHotColors[2]));
        lineQuickColorButton3.getBackground().setColorFilter(Color.parseColor(lineHotColors[2]), PorterDuff.Mode.SRC_ATOP);

        lineQuickColorButton4.setColorFilter(Color.parseColor(lineHotColors[3]));
        lineQuickColorButton4.getBackground().setColorFilter(Color.parseColor(lineHotColors[3]), PorterDuff.Mode.SRC_ATOP);

        lineQuickColorButton5.setColorFilter(Color.parseColor(lineHotColors[4]));
        lineQuickColorButton5.getBackground().setColorFilter(Color.parseColor(lineHotColors[4]), PorterDuff.Mode.SRC_ATOP);


        // Listeners are set here rather than in load, so they are set again on each reload.
        lineColorButton1.setOnClickListener(lineColor1OnClickListener);
        lineQuickColorButton1.setOnClickListener(lineColor1OnClickListener);
        lineColorButton2.setOnClickListener(lineColor2OnClickListener);
        lineQuickColorButton2.setOnClickListener(lineColor2OnClickListener);
        lineColorButton3.setOnClickListener(lineColor3OnClickListener);
        lineQuickColorButton3.setOnClickListener(lineColor3OnClickListener);
        lineColorButton4.setOnClickListener(lineColor4OnClickListener);
        lineQuickColorButton4.setOnClickListener(lineColor4OnClickListener);
        lineColorButton5.setOnClickListener(lineColor5OnClickListener);
        lineQuickColorButton5.setOnClickListener(lineColor5OnClickListener);
        lineColorButton6.setOnClickListener(lineColor6OnClickListener);
        lineQuickColorButton6.setOnClickListener(lineColor6OnClickListener);

        // Highlights the pair whose hot colour equals the current colour by exact, case-sensitive
        // string comparison. For example, if the service colour equals lineHotColors[2], the third
        // pair is highlighted. If no hot colour matches, the first pair is highlighted even though
        // the stored colour is unchanged.
        if (getToolOptionService().getShapeLineColor().equals(lineHotColors[0])) {
            selectColor(lineColorButton1);
            selectQuickColor(lineQuickColorButton1);
        } else if (getToolOptionService().getShapeLineColor().equals(lineHotColors[1])) {
            selectColor(lineColorButton2);
            selectQuickColor(lineQuickColorButton2);
        } else if (getToolOptionService().getShapeLineColor().equals(lineHotColors[2])) {
            selectColor(lineColorButton3);
            selectQuickColor(lineQuickColorButton3);
        } else if (getToolOptionService().getShapeLineColor().equals(lineHotColors[3])) {
            selectColor(lineColorButton4);
            selectQuickColor(lineQuickColorButton4);
        } else if (getToolOptionService().getShapeLineColor().equals(lineHotColors[4])) {
            selectColor(lineColorButton5);
            selectQuickColor(lineQuickColorButton5);
        } else {
            selectColor(lineColorButton1);
            selectQuickColor(lineQuickColorButton1);
        }

        // Restores the step-movement and auto-connect switches and their allowance numbers. The
        // step buttons later read those numbers back as their current values.
        lineStepMovementCheckbox.setChecked(getToolOptionService().getShapeStepMovement());

        lineVerticesCheckbox.setChecked(getToolOptionService().getShapeAutoPointConnect());
        lineVerticesValueTextView.setText(Integer.toString(getToolOptionService().getShapeAutoPointConnectAllowance()));

        lineBoundariesCheckbox.setChecked(getToolOptionService().getShapeAutoBoundaryConnect());
        lineBoundariesValueTextView.setText(Integer.toString(getToolOptionService().getShapeAutoBoundaryConnectAllowance()));

        lineGuidesCheckbox.setChecked(getToolOptionService().getShapeAutoGuideConnect());
        lineGuidesValueTextView.setText(Integer.toString(getToolOptionService().getShapeAutoGuideConnectAllowance()));

    }


    /**
     * Marks a swatch by padding: all six panel buttons are reset to 0, then the chosen one gets
     * color_button_padding on every side. getDimension returns pixels as a float, which the cast
     * truncates. Because the parameter is an ImageButton, lineColorButton6 can only be reset here.
     */
    public void selectColor(ImageButton lineColorButton) {
        lineColorButton1.setPadding(0, 0, 0, 0);
        lineColorButton2.setPadding(0, 0, 0, 0);
        lineColorButton3.setPadding(0, 0, 0, 0);
        lineColorButton4.setPadding(0, 0, 0, 0);
        lineColorButton5.setPadding(0, 0, 0, 0);
        lineColorButton6.setPadding(0, 0, 0, 0);
        lineColorButton.setPadding((int) activity.getResources().getDimension(R.dimen.color_button_padding),
                (int) activity.getResources().getDimension(R.dimen.color_button_padding),
                (int) activity.getResources().getDimension(R.dimen.color_button_padding),
                (int) activity.getResources().getDimension(R.dimen.color_button_padding));
    }

    /**
     * Same padding scheme for the quick strip: all six quick buttons are cleared, then the chosen
     * one gets color_button_padding on every side.
     */
    public void selectQuickColor(ImageButton lineColorButton) {
        lineQuickColorButton1.setPadding(0, 0, 0, 0);
        lineQuickColorButton2.setPadding(0, 0, 0, 0);
        lineQuickColorButton3.setPadding(0, 0, 0, 0);
        lineQuickColorButton4.setPadding(0, 0, 0, 0);
        lineQuickColorButton5.setPadding(0, 0, 0, 0);
        lineQuickColorButton6.setPadding(0, 0, 0, 0);
        lineColorButton.setPadding((int) activity.getResources().getDimension(R.dimen.color_button_padding),
                (int) activity.getResources().getDimension(R.dimen.color_button_padding),
                (int) activity.getResources().getDimension(R.dimen.color_button_padding),
                (int) activity.getResources().getDimension(R.dimen.color_button_padding));
    }

    /**
     * Resets all six panel labels to the theme's textColor attribute, then colours the chosen one
     * blue. Passing a view outside the six just colours it blue with every panel label reset.
     */
    public void selectSizeText(TextView textView) {
        lineSize1.setTextColor(getColorFromAttribute(activity, R.attr.textColor));
        lineSize2.setTextColor(getColorFromAttribute(activity, R.attr.textColor));
        lineSize3.setTextColor(getColorFromAttribute(activity, R.attr.textColor));
        lineSize4.setTextColor(getColorFromAttribute(activity, R.attr.textColor));
        lineSize5.setTextColor(getColorFromAttribute(activity, R.attr.textColor));
        lineSize6.setTextColor(getColorFromAttribute(activity, R.attr.textColor));
        textView.setTextColor(activity.getResources().getColor(R.color.blue));
    }

    /**
     * Quick labels reset to dark grey rather than to a theme colour, and the chosen one becomes
     * blue.
     */
    public void selectQuickSizeText(TextView textView) {
        lineQuickSize1.setTextColor(Color.DKGRAY);
        lineQuickSize2.setTextColor(Color.DKGRAY);
        lineQuickSize3.setTextColor(Color.DKGRAY);
        lineQuickSize4.setTextColor(Color.DKGRAY);
        lineQuickSize5.setTextColor(Color.DKGRAY);
        lineQuickSize6.setTextColor(Color.DKGRAY);
        textView.setTextColor(activity.getResources().getColor(R.color.blue));
    }

    /**
     * Exposes the quick-option strip container to callers outside this helper.
     */
    public LinearLayout getLineQuickOptionContainer() {
        return lineQuickOptionContainer;
    }

}
