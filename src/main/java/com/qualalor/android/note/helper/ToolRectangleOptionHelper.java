/*
 * Builds the option panel for the rectangle shape tool and keeps it in step with stored settings.
 * The panel has preset and quick buttons for stroke and fill colors, two color-effect sliders, six
 * size labels, and a second tab of auto-connect switches with step buttons. The constructor runs
 * init, which calls load once to build the tabs, look up the quick buttons and attach the fixed
 * listeners. init then calls onDataLoaded to copy the tool option service's values into the
 * widgets. Clicks write to the service and then redraw the preview from the service's values.
 * After either color picker's OK button saves a new hot color list, onDataLoaded runs again to
 * retint the buttons and match the selection.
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
 * Apart from the two cached hot color arrays, every listener reads and writes settings through
 * getToolOptionService() at the moment it fires, so the widgets mirror the service rather than
 * hold their own copy.
 */
public class ToolRectangleOptionHelper extends ToolOptionHelper {

    /**
     * Cached by onDataLoaded from the service. The five preset buttons and five quick buttons of
     * each kind use entries 0 to 4, so each list needs at least five strings that Color.parseColor
     * accepts, or the tinting and the listeners throw.
     */
    String[] rectangleFillHotColors;
    /**
     * Stroke counterpart of the fill list. Both arrays are reassigned, not edited, each time
     * onDataLoaded runs, and the listeners read the field when clicked, so a click always indexes
     * the latest saved list.
     */
    String[] rectangleStrokeHotColors;

    /**
     * Tapping this button shows a note in the text view below it for three seconds; the wiring is
     * in load.
     */
    @BindView(R.id.rectangle_light_button) Button rectangleLightButton;
    @BindView(R.id.rectangle_light_textview) TextView rectangleLightTextView;

    /**
     * These six drive the stroke color: selectColor highlights them and their listeners store
     * entries of rectangleStrokeHotColors. The first five are tinted from that list, and the sixth
     * opens the stroke color picker.
     */
    @BindView(R.id.rectangle_color_button_1) ImageButton rectangleColorButton1;
    @BindView(R.id.rectangle_color_button_2) ImageButton rectangleColorButton2;
    @BindView(R.id.rectangle_color_button_3) ImageButton rectangleColorButton3;
    @BindView(R.id.rectangle_color_button_4) ImageButton rectangleColorButton4;
    @BindView(R.id.rectangle_color_button_5) ImageButton rectangleColorButton5;
    /**
     * A plain Button rather than an ImageButton, so onDataLoaded gives it no tint; it only opens
     * the picker, while selectColor still resets its padding along with the others.
     */
    @BindView(R.id.rectangle_color_button_6) Button rectangleColorButton6;

    /**
     * Fill presets: their listeners store entries of rectangleFillHotColors as the fill color, and
     * selectFillColor highlights one of them.
     */
    @BindView(R.id.rectangle_fill_color_button_1) ImageButton rectangleFillColorButton1;
    @BindView(R.id.rectangle_fill_color_button_2) ImageButton rectangleFillColorButton2;
    @BindView(R.id.rectangle_fill_color_button_3) ImageButton rectangleFillColorButton3;
    @BindView(R.id.rectangle_fill_color_button_4) ImageButton rectangleFillColorButton4;
    @BindView(R.id.rectangle_fill_color_button_5) ImageButton rectangleFillColorButton5;
    @BindView(R.id.rectangle_fill_color_button_6) Button rectangleFillColorButton6;

    /**
     * Each slider's progress is stored as the stroke or fill color effect; onDataLoaded sets the
     * progress from the stored effect, cast to int.
     */
    @BindView(R.id.rectangle_stroke_effect_seekbar) SeekBar rectangleStrokeEffectSeekbar;
    @BindView(R.id.rectangle_fill_effect_seekbar) SeekBar rectangleFillEffectSeekbar;

    /**
     * Six size labels. A label's own text is parsed as the size to store, so each label must show
     * a whole number.
     */
    @BindView(R.id.rectangle_size_1) TextView rectangleSize1;
    @BindView(R.id.rectangle_size_2) TextView rectangleSize2;
    @BindView(R.id.rectangle_size_3) TextView rectangleSize3;
    @BindView(R.id.rectangle_size_4) TextView rectangleSize4;
    @BindView(R.id.rectangle_size_5) TextView rectangleSize5;
    @BindView(R.id.rectangle_size_6) TextView rectangleSize6;

    /**
     * Quick fill buttons, which have no binding annotation: load finds them inside
     * rectangleQuickOptionColorContainer. They share click listeners with the fill presets, so a
     * tap in either row highlights the same index in both rows.
     */
    ImageButton rectangleQuickColorButton1;
    ImageButton rectangleQuickColorButton2;
    ImageButton rectangleQuickColorButton3;
    ImageButton rectangleQuickColorButton4;
    ImageButton rectangleQuickColorButton5;
    ImageButton rectangleQuickColorButton6;

    /**
     * Quick stroke buttons, found in rectangleQuickOptionStrokeColorContainer. Both quick rows use
     * the same child ids quick_color_button_1 to 6, so each lookup is scoped to its own container;
     * a lookup on the whole activity would return the first match for both rows.
     */
    ImageButton rectangleQuickStrokeColorButton1;
    ImageButton rectangleQuickStrokeColorButton2;
    ImageButton rectangleQuickStrokeColorButton3;
    ImageButton rectangleQuickStrokeColorButton4;
    ImageButton rectangleQuickStrokeColorButton5;
    ImageButton rectangleQuickStrokeColorButton6;

    /**
     * Parent of the quick buttons that carry the fill listeners.
     */
    @BindView(R.id.rectangle_quick_color_container)
    LinearLayout rectangleQuickOptionColorContainer;

    /**
     * Read only through getRectangleFillQuickOptionColorContainer at the end of the class.
     */
    @BindView(R.id.rectangle_fill_quick_color_container)
    LinearLayout rectangleFillQuickOptionColorContainer;

    @BindView(R.id.rectangle_stroke_quick_color_container) LinearLayout rectangleQuickOptionStrokeColorContainer;

    /**
     * Holds the General and Auto Assistance tabs built in load.
     */
    @BindView(R.id.rectangle_tab_host) TabHost rectangleTabHost;

