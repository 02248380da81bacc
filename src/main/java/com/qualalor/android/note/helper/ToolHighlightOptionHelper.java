/*
 * Drives the highlight tool's option panel and its quick-option strip, keeping both in step with
 * the highlight color, size, effect and hot colors held by the tool option service. Construction
 * runs load(), which looks up the quick-strip views and wires the size, picker-OK and
 * effect-slider listeners, then onDataLoaded(), which reads the service and paints the buttons,
 * selection marks and slider. Each color or size button in the full panel shares one listener with
 * its quick-strip twin, so a tap on either writes the service and marks both rows. The sixth color
 * button opens a color picker, whose OK button stores the picker's hot colors and reruns
 * onDataLoaded to repaint everything.
 */
package com.qualalor.android.note.helper;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;

import com.qualalor.R;
import com.qualalor.android.note.activity.MainActivity;

public class ToolHighlightOptionHelper extends ToolOptionHelper {

    @BindView(R.id.highlight_quick_container) LinearLayout highlightQuickOptionContainer;

    @BindView(R.id.highlight_color_button_1) ImageButton highlightColorButton1;
    @BindView(R.id.highlight_color_button_2) ImageButton highlightColorButton2;
    @BindView(R.id.highlight_color_button_3) ImageButton highlightColorButton3;
    @BindView(R.id.highlight_color_button_4) ImageButton highlightColorButton4;
    @BindView(R.id.highlight_color_button_5) ImageButton highlightColorButton5;
    @BindView(R.id.highlight_color_button_6) Button highlightColorButton6;

    @BindView(R.id.highlight_quick_color_container) LinearLayout highlightQuickOptionColorContainer;
    ImageButton highlightQuickColorButton1;
    ImageButton highlightQuickColorButton2;
    ImageButton highlightQuickColorButton3;
    ImageButton highlightQuickColorButton4;
    ImageButton highlightQuickColorButton5;
    ImageButton highlightQuickColorButton6;

    @BindView(R.id.highlight_size_1) TextView highlightSize1;
    @BindView(R.id.highlight_size_2) TextView highlightSize2;
    @BindView(R.id.highlight_size_3) TextView highlightSize3;
    @BindView(R.id.highlight_size_4) TextView highlightSize4;
    @BindView(R.id.highlight_size_5) TextView highlightSize5;
    @BindView(R.id.highlight_size_6) TextView highlightSize6;

    @BindView(R.id.highlight_quick_size_container) LinearLayout highlightSizeQuickOptionContainer;
    TextView highlightQuickSize1;
    TextView highlightQuickSize2;
    TextView highlightQuickSize3;
    TextView highlightQuickSize4;
    TextView highlightQuickSize5;
    TextView highlightQuickSize6;

    @BindView(R.id.highlight_effect_seekbar) SeekBar highlightEffectSeekbar;

    /**
     * Cached from the service by onDataLoaded(); indexes 0 to 4 feed color buttons 1 to 5 in both
     * rows, so the array needs at least five parseable color strings.
     */
    String[] highlightHotColors;

    ColorPickerHelper colorPickerHelper;

    /**
     * The listener fields below are instance initializers, which run after super(activity) returns
     * and before init(), so they are already set when load() and onDataLoaded() attach them.
     */
    public ToolHighlightOptionHelper(MainActivity activity) {
        super(activity);
        init();
    }

    /**
     * load() must come first: onDataLoaded() uses the quick views and the colorPickerHelper that
     * load() creates.
     */
    public void init() {
        load();
        onDataLoaded();
    }