    /**
     * Two separate picker instances, each with its own popup and hot color list. Because of this,
     * one OK handler saves only the stroke list and the other saves only the fill list.
     */
    ColorPickerHelper strokeColorPickerHelper;
    ColorPickerHelper fillColorPickerHelper;

    ////////////////////////////////////////////////////////////////////////////////////////////

    // AUTO VERTICES POINT CONNECT

    @BindView(R.id.rectangle_decrease_vertices_value) ImageButton decreaseVerticesValueImageButton;
    /**
     * With the decrease button above it, this steps the vertices allowance shown in
     * rectangleVerticesValueTextView, kept between 0 and 30 by the listeners in load.
     */
    @BindView(R.id.rectangle_increase_vertices_value) ImageButton increaseVerticesValueImageButton;

    ////////////////////////////////////////////////////////////////////////////////////////////

    // AUTO BORDERS POINT CONNECT

    @BindView(R.id.rectangle_decrease_boundaries_value)
    ImageButton decreaseBoundariesValueImageButton;
    /**
     * With the decrease button above it, this steps the boundaries allowance, also kept between 0
     * and 30.
     */
    @BindView(R.id.rectangle_increase_boundaries_value)
    ImageButton increaseBoundariesValueImageButton;

    ////////////////////////////////////////////////////////////////////////////////////////////

    // AUTO GUIDES POINT CONNECT

    @BindView(R.id.rectangle_decrease_guides_value) ImageButton decreaseGuidesValueImageButton;
    /**
     * With the decrease button above it, this steps the guides allowance, also kept between 0 and
     * 30.
     */
    @BindView(R.id.rectangle_increase_guides_value) ImageButton increaseGuidesValueImageButton;

    ////////////////////////////////////////////////////////////////////////////////////////////


    public ToolRectangleOptionHelper(MainActivity activity) {

        // init runs right after this, and load dereferences the bound view fields at once, so they
        // must already be set when the superclass constructor returns.
        super(activity);
        init();

    }

    /**
     * Builds the panel, then fills it with data. A second call would add another pair of tabs and
     * create new picker helpers whose OK buttons get fresh handlers.
     */
    public void init() {

        // load must come before onDataLoaded. It looks up the quick buttons that onDataLoaded
        // tints, and it creates the picker helpers that the sixth-button listeners use. In the
        // reverse order those fields would still be null.
        load();
        onDataLoaded();

    }

    /**
     * Used by fill preset 1 and quick fill button 1. It highlights the preset, stores hot fill
     * entry 0 as the fill color, and then redraws rectangleColorSquare. The redraw reads the fill
     * color, stroke color and both effects back from the service, so the preview shows what was
     * stored. Last, it highlights quick fill button 1.
     */
    View.OnClickListener rectangleColor1OnClickListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View view)
        {
            selectFillColor(rectangleFillColorButton1);
            getToolOptionService().shapeRectangleFillColor(rectangleFillHotColors[0]);
            setShapeDrawableColor( getToolOptionService().getShapeRectangleFillColor(), getToolOptionService().getShapeRectangleStrokeColor(), rectangleColorSquare, getToolOptionService().getShapeRectangleFillColorEffect(), getToolOptionService().getShapeRectangleStrokeColorEffect() );
            selectQuickColor(rectangleQuickColorButton1);
        }
    };

    /**
     * Same steps as the first fill listener, using entry 1 and the second button of each row.
     */
    View.OnClickListener rectangleColor2OnClickListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View view)
        {
            selectFillColor(rectangleFillColorButton2);
            getToolOptionService().shapeRectangleFillColor(rectangleFillHotColors[1]);
            setShapeDrawableColor( getToolOptionService().getShapeRectangleFillColor(), getToolOptionService().getShapeRectangleStrokeColor(), rectangleColorSquare, getToolOptionService().getShapeRectangleFillColorEffect(), getToolOptionService().getShapeRectangleStrokeColorEffect() );
            selectQuickColor(rectangleQuickColorButton2);
        }
    };

    /**
     * Same steps, using entry 2 and the third buttons.
     */
    View.OnClickListener rectangleColor3OnClickListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View view)
        {
            selectFillColor(rectangleFillColorButton3);
            getToolOptionService().shapeRectangleFillColor(rectangleFillHotColors[2]);
            setShapeDrawableColor( getToolOptionService().getShapeRectangleFillColor(), getToolOptionService().getShapeRectangleStrokeColor(), rectangleColorSquare, getToolOptionService().getShapeRectangleFillColorEffect(), getToolOptionService().getShapeRectangleStrokeColorEffect() );
            selectQuickColor(rectangleQuickColorButton3);
        }
    };

    /**
     * Same steps, using entry 3 and the fourth buttons.
     */
    View.OnClickListener rectangleColor4OnClickListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View view)
        {
            selectFillColor(rectangleFillColorButton4);
            getToolOptionService().shapeRectangleFillColor(rectangleFillHotColors[3]);
            setShapeDrawableColor( getToolOptionService().getShapeRectangleFillColor(), getToolOptionService().getShapeRectangleStrokeColor(), rectangleColorSquare, getToolOptionService().getShapeRectangleFillColorEffect(), getToolOptionService().getShapeRectangleStrokeColorEffect() );
            selectQuickColor(rectangleQuickColorButton4);
        }
    };

    /**
     * Same steps, using entry 4 and the fifth buttons.
     */
    View.OnClickListener rectangleColor5OnClickListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View view)
        {
            selectFillColor(rectangleFillColorButton5);
            getToolOptionService().shapeRectangleFillColor(rectangleFillHotColors[4]);
            setShapeDrawableColor( getToolOptionService().getShapeRectangleFillColor(), getToolOptionService().getShapeRectangleStrokeColor(), rectangleColorSquare, getToolOptionService().getShapeRectangleFillColorEffect(), getToolOptionService().getShapeRectangleStrokeColorEffect() );
            selectQuickColor(rectangleQuickColorButton5);
        }
    };

    /**
     * Used by the sixth fill preset and the sixth quick fill button. It opens the fill picker
     * seeded with the current list. Nothing is stored on this tap; the OK handler wired in load
     * saves the list and reruns onDataLoaded.
     */
    View.OnClickListener rectangleColor6OnClickListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View view)
        {
            fillColorPickerHelper.showColorPicker(rectangleFillHotColors);
        }
    };

    /**
     * Used by stroke preset 1 (rectangleColorButton1) and quick stroke button 1. It highlights the
     * preset, stores hot stroke entry 0, redraws the preview from the service's values and
     * highlights the quick stroke button.
     */
    View.OnClickListener rectangleStrokeColor1OnClickListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View view)
        {
            selectColor(rectangleColorButton1);
            getToolOptionService().shapeRectangleStrokeColor(rectangleStrokeHotColors[0]);
            setShapeDrawableColor( getToolOptionService().getShapeRectangleFillColor(), getToolOptionService().getShapeRectangleStrokeColor(), rectangleColorSquare, getToolOptionService().getShapeRectangleFillColorEffect(), getToolOptionService().getShapeRectangleStrokeColorEffect() );
            selectQuickStrokeColor(rectangleQuickStrokeColorButton1);
        }
    };

    /**
     * Same stroke steps, using entry 1 and the second buttons.
     */
    View.OnClickListener rectangleStrokeColor2OnClickListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View view)
        {
            selectColor(rectangleColorButton2);
            getToolOptionService().shapeRectangleStrokeColor(rectangleStrokeHotColors[1]);
            setShapeDrawableColor( getToolOptionService().getShapeRectangleFillColor(), getToolOptionService().getShapeRectangleStrokeColor(), rectangleColorSquare, getToolOptionService().getShapeRectangleFillColorEffect(), getToolOptionService().getShapeRectangleStrokeColorEffect() );
            selectQuickStrokeColor(rectangleQuickStrokeColorButton2);
        }
    };

    /**
     * Same stroke steps, using entry 2 and the third buttons.
     */
    View.OnClickListener rectangleStrokeColor3OnClickListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View view)
        {
            selectColor(rectangleColorButton3);
            getToolOptionService().shapeRectangleStrokeColor(rectangleStrokeHotColors[2]);
            setShapeDrawableColor( getToolOptionService().getShapeRectangleFillColor(), getToolOptionService().getShapeRectangleStrokeColor(), rectangleColorSquare, getToolOptionService().getShapeRectangleFillColorEffect(), getToolOptionService().getShapeRectangleStrokeColorEffect() );
            selectQuickStrokeColor(rectangleQuickStrokeColorButton3);
        }
    };

    /**
     * Same stroke steps, using entry 3 and the fourth buttons.
     */
    View.OnClickListener rectangleStrokeColor4OnClickListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View view)
        {
            selectColor(rectangleColorButton4);
            getToolOptionService().shapeRectangleStrokeColor(rectangleStrokeHotColors[3]);
            setShapeDrawableColor( getToolOptionService().getShapeRectangleFillColor(), getToolOptionService().getShapeRectangleStrokeColor(), rectangleColorSquare, getToolOptionService().getShapeRectangleFillColorEffect(), getToolOptionService().getShapeRectangleStrokeColorEffect() );
            selectQuickStrokeColor(rectangleQuickStrokeColorButton4);
        }
    };

    /**
     * Same stroke steps, using entry 4 and the fifth buttons.
     */
    View.OnClickListener rectangleStrokeColor5OnClickListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View view)
        {
            selectColor(rectangleColorButton5);
            getToolOptionService().shapeRectangleStrokeColor(rectangleStrokeHotColors[4]);
            setShapeDrawableColor( getToolOptionService().getShapeRectangleFillColor(), getToolOptionService().getShapeRectangleStrokeColor(), rectangleColorSquare, getToolOptionService().getShapeRectangleFillColorEffect(), getToolOptionService().getShapeRectangleStrokeColorEffect() );
            selectQuickStrokeColor(rectangleQuickStrokeColorButton5);
        }
    };

    /**
     * Opens the stroke picker with the current stroke list; the choice is saved only by the stroke
     * OK handler in load.
     */
    View.OnClickListener rectangleStrokeColor6OnClickListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View view)
        {
            strokeColorPickerHelper.showColorPicker(rectangleStrokeHotColors);
        }
    };

    /**
     * Runs once from init. It creates the pickers, builds the tabs, looks up the quick buttons and
     * attaches every listener that does not index the hot color lists. Listeners that do index the
     * lists are attached in onDataLoaded.
     */
    public void load() {

        // Created first because the OK handlers below reach into each helper's
        // colorPickerPopUpView.
        strokeColorPickerHelper = new ColorPickerHelper(activity);
        fillColorPickerHelper = new ColorPickerHelper(activity);

        // A TabHost that is not hosted by a TabActivity needs setup() before addTab. Setting the
        // divider to null removes the lines between the tab labels.
        rectangleTabHost.setup();
        rectangleTabHost.getTabWidget().setDividerDrawable(null);

        // Tab labels are TextViews made by setTabText and passed as custom indicators.
        TextView tab1TextView = setTabText(activity.getApplicationContext(), "General");

        TextView tab2TextView = setTabText(activity.getApplicationContext(), "Auto Assistance");

        // Two tabs are added. Their tags serve only as identifiers; the second tab shows
        // rectangle_smartmode_tab.
        TabHost.TabSpec spec1 = rectangleTabHost.newTabSpec("Rectangle Tab1");
        spec1.setContent( R.id.rectangle_stroke_tab );
        spec1.setIndicator( tab1TextView );
        rectangleTabHost.addTab(spec1);

        TabHost.TabSpec spec3 = rectangleTabHost.newTabSpec("Rectangle Tab3");
        spec3.setContent( R.id.rectangle_smartmode_tab );
        spec3.setIndicator( tab2TextView );
        rectangleTabHost.addTab(spec3);

        applyTheme(rectangleTabHost, activity.getApplicationContext(), activity);

        // The General tab's content layout is handed to setTabHeight with the host, after tab 0 is
        // made current.
        RelativeLayout rectangle_stroke_tab = activity.findViewById(R.id.rectangle_stroke_tab);
        rectangleTabHost.setCurrentTab(0);

        setTabHeight(rectangle_stroke_tab, rectangleTabHost);

        // findViewById returns null for an id the container lacks, and onDataLoaded would then
        // throw when it tints that button.
        rectangleQuickColorButton1 = rectangleQuickOptionColorContainer.findViewById(R.id.quick_color_button_1);
        rectangleQuickColorButton2 = rectangleQuickOptionColorContainer.findViewById(R.id.quick_color_button_2);
        rectangleQuickColorButton3 = rectangleQuickOptionColorContainer.findViewById(R.id.quick_color_button_3);
        rectangleQuickColorButton4 = rectangleQuickOptionColorContainer.findViewById(R.id.quick_color_button_4);
        rectangleQuickColorButton5 = rectangleQuickOptionColorContainer.findViewById(R.id.quick_color_button_5);
        rectangleQuickColorButton6 = rectangleQuickOptionColorContainer.findViewById(R.id.quick_color_button_6);

        rectangleQuickStrokeColorButton1 = rectangleQuickOptionStrokeColorContainer.findViewById(R.id.quick_color_button_1);
        rectangleQuickStrokeColorButton2 = rectangleQuickOptionStrokeColorContainer.findViewById(R.id.quick_color_button_2);
        rectangleQuickStrokeColorButton3 = rectangleQuickOptionStrokeColorContainer.findViewById(R.id.quick_color_button_3);
        rectangleQuickStrokeColorButton4 = rectangleQuickOptionStrokeColorContainer.findViewById(R.id.quick_color_button_4);
        rectangleQuickStrokeColorButton5 = rectangleQuickOptionStrokeColorContainer.findViewById(R.id.quick_color_button_5);
        rectangleQuickStrokeColorButton6 = rectangleQuickOptionStrokeColorContainer.findViewById(R.id.quick_color_button_6);

        // Each tap shows the note and posts its own hide on the text view, 3000 ms later. GONE is
        // used so the note takes no layout space while hidden.
        rectangleLightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rectangleLightTextView.setVisibility(TextView.VISIBLE);
                rectangleLightTextView.setText("Only applied over grid page format");
                rectangleLightTextView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        rectangleLightTextView.setVisibility(TextView.GONE);
                    }
                }, 3000);
            }
        });

        // A tap on rectangle_option_top_invisible_layout hides rectangleSlideLayout and plays the
        // activity's slideDownAnimation on it.
        find(R.id.rectangle_option_top_invisible_layout).setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view)
            {
                rectangleSlideLayout.setVisibility(View.INVISIBLE);
                rectangleSlideLayout.startAnimation(activity.slideDownAnimation);
            }
        });

        // Stroke picker OK: dismiss the popup and save the picker's colorPickerHotColors as the
        // stroke hot list. Then rerun onDataLoaded, so the presets and quick buttons are retinted
        // and the selection is matched again against the new list.
        strokeColorPickerHelper.colorPickerPopUpView.findViewById(R.id.ok_color_picker_button).setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view)
            {
                strokeColorPickerHelper.colorPickerPopupWindow.dismiss();
                getToolOptionService().shapeRectangleStrokeHotColors(strokeColorPickerHelper.colorPickerHotColors);
                onDataLoaded();
            }
        });

        // Fill picker OK: same steps, but only the fill list is saved and the stored stroke list
        // is left as it was.
        fillColorPickerHelper.colorPickerPopUpView.findViewById(R.id.ok_color_picker_button).setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view)
            {
                fillColorPickerHelper.colorPickerPopupWindow.dismiss();
                getToolOptionService().shapeRectangleFillHotColors(fillColorPickerHelper.colorPickerHotColors);
                onDataLoaded();
            }
        });

        // Size label 1: colors it blue, copies its text into rectangleSizeTextView and stores the
        // parsed number. For example, if the label shows "3", size 3 is stored, and the next
        // onDataLoaded reaches case 3 and highlights the matching label.
        rectangleSize1.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view)
            {
                selectSizeText(rectangleSize1);
                rectangleSizeTextView.setText(rectangleSize1.getText().toString());
                getToolOptionService().shapeRectangleSize(getAndroidStringService().toInt(rectangleSize1.getText().toString()));
            }
        });

        // Same steps as the first size label, using rectangleSize2's text.
        rectangleSize2.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view)
            {
                selectSizeText(rectangleSize2);
                rectangleSizeTextView.setText(rectangleSize2.getText().toString());
                getToolOptionService().shapeRectangleSize(getAndroidStringService().toInt(rectangleSize2.getText().toString()));
            }
        });

        // Same steps, using rectangleSize3's text.
        rectangleSize3.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view)
            {
                selectSizeText(rectangleSize3);
                rectangleSizeTextView.setText(rectangleSize3.getText().toString());
                getToolOptionService().shapeRectangleSize(getAndroidStringService().toInt(rectangleSize3.getText().toString()));
            }
        });

        // Same steps, using rectangleSize4's text.
        rectangleSize4.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view)
            {
                selectSizeText(rectangleSize4);
                rectangleSizeTextView.setText(rectangleSize4.getText().toString());
                getToolOptionService().shapeRectangleSize(getAndroidStringService().toInt(rectangleSize4.getText().toString()));
            }
        });

        // Same steps, using rectangleSize5's text.
        rectangleSize5.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view)
            {
                selectSizeText(rectangleSize5);
                rectangleSizeTextView.setText(rectangleSize5.getText().toString());
                getToolOptionService().shapeRectangleSize(getAndroidStringService().toInt(rectangleSize5.getText().toString()));
            }
        });

        // Same steps, using rectangleSize6's text.
        rectangleSize6.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view)
            {
                selectSizeText(rectangleSize6);
                rectangleSizeTextView.setText(rectangleSize6.getText().toString());
                getToolOptionService().shapeRectangleSize(getAndroidStringService().toInt(rectangleSize6.getText().toString()));
            }
        });

        // Fires for user drags and also for setProgress in onDataLoaded whenever the value
        // changes. Each time it stores the progress as the stroke effect, calls
        // setRectangleDrawable with generalToolPen and redraws the preview from the service's
        // values.
        rectangleStrokeEffectSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                getToolOptionService().shapeRectangleStrokeColorEffect(progress);
                setRectangleDrawable(generalToolPen);
                setShapeDrawableColor( getToolOptionService().getShapeRectangleFillColor(), getToolOptionService().getShapeRectangleStrokeColor(), rectangleColorSquare, getToolOptionService().getShapeRectangleFillColorEffect(), getToolOptionService().getShapeRectangleStrokeColorEffect() );

            }

            // Only progress changes matter; the start and stop of a touch need no handling.
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // Fill effect slider: same flow as the stroke slider, but the progress is stored as the
        // fill effect.
        rectangleFillEffectSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                getToolOptionService().shapeRectangleFillColorEffect(progress);
                setRectangleDrawable(generalToolPen);
                setShapeDrawableColor( getToolOptionService().getShapeRectangleFillColor(), getToolOptionService().getShapeRectangleStrokeColor(), rectangleColorSquare, getToolOptionService().getShapeRectangleFillColorEffect(), getToolOptionService().getShapeRectangleStrokeColorEffect() );

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        ////////////////////////////////////////////////////////////////////////////////////////////
        // STEP MOVEMENT

        rectangleStepMovementCheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            // setChecked in onDataLoaded fires this when the checked state actually changes, so
            // loading data can also call updateStepMovement.
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b)
            {
                updateStepMovement(b);
            }
        });

        ////////////////////////////////////////////////////////////////////////////////////////////
        // VERTICES

        rectangleVerticesCheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            // Like step movement, this runs on user toggles and on state changes made by
            // onDataLoaded.
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                updateVertices(isChecked);
            }
        });

        ////////////////////////////////////////////////////////////////////////////////////////////
        // BOUNDARIES

        rectangleBoundariesCheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            // Runs updateBoundaries on user toggles and on state changes made by onDataLoaded.
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                updateBoundaries(isChecked);
            }
        });

        ////////////////////////////////////////////////////////////////////////////////////////////
        // GUIDES

        rectangleGuidesCheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            // Runs updateGuides on user toggles and on state changes made by onDataLoaded.
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                updateGuides(isChecked);
            }
        });

        ////////////////////////////////////////////////////////////////////////////////////////////
        // VERTICES

        decreaseVerticesValueImageButton.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view)
            {

                // decrease value

                int verticesValue = getAndroidStringService().toInt(rectangleVerticesValueTextView.getText().toString());

                // The lower bound is 0. At "0" a tap does nothing; at "5" it passes 4 to
                // updateVerticesValue. The current value is parsed from the text view, not read
                // from the service, so the text must hold an integer.
                if(verticesValue > 0) {

                    verticesValue--;
                    updateVerticesValue(verticesValue);

                }

            }
        });

        increaseVerticesValueImageButton.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view)
            {

                // increase value

                int verticesValue = getAndroidStringService().toInt(rectangleVerticesValueTextView.getText().toString());

                // The upper bound is 30. "29" becomes 30, and further taps are ignored.
                if(verticesValue < 30) {

                    verticesValue++;
                    updateVerticesValue(verticesValue);

                }

            }
        });

        ////////////////////////////////////////////////////////////////////////////////////////////
        // BOUNDARIES

        decreaseBoundariesValueImageButton.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view)
            {

                // decrease value

                int boundariesValue = getAndroidStringService().toInt(rectangleBoundariesValueTextView.getText().toString());

                // Same lower bound of 0 for boundaries; "1" becomes 0.
                if(boundariesValue > 0) {

                    boundariesValue--;
                    updateBoundariesValue(boundariesValue);

                }

            }
        });

        increaseBoundariesValueImageButton.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view)
            {

                // increase value

                int boundariesValue = getAndroidStringService().toInt(rectangleBoundariesValueTextView.getText().toString());

                // Same upper bound of 30 for boundaries.
                if(boundariesValue < 30) {

                    boundariesValue++;
                    updateBoundariesValue(boundariesValue);

                }

            }
        });

        ////////////////////////////////////////////////////////////////////////////////////////////
        // GUIDES

        decreaseGuidesValueImageButton.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view)
            {

                // decrease value

                int guidesValue = getAndroidStringService().toInt(rectangleGuidesValueTextView.getText().toString());

                // Same lower bound of 0 for guides.
                if(guidesValue > 0) {

                    guidesValue--;
                    updateGuidesValue(guidesValue);

                }

            }
        });

        increaseGuidesValueImageButton.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view)
            {

                // increase value

                int guidesValue = getAndroidStringService().toInt(rectangleGuidesValueTextView.getText().toString());

                // Same upper bound of 30 for guides.
                if(guidesValue < 30) {

                    guidesValue++;
                    updateGuidesValue(guidesValue);

                }

            }
        });

        ////////////////////////////////////////////////////////////////////////////////////////////

    }

    /**
     * Copies the stored settings into every widget. It runs at init and after either picker's OK.
     * Rerunning it refreshes the cached lists, the tints and the highlights; setting the same
     * listener objects again changes nothing.
     */
    public void onDataLoaded() {

        // The cache refresh must come first, because every tint, comparison and listener below
        // indexes these arrays.
        rectangleStrokeHotColors = getToolOptionService().getShapeRectangleStrokeHotColors();
        rectangleFillHotColors = getToolOptionService().getShapeRectangleFillHotColors();

        rectangleSizeTextView.setText(Integer.toString(getToolOptionService().getShapeRectangleSize()));

        // The preview is drawn from the service's current fill, stroke and both effects, the same
        // call the listeners make after a change.
        setShapeDrawableColor( getToolOptionService().getShapeRectangleFillColor(), getToolOptionService().getShapeRectangleStrokeColor(), rectangleColorSquare, getToolOptionService().getShapeRectangleFillColorEffect(), getToolOptionService().getShapeRectangleStrokeColorEffect() );

        // Only sizes 1 to 6 have labels. Any other stored size highlights nothing and leaves the
        // label colors as they were.
        switch( getToolOptionService().getShapeRectangleSize() )
        {

            case 1:
                selectSizeText(rectangleSize1);
                break;

            case 2:
                selectSizeText(rectangleSize2);
                break;

            case 3:
                selectSizeText(rectangleSize3);
                break;

            case 4:
                selectSizeText(rectangleSize4);
                break;

            case 5:
                selectSizeText(rectangleSize5);
                break;

            case 6:
                selectSizeText(rectangleSize6);
                break;

            default:
                break;

        }

        // Stroke presets 1 to 5 take entries 0 to 4. setColorFilter tints the image, and the
        // background gets SRC_ATOP, so the color covers only the pixels the background already
        // draws.
        rectangleColorButton1.setColorFilter( Color.parseColor(rectangleStrokeHotColors[0]) );
        rectangleColorButton1.getBackground().setColorFilter( Color.parseColor(rectangleStrokeHotColors[0]), PorterDuff.Mode.SRC_ATOP );

        rectangleColorButton2.setColorFilter( Color.parseColor(rectangleStrokeHotColors[1]) );
        rectangleColorButton2.getBackground().setColorFilter( Color.parseColor(rectangleStrokeHotColors[1]), PorterDuff.Mode.SRC_ATOP );

        rectangleColorButton3.setColorFilter( Color.parseColor(rectangleStrokeHotColors[2]) );
        rectangleColorButton3.getBackground().setColorFilter( Color.parseColor(rectangleStrokeHotColors[2]), PorterDuff.Mode.SRC_ATOP );

        rectangleColorButton4.setColorFilter( Color.parseColor(rectangleStrokeHotColors[3]) );
        rectangleColorButton4.getBackground().setColorFilter( Color.parseColor(rectangleStrokeHotColors[3]), PorterDuff.Mode.SRC_ATOP );

        rectangleColorButton5.setColorFilter( Color.parseColor(rectangleStrokeHotColors[4]) );
        rectangleColorButton5.getBackground().setColorFilter( Color.parseColor(rectangleStrokeHotColors[4]), PorterDuff.Mode.SRC_ATOP );

        // The quick stroke row is tinted from the same five entries, so each quick button matches
        // its preset.
        rectangleQuickStrokeColorButton1.setColorFilter( Color.parseColor(rectangleStrokeHotColors[0]) );
        rectangleQuickStrokeColorButton1.getBackground().setColorFilter( Color.parseColor(rectangleStrokeHotColors[0]), PorterDuff.Mode.SRC_ATOP );

        rectangleQuickStrokeColorButton2.setColorFilter( Color.parseColor(rectangleStrokeHotColors[1]) );
        rectangleQuickStrokeColorButton2.getBackground().setColorFilter( Color.parseColor(rectangleStrokeHotColors[1]), PorterDuff.Mode.SRC_ATOP );

        rectangleQuickStrokeColorButton3.setColorFilter( Color.parseColor(rectangleStrokeHotColors[2]) );
        rectangleQuickStrokeColorButton3.getBackground().setColorFilter( Color.parseColor(rectangleStrokeHotColors[2]), PorterDuff.Mode.SRC_ATOP );

        rectangleQuickStrokeColorButton4.setColorFilter( Color.parseColor(rectangleStrokeHotColors[3]) );
        rectangleQuickStrokeColorButton4.getBackground().setColorFilter( Color.parseColor(rectangleStrokeHotColors[3]), PorterDuff.Mode.SRC_ATOP );

        rectangleQuickStrokeColorButton5.setColorFilter( Color.parseColor(rectangleStrokeHotColors[4]) );
        rectangleQuickStrokeColorButton5.getBackground().setColorFilter( Color.parseColor(rectangleStrokeHotColors[4]), PorterDuff.Mode.SRC_ATOP );

        // Each preset and its quick twin share one listener object, so both rows act the same for
        // a given index.
        rectangleColorButton1.setOnClickListener(rectangleStrokeColor1OnClickListener);
        rectangleQuickStrokeColorButton1.setOnClickListener(rectangleStrokeColor1OnClickListener);

        rectangleColorButton2.setOnClickListener(rectangleStrokeColor2OnClickListener);
        rectangleQuickStrokeColorButton2.setOnClickListener(rectangleStrokeColor2OnClickListener);

        rectangleColorButton3.setOnClickListener(rectangleStrokeColor3OnClickListener);
        rectangleQuickStrokeColorButton3.setOnClickListener(rectangleStrokeColor3OnClickListener);

        rectangleColorButton4.setOnClickListener(rectangleStrokeColor4OnClickListener);
        rectangleQuickStrokeColorButton4.setOnClickListener(rectangleStrokeColor4OnClickListener);

        rectangleColorButton5.setOnClickListener(rectangleStrokeColor5OnClickListener);
        rectangleQuickStrokeColorButton5.setOnClickListener(rectangleStrokeColor5OnClickListener);

        // The sixth button of each row opens the stroke picker instead of picking a color.
        rectangleColorButton6.setOnClickListener(rectangleStrokeColor6OnClickListener);
        rectangleQuickStrokeColorButton6.setOnClickListener(rectangleStrokeColor6OnClickListener);

        // SMART MODE RECTANGLE STROKE LINE FILTER

        if(getToolOptionService().getShapeRectangleStrokeColor().equals(rectangleStrokeHotColors[0])) {

            // The first entry that equals the stored stroke color picks the highlight.
            // String.equals needs an exact match, including case and format. For example, a stored
            // color equal to entry 2 highlights preset 3 and quick stroke button 3. If a string
            // appears twice in the list, the lower index wins.
            selectColor(rectangleColorButton1);
            selectQuickStrokeColor(rectangleQuickStrokeColorButton1);

        }

        else if(getToolOptionService().getShapeRectangleStrokeColor().equals(rectangleStrokeHotColors[1])) {

            selectColor(rectangleColorButton2);
            selectQuickStrokeColor(rectangleQuickStrokeColorButton2);

        }

        else if(getToolOptionService().getShapeRectangleStrokeColor().equals(rectangleStrokeHotColors[2])) {

            selectColor(rectangleColorButton3);
            selectQuickStrokeColor(rectangleQuickStrokeColorButton3);

        }

        else if(getToolOptionService().getShapeRectangleStrokeColor().equals(rectangleStrokeHotColors[3])) {

            selectColor(rectangleColorButton4);
            selectQuickStrokeColor(rectangleQuickStrokeColorButton4);

        }

        else if(getToolOptionService().getShapeRectangleStrokeColor().equals(rectangleStrokeHotColors[4])) {

            selectColor(rectangleColorButton5);
            selectQuickStrokeColor(rectangleQuickStrokeColorButton5);

        }

        else {

            // When no entry matches, as can happen after the picker replaces the list, preset 1
            // and quick stroke button 1 are highlighted, but the stored stroke color itself is
            // left unchanged.
            selectColor(rectangleColorButton1);
            selectQuickStrokeColor(rectangleQuickStrokeColorButton1);

        }

        // The fill presets are tinted from the fill list in the same way as the stroke presets.
        rectangleFillColorButton1.setColorFilter( Color.parseColor(rectangleFillHotColors[0]) );
        rectangleFillColorButton1.getBackground().setColorFilter( Color.parseColor(rectangleFillHotColors[0]), PorterDuff.Mode.SRC_ATOP );

        rectangleFillColorButton2.setColorFilter( Color.parseColor(rectangleFillHotColors[1]) );
        rectangleFillColorButton2.getBackground().setColorFilter( Color.parseColor(rectangleFillHotColors[1]), PorterDuff.Mode.SRC_ATOP );

        rectangleFillColorButton3.setColorFilter( Color.parseColor(rectangleFillHotColors[2]) );
        rectangleFillColorButton3.getBackground().setColorFilter( Color.parseColor(rectangleFillHotColors[2]), PorterDuff.Mode.SRC_ATOP );

        rectangleFillColorButton4.setColorFilter( Color.parseColor(rectangleFillHotColors[3]) );
        rectangleFillColorButton4.getBackground().setColorFilter( Color.parseColor(rectangleFillHotColors[3]), PorterDuff.Mode.SRC_ATOP );

        rectangleFillColorButton5.setColorFilter( Color.parseColor(rectangleFillHotColors[4]) );
        rectangleFillColorButton5.getBackground().setColorFilter( Color.parseColor(rectangleFillHotColors[4]), PorterDuff.Mode.SRC_ATOP );

        // The quick fill row mirrors the fill presets entry for entry.
        rectangleQuickColorButton1.setColorFilter( Color.parseColor(rectangleFillHotColors[0]) );
        rectangleQuickColorButton1.getBackground().setColorFilter( Color.parseColor(rectangleFillHotColors[0]), PorterDuff.Mode.SRC_ATOP );

        rectangleQuickColorButton2.setColorFilter( Color.parseColor(rectangleFillHotColors[1]) );
        rectangleQuickColorButton2.getBackground().setColorFilter( Color.parseColor(rectangleFillHotColors[1]), PorterDuff.Mode.SRC_ATOP );

        rectangleQuickColorButton3.setColorFilter( Color.parseColor(rectangleFillHotColors[2]) );
        rectangleQuickColorButton3.getBackground().setColorFilter( Color.parseColor(rectangleFillHotColors[2]), PorterDuff.Mode.SRC_ATOP );

        rectangleQuickColorButton4.setColorFilter( Color.parseColor(rectangleFillHotColors[3]) );
        rectangleQuickColorButton4.getBackground().setColorFilter( Color.parseColor(rectangleFillHotColors[3]), PorterDuff.Mode.SRC_ATOP );

        rectangleQuickColorButton5.setColorFilter( Color.parseColor(rectangleFillHotColors[4]) );
        rectangleQuickColorButton5.getBackground().setColorFilter( Color.parseColor(rectangleFillHotColors[4]), PorterDuff.Mode.SRC_ATOP );

        // Fill presets and quick fill buttons share listeners pairwise, as the stroke rows do.
        rectangleFillColorButton1.setOnClickListener(rectangleColor1OnClickListener);
        rectangleQuickColorButton1.setOnClickListener(rectangleColor1OnClickListener);

        rectangleFillColorButton2.setOnClickListener(rectangleColor2OnClickListener);
        rectangleQuickColorButton2.setOnClickListener(rectangleColor2OnClickListener);

        rectangleFillColorButton3.setOnClickListener(rectangleColor3OnClickListener);
        rectangleQuickColorButton3.setOnClickListener(rectangleColor3OnClickListener);

        rectangleFillColorButton4.setOnClickListener(rectangleColor4OnClickListener);
        rectangleQuickColorButton4.setOnClickListener(rectangleColor4OnClickListener);

        rectangleFillColorButton5.setOnClickListener(rectangleColor5OnClickListener);
        rectangleQuickColorButton5.setOnClickListener(rectangleColor5OnClickListener);

        rectangleFillColorButton6.setOnClickListener(rectangleColor6OnClickListener);
        rectangleQuickColorButton6.setOnClickListener(rectangleColor6OnClickListener);

        // SMART MODE RECTANGLE FILL FILTER

        if(getToolOptionService().getShapeRectangleFillColor().equals(rectangleFillHotColors[0])) {

            // The first fill entry equal to the stored fill color picks the highlight, by exact
            // string match.
            selectFillColor(rectangleFillColorButton1);
            selectQuickColor(rectangleQuickColorButton1);

        }

        else if(getToolOptionService().getShapeRectangleFillColor().equals(rectangleFillHotColors[1])) {

            selectFillColor(rectangleFillColorButton2);
            selectQuickColor(rectangleQuickColorButton2);

        }

        else if(getToolOptionService().getShapeRectangleFillColor().equals(rectangleFillHotColors[2])) {

            selectFillColor(rectangleFillColorButton3);
            selectQuickColor(rectangleQuickColorButton3);

        }

        else if(getToolOptionService().getShapeRectangleFillColor().equals(rectangleFillHotColors[3])) {

            selectFillColor(rectangleFillColorButton4);
            selectQuickColor(rectangleQuickColorButton4);

        }

        else if(getToolOptionService().getShapeRectangleFillColor().equals(rectangleFillHotColors[4])) {

            selectFillColor(rectangleFillColorButton5);
            selectQuickColor(rectangleQuickColorButton5);

        }

        else {

            // When no entry matches, fill button 1 is highlighted and the stored fill color is
            // left unchanged.
            selectFillColor(rectangleFillColorButton1);
            selectQuickColor(rectangleQuickColorButton1);

        }

        // When the value changes, setting the progress fires the slider listeners from load. They
        // write the int progress back as the effect and redraw.
        rectangleStrokeEffectSeekbar.setProgress( (int) getToolOptionService().getShapeRectangleStrokeColorEffect() );
        rectangleFillEffectSeekbar.setProgress( (int) getToolOptionService().getShapeRectangleFillColorEffect() );

        ////////////////////////////////////////////////////////////////////////////////////////////
        // STEP MOVEMENT

        rectangleStepMovementCheckbox.setChecked(getToolOptionService().getShapeStepMovement());

        ////////////////////////////////////////////////////////////////////////////////////////////
        // VERTICES

        rectangleVerticesCheckbox.setChecked(getToolOptionService().getShapeAutoPointConnect());
        // The allowances go into text views that the step buttons later parse. The setChecked call
        // just above runs updateVertices if the state changes.
        rectangleVerticesValueTextView.setText(Integer.toString(getToolOptionService().getShapeAutoPointConnectAllowance()));

        ////////////////////////////////////////////////////////////////////////////////////////////
        // BOUNDARIES

        rectangleBoundariesCheckbox.setChecked(getToolOptionService().getShapeAutoBoundaryConnect());
        // Boundary allowance text, parsed later by the boundaries step buttons.
        rectangleBoundariesValueTextView.setText(Integer.toString(getToolOptionService().getShapeAutoBoundaryConnectAllowance()));

        ////////////////////////////////////////////////////////////////////////////////////////////
        // GUIDES

        rectangleGuidesCheckbox.setChecked(getToolOptionService().getShapeAutoGuideConnect());
        // Guide allowance text, parsed later by the guides step buttons.
        rectangleGuidesValueTextView.setText(Integer.toString(getToolOptionService().getShapeAutoGuideConnectAllowance()));

    }

    /**
     * Highlights one stroke preset. All six lose their padding, then the chosen one gets
     * color_button_padding on every side. getDimension returns pixels as a float, and the cast
     * truncates it. Passing a button that is not one of the six would leave all six unpadded.
     */
    public void selectColor(ImageButton button) {

        rectangleColorButton1.setPadding(0, 0, 0, 0);
        rectangleColorButton2.setPadding(0, 0, 0, 0);
        rectangleColorButton3.setPadding(0, 0, 0, 0);
        rectangleColorButton4.setPadding(0, 0, 0, 0);
        rectangleColorButton5.setPadding(0, 0, 0, 0);
        rectangleColorButton6.setPadding(0, 0, 0, 0);

        button.setPadding((int) activity.getResources().getDimension(R.dimen.color_button_padding), (int) activity.getResources().getDimension(R.dimen.color_button_padding), (int) activity.getResources().getDimension(R.dimen.color_button_padding), (int) activity.getResources().getDimension(R.dimen.color_button_padding));

    }

    /**
     * Same highlight rule for the six fill presets.
     */
    public void selectFillColor(ImageButton button) {

        rectangleFillColorButton1.setPadding(0, 0, 0, 0);
        rectangleFillColorButton2.setPadding(0, 0, 0, 0);
        rectangleFillColorButton3.setPadding(0, 0, 0, 0);
        rectangleFillColorButton4.setPadding(0, 0, 0, 0);
        rectangleFillColorButton5.setPadding(0, 0, 0, 0);
        rectangleFillColorButton6.setPadding(0, 0, 0, 0);

        button.setPadding((int) activity.getResources().getDimension(R.dimen.color_button_padding), (int) activity.getResources().getDimension(R.dimen.color_button_padding), (int) activity.getResources().getDimension(R.dimen.color_button_padding), (int) activity.getResources().getDimension(R.dimen.color_button_padding));

    }

    /**
     * Same highlight rule for the six quick fill buttons.
     */
    public void selectQuickColor(ImageButton button) {

        rectangleQuickColorButton1.setPadding(0, 0, 0, 0);
        rectangleQuickColorButton2.setPadding(0, 0, 0, 0);
        rectangleQuickColorButton3.setPadding(0, 0, 0, 0);
        rectangleQuickColorButton4.setPadding(0, 0, 0, 0);
        rectangleQuickColorButton5.setPadding(0, 0, 0, 0);
        rectangleQuickColorButton6.setPadding(0, 0, 0, 0);

        button.setPadding((int) activity.getResources().getDimension(R.dimen.color_button_padding), (int) activity.getResources().getDimension(R.dimen.color_button_padding), (int) activity.getResources().getDimension(R.dimen.color_button_padding), (int) activity.getResources().getDimension(R.dimen.color_button_padding));

    }

    /**
     * Same highlight rule for the six quick stroke buttons.
     */
    public void selectQuickStrokeColor(ImageButton button) {

        rectangleQuickStrokeColorButton1.setPadding(0, 0, 0, 0);
        rectangleQuickStrokeColorButton2.setPadding(0, 0, 0, 0);
        rectangleQuickStrokeColorButton3.setPadding(0, 0, 0, 0);
        rectangleQuickStrokeColorButton4.setPadding(0, 0, 0, 0);
        rectangleQuickStrokeColorButton5.setPadding(0, 0, 0, 0);
        rectangleQuickStrokeColorButton6.setPadding(0, 0, 0, 0);

        button.setPadding((int) activity.getResources().getDimension(R.dimen.color_button_padding), (int) activity.getResources().getDimension(R.dimen.color_button_padding), (int) activity.getResources().getDimension(R.dimen.color_button_padding), (int) activity.getResources().getDimension(R.dimen.color_button_padding));

    }

    /**
     * Resets all six size labels to the theme's textColor attribute, then marks the chosen label
     * in blue, so at most one label is blue after the call.
     */
    public void selectSizeText(TextView textView) {

        rectangleSize1.setTextColor( getColorFromAttribute(activity, R.attr.textColor) );
        rectangleSize2.setTextColor( getColorFromAttribute(activity, R.attr.textColor) );
        rectangleSize3.setTextColor( getColorFromAttribute(activity, R.attr.textColor) );
        rectangleSize4.setTextColor( getColorFromAttribute(activity, R.attr.textColor) );
        rectangleSize5.setTextColor( getColorFromAttribute(activity, R.attr.textColor) );
        rectangleSize6.setTextColor( getColorFromAttribute(activity, R.attr.textColor) );

        textView.setTextColor(activity.getResources().getColor(R.color.blue));

    }

    /**
     * Gives other code access to the bound fill quick color container.
     */
    public LinearLayout getRectangleFillQuickOptionColorContainer() {
        return rectangleFillQuickOptionColorContainer;
    }

}