    public void load() {
        colorPickerHelper = new ColorPickerHelper(activity);

        highlightQuickColorButton1 = highlightQuickOptionColorContainer.findViewById(R.id.quick_color_button_1);
        highlightQuickColorButton2 = highlightQuickOptionColorContainer.findViewById(R.id.quick_color_button_2);
        highlightQuickColorButton3 = highlightQuickOptionColorContainer.findViewById(R.id.quick_color_button_3);
        highlightQuickColorButton4 = highlightQuickOptionColorContainer.findViewById(R.id.quick_color_button_4);
        highlightQuickColorButton5 = highlightQuickOptionColorContainer.findViewById(R.id.quick_color_button_5);
        highlightQuickColorButton6 = highlightQuickOptionColorContainer.findViewById(R.id.quick_color_button_6);

        highlightQuickSize1 = highlightSizeQuickOptionContainer.findViewById(R.id.quick_size_1);
        highlightQuickSize2 = highlightSizeQuickOptionContainer.findViewById(R.id.quick_size_2);
        highlightQuickSize3 = highlightSizeQuickOptionContainer.findViewById(R.id.quick_size_3);
        highlightQuickSize4 = highlightSizeQuickOptionContainer.findViewById(R.id.quick_size_4);
        highlightQuickSize5 = highlightSizeQuickOptionContainer.findViewById(R.id.quick_size_5);
        highlightQuickSize6 = highlightSizeQuickOptionContainer.findViewById(R.id.quick_size_6);

        // Tapping the transparent area above the options hides the slide layout and plays the
        // activity's slide-down animation, with no change to any setting.
        find(R.id.highlight_option_top_invisible_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                highlightSlideLayout.setVisibility(View.INVISIBLE);
                highlightSlideLayout.startAnimation(activity.slideDownAnimation);
            }
        });

        // Each size value gets one shared listener for its full-panel and quick-strip view, so
        // both rows stay selected alike whichever row the tap came from.
        highlightSize1.setOnClickListener(highlightSize1OnClickListener);
        highlightQuickSize1.setOnClickListener(highlightSize1OnClickListener);

        highlightSize2.setOnClickListener(highlightSize2OnClickListener);
        highlightQuickSize2.setOnClickListener(highlightSize2OnClickListener);

        highlightSize3.setOnClickListener(highlightSize3OnClickListener);
        highlightQuickSize3.setOnClickListener(highlightSize3OnClickListener);

        highlightSize4.setOnClickListener(highlightSize4OnClickListener);
        highlightQuickSize4.setOnClickListener(highlightSize4OnClickListener);

        highlightSize5.setOnClickListener(highlightSize5OnClickListener);
        highlightQuickSize5.setOnClickListener(highlightSize5OnClickListener);

        highlightSize6.setOnClickListener(highlightSize6OnClickListener);
        highlightQuickSize6.setOnClickListener(highlightSize6OnClickListener);

        // Order matters here: the popup is dismissed, the picker's edited hot colors are written
        // to the service, and only then does onDataLoaded() reread them, retint every color button
        // and reselect the current color.
        colorPickerHelper.colorPickerPopUpView.findViewById(R.id.ok_color_picker_button).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        colorPickerHelper.colorPickerPopupWindow.dismiss();
                        getToolOptionService().highlightHotColors(colorPickerHelper.colorPickerHotColors);
                        onDataLoaded();
                    }
                }
        );

        highlightEffectSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress is scaled to a fraction, e.g. progress 53 gives 53 / 100f = 0.53f; the
                // swatch is then repainted from the values read back from the service, not from
                // the local number.
                getToolOptionService().highlightEffect((float) progress / 100);
                setImageDrawableColor(getToolOptionService().getHighlightColor(), highlightColorSquare, getToolOptionService().getHighlightEffect());
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    /**
     * Repaints every piece of highlight UI from the service, so it is safe to call again after any
     * outside change; it runs once at construction and again after the color picker's OK.
     */
    public void onDataLoaded() {
        highlightHotColors = getToolOptionService().getHighlightHotColors();
        highlightSizeTextView.setText(Integer.toString(getToolOptionService().getHighlightSize()));
        setImageDrawableColor(getToolOptionService().getHighlightColor(), highlightColorSquare, getToolOptionService().getHighlightEffect());

        // Sizes outside 1 to 6 match no case, so neither row is re-marked and whatever selection
        // was shown before stays, while the size label still shows the number.
        switch(getToolOptionService().getHighlightSize()) {
            case 1:
                selectSizeText(highlightSize1);
                selectQuickSizeText(highlightQuickSize1);
                break;
            case 2:
                selectSizeText(highlightSize2);
                selectQuickSizeText(highlightQuickSize2);
                break;
            case 3:
                selectSizeText(highlightSize3);
                selectQuickSizeText(highlightQuickSize3);
                break;
            case 4:
                selectSizeText(highlightSize4);
                selectQuickSizeText(highlightQuickSize4);
                break;
            case 5:
                selectSizeText(highlightSize5);
                selectQuickSizeText(highlightQuickSize5);
                break;
            case 6:
                selectSizeText(highlightSize6);
                selectQuickSizeText(highlightQuickSize6);
                break;
        }

        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, which
        // would stop this method before the listeners and slider below are set. Both the image and
        // its background get the same tint.
        highlightColorButton1.setColorFilter(Color.parseColor(highlightHotColors[0]));
        highlightColorButton1.getBackground().setColorFilter(Color.parseColor(highlightHotColors[0]), PorterDuff.Mode.SRC_ATOP);

        highlightColorButton2.setColorFilter(Color.parseColor(highlightHotColors[1]));
        highlightColorButton2.getBackground().setColorFilter(Color.parseColor(highlightHotColors[1]), PorterDuff.Mode.SRC_ATOP);

        highlightColorButton3.setColorFilter(Color.parseColor(highlightHotColors[2]));
        highlightColorButton3.getBackground().setColorFilter(Color.parseColor(highlightHotColors[2]), PorterDuff.Mode.SRC_ATOP);

        highlightColorButton4.setColorFilter(Color.parseColor(highlightHotColors[3]));
        highlightColorButton4.getBackground().setColorFilter(Color.parseColor(highlightHotColors[3]), PorterDuff.Mode.SRC_ATOP);

        highlightColorButton5.setColorFilter(Color.parseColor(highlightHotColors[4]));
        highlightColorButton5.getBackground().setColorFilter(Color.parseColor(highlightHotColors[4]), PorterDuff.Mode.SRC_ATOP);

        // Only quick buttons 1 to 5 are tinted; quick button 6, like the full panel's sixth
        // Button, is the entry to the color picker and gets only a listener.
        highlightQuickColorButton1.setColorFilter(Color.parseColor(highlightHotColors[0]));
        highlightQuickColorButton1.getBackground().setColorFilter(Color.parseColor(highlightHotColors[0]), PorterDuff.Mode.SRC_ATOP);

        highlightQuickColorButton2.setColorFilter(Color.parseColor(highlightHotColors[1]));
        highlightQuickColorButton2.getBackground().setColorFilter(Color.parseColor(highlightHotColors[1]), PorterDuff.Mode.SRC_ATOP);

        highlightQuickColorButton3.setColorFilter(Color.parseColor(highlightHotColors[2]));
        highlightQuickColorButton3.getBackground().setColorFilter(Color.parseColor(highlightHotColors[2]), PorterDuff.Mode.SRC_ATOP);

        highlightQuickColorButton4.setColorFilter(Color.parseColor(highlightHotColors[3]));
        highlightQuickColorButton4.getBackground().setColorFilter(Color.parseColor(highlightHotColors[3]), PorterDuff.Mode.SRC_ATOP);

        highlightQuickColorButton5.setColorFilter(Color.parseColor(highlightHotColors[4]));
        highlightQuickColorButton5.getBackground().setColorFilter(Color.parseColor(highlightHotColors[4]), PorterDuff.Mode.SRC_ATOP);

        // setOnClickListener replaces the previous listener, so rerunning onDataLoaded() rebinds
        // the same shared listeners rather than stacking new ones.
        highlightColorButton1.setOnClickListener(highlightColor1OnClickListener);
        highlightQuickColorButton1.setOnClickListener(highlightColor1OnClickListener);

        highlightColorButton2.setOnClickListener(highlightColor2OnClickListener);
        highlightQuickColorButton2.setOnClickListener(highlightColor2OnClickListener);

        highlightColorButton3.setOnClickListener(highlightColor3OnClickListener);
        highlightQuickColorButton3.setOnClickListener(highlightColor3OnClickListener);

        highlightColorButton4.setOnClickListener(highlightColor4OnClickListener);
        highlightQuickColorButton4.setOnClickListener(highlightColor4OnClickListener);

        highlightColorButton5.setOnClickListener(highlightColor5OnClickListener);
        highlightQuickColorButton5.setOnClickListener(highlightColor5OnClickListener);

        highlightColorButton6.setOnClickListener(highlightColor6OnClickListener);
        highlightQuickColorButton6.setOnClickListener(highlightColor6OnClickListener);

        // The match is an exact, case-sensitive String.equals, so "#FFFF00" and "#ffff00" differ.
        // If the current color is none of the five hot colors, button 1 is marked although the
        // stored color is left unchanged.
        if (getToolOptionService().getHighlightColor().equals(highlightHotColors[0])) {
            selectColor(highlightColorButton1);
            selectQuickColor(highlightQuickColorButton1);
        }
        else if (getToolOptionService().getHighlightColor().equals(highlightHotColors[1])) {
            selectColor(highlightColorButton2);
            selectQuickColor(highlightQuickColorButton2);
        }
        else if (getToolOptionService().getHighlightColor().equals(highlightHotColors[2])) {
            selectColor(highlightColorButton3);
            selectQuickColor(highlightQuickColorButton3);
        }
        else if (getToolOptionService().getHighlightColor().equals(highlightHotColors[3])) {
            selectColor(highlightColorButton4);
            selectQuickColor(highlightQuickColorButton4);
        }
        else if (getToolOptionService().getHighlightColor().equals(highlightHotColors[4])) {
            selectColor(highlightColorButton5);
            selectQuickColor(highlightQuickColorButton5);
        }
        else {
            selectColor(highlightColorButton1);
            selectQuickColor(highlightQuickColorButton1);
        }

        // Rounded, so 0.53 becomes 53 (0.53f * 100 lies just below 53). If the value changes,
        // SeekBar calls onProgressChanged, which stores progress / 100 back into the service.
        highlightEffectSeekbar.setProgress(Math.round(getToolOptionService().getHighlightEffect() * 100));
    }

    /**
     * Selection is shown only by padding: all six buttons are reset to zero, then the chosen one
     * gets the color_button_padding dimension. getDimension returns pixels as a float, and the
     * cast truncates, e.g. 6.75 becomes 6.
     */
    public void selectColor(ImageButton imageButton) {
        highlightColorButton1.setPadding(0, 0, 0, 0);
        highlightColorButton2.setPadding(0, 0, 0, 0);
        highlightColorButton3.setPadding(0, 0, 0, 0);
        highlightColorButton4.setPadding(0, 0, 0, 0);
        highlightColorButton5.setPadding(0, 0, 0, 0);
        highlightColorButton6.setPadding(0, 0, 0, 0);

        imageButton.setPadding(
                (int) (activity.getResources().getDimension(R.dimen.color_button_padding)),
                (int) (activity.getResources().getDimension(R.dimen.color_button_padding)),
                (int) (activity.getResources().getDimension(R.dimen.color_button_padding)),
                (int) (activity.getResources().getDimension(R.dimen.color_button_padding))
        );
    }

    /**
     * Same padding scheme as selectColor(), applied only to the quick-strip buttons, so each row
     * has to be marked by its own call.
     */
    public void selectQuickColor(ImageButton imageButton) {
        highlightQuickColorButton1.setPadding(0, 0, 0, 0);
        highlightQuickColorButton2.setPadding(0, 0, 0, 0);
        highlightQuickColorButton3.setPadding(0, 0, 0, 0);
        highlightQuickColorButton4.setPadding(0, 0, 0, 0);
        highlightQuickColorButton5.setPadding(0, 0, 0, 0);
        highlightQuickColorButton6.setPadding(0, 0, 0, 0);

        imageButton.setPadding(
                (int) (activity.getResources().getDimension(R.dimen.color_button_padding)),
                (int) (activity.getResources().getDimension(R.dimen.color_button_padding)),
                (int) (activity.getResources().getDimension(R.dimen.color_button_padding)),
                (int) (activity.getResources().getDimension(R.dimen.color_button_padding))
        );
    }

    /**
     * Resets all six full-panel size labels to the theme's textColor attribute and then turns the
     * chosen one blue; the argument should be one of those six, or no label ends up blue in this
     * row.
     */
    public void selectSizeText(TextView textView) {
        highlightSize1.setTextColor(getColorFromAttribute(activity, R.attr.textColor));
        highlightSize2.setTextColor(getColorFromAttribute(activity, R.attr.textColor));
        highlightSize3.setTextColor(getColorFromAttribute(activity, R.attr.textColor));
        highlightSize4.setTextColor(getColorFromAttribute(activity, R.attr.textColor));
        highlightSize5.setTextColor(getColorFromAttribute(activity, R.attr.textColor));
        highlightSize6.setTextColor(getColorFromAttribute(activity, R.attr.textColor));
        textView.setTextColor(activity.getResources().getColor(R.color.blue));
    }

    /**
     * The quick strip resets to fixed dark gray rather than the theme text color used by
     * selectSizeText(), and then marks the chosen label blue.
     */
    public void selectQuickSizeText(TextView textView) {
        highlightQuickSize1.setTextColor(Color.DKGRAY);
        highlightQuickSize2.setTextColor(Color.DKGRAY);
        highlightQuickSize3.setTextColor(Color.DKGRAY);
        highlightQuickSize4.setTextColor(Color.DKGRAY);
        highlightQuickSize5.setTextColor(Color.DKGRAY);
        highlightQuickSize6.setTextColor(Color.DKGRAY);
        textView.setTextColor(activity.getResources().getColor(R.color.blue));
    }

    /**
     * The hot color is read from the array at click time, so after the picker's OK has refreshed
     * highlightHotColors, the same listener stores the new color.
     */
    View.OnClickListener highlightColor1OnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            getToolOptionService().highlightColor(highlightHotColors[0]);
            selectColor(highlightColorButton1);
            // The swatch is repainted from the service after the write, combining the new color
            // with the current effect value.
            setImageDrawableColor(getToolOptionService().getHighlightColor(), highlightColorSquare, getToolOptionService().getHighlightEffect());
            selectQuickColor(highlightQuickColorButton1);
        }
    };

    View.OnClickListener highlightColor2OnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            getToolOptionService().highlightColor(highlightHotColors[1]);
            selectColor(highlightColorButton2);
            setImageDrawableColor(getToolOptionService().getHighlightColor(), highlightColorSquare, getToolOptionService().getHighlightEffect());
            selectQuickColor(highlightQuickColorButton2);
        }
    };

    View.OnClickListener highlightColor3OnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            getToolOptionService().highlightColor(highlightHotColors[2]);
            selectColor(highlightColorButton3);
            setImageDrawableColor(getToolOptionService().getHighlightColor(), highlightColorSquare, getToolOptionService().getHighlightEffect());
            selectQuickColor(highlightQuickColorButton3);
        }
    };

    View.OnClickListener highlightColor4OnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            getToolOptionService().highlightColor(highlightHotColors[3]);
            selectColor(highlightColorButton4);
            setImageDrawableColor(getToolOptionService().getHighlightColor(), highlightColorSquare, getToolOptionService().getHighlightEffect());
            selectQuickColor(highlightQuickColorButton4);
        }
    };

    View.OnClickListener highlightColor5OnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            getToolOptionService().highlightColor(highlightHotColors[4]);
            selectColor(highlightColorButton5);
            setImageDrawableColor(getToolOptionService().getHighlightColor(), highlightColorSquare, getToolOptionService().getHighlightEffect());
            selectQuickColor(highlightQuickColorButton5);
        }
    };

    /**
     * Unlike buttons 1 to 5 this changes no setting; the picker is seeded with the current hot
     * colors, and nothing is stored until its OK listener set in load() runs.
     */
    View.OnClickListener highlightColor6OnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            colorPickerHelper.showColorPicker(highlightHotColors);
        }
    };

    /**
     * The stored size comes from parsing the full-panel label's text, e.g. a label reading "3"
     * stores 3. onDataLoaded() maps size n back to label n, so label n has to read n for the
     * selection to survive a repaint.
     */
    View.OnClickListener highlightSize1OnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            selectQuickSizeText(highlightQuickSize1);
            selectSizeText(highlightSize1);
            highlightSizeTextView.setText(highlightSize1.getText().toString());
            // Size taps do not repaint the color swatch or rerun onDataLoaded(); only the two
            // label rows and the size text are updated before the value is stored.
            getToolOptionService().highlightSize(getAndroidStringService().toInt(highlightSize1.getText().toString()));
        }
    };

    View.OnClickListener highlightSize2OnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            selectQuickSizeText(highlightQuickSize2);
            selectSizeText(highlightSize2);
            highlightSizeTextView.setText(highlightSize2.getText().toString());
            getToolOptionService().highlightSize(getAndroidStringService().toInt(highlightSize2.getText().toString()));
        }
    };

    View.OnClickListener highlightSize3OnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            selectQuickSizeText(highlightQuickSize3);
            selectSizeText(highlightSize3);
            highlightSizeTextView.setText(highlightSize3.getText().toString());
            getToolOptionService().highlightSize(getAndroidStringService().toInt(highlightSize3.getText().toString()));
        }
    };

    View.OnClickListener highlightSize4OnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            selectQuickSizeText(highlightQuickSize4);
            selectSizeText(highlightSize4);
            highlightSizeTextView.setText(highlightSize4.getText().toString());
            getToolOptionService().highlightSize(getAndroidStringService().toInt(highlightSize4.getText().toString()));
        }
    };

    View.OnClickListener highlightSize5OnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            selectQuickSizeText(highlightQuickSize5);
            selectSizeText(highlightSize5);
            highlightSizeTextView.setText(highlightSize5.getText().toString());
            getToolOptionService().highlightSize(getAndroidStringService().toInt(highlightSize5.getText().toString()));
        }
    };

    View.OnClickListener highlightSize6OnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            selectQuickSizeText(highlightQuickSize6);
            selectSizeText(highlightSize6);
            highlightSizeTextView.setText(highlightSize6.getText().toString());
            getToolOptionService().highlightSize(getAndroidStringService().toInt(highlightSize6.getText().toString()));
        }
    };

    /**
     * Returns the bound quick-option container itself, so the caller can work with the live views
     * that this helper also updates.
     */
    public LinearLayout getHighlightQuickOptionContainer() {
        return highlightQuickOptionContainer;
    }
}
