/*
 * Drives the stroke (pen) options panel and its compact quick row: six size labels, five preset
 * color swatches and a sixth button that opens a color picker. The constructor runs load, which
 * looks up the quick-row views and wires listeners, then onDataLoaded, which reads the stroke
 * size, stroke color and five hot colors from the tool option service and paints and highlights
 * the matching views. Each click writes the choice back to that service. Each click also updates
 * both rows and the pen preview views inherited from the parent class, so the full panel and the
 * quick row stay in step.
 */
package com.qualalor.android.note.helper;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.qualalor.R;
import com.qualalor.android.note.activity.MainActivity;

public class ToolStrokeOptionHelper extends ToolOptionHelper {

    /**
     * Created in load; its OK button is wired there to save the edited hot colors and refresh this
     * panel.
     */
    ColorPickerHelper colorPickerHelper;
    /**
     * Hot colors as parsed by Color.parseColor, which throws IllegalArgumentException on text it
     * cannot read. Indexes 0 to 4 are read here, so the array needs at least five entries. It is
     * refreshed from the service on every onDataLoaded call.
     */
    String[] strokeHotColor;
    /**
     * Quick-row counterparts of the panel color buttons, found by id inside the quick color
     * container in load rather than bound by annotation.
     */
    ImageButton strokeQuickColorButton1, strokeQuickColorButton2, strokeQuickColorButton3, strokeQuickColorButton4, strokeQuickColorButton5,
            strokeQuickColorButton6;
    /**
     * Quick-row counterparts of the six size labels, also looked up in load.
     */
    TextView strokeQuickSize1, strokeQuickSize2, strokeQuickSize3, strokeQuickSize4, strokeQuickSize5, strokeQuickSize6;
    @BindView(R.id.stroke_quick_container)
    LinearLayout strokeQuickOptionContainer;
    @BindView(R.id.stroke_quick_color_container)
    LinearLayout strokeQuickOptionColorContainer;

    @BindView(R.id.stroke_quick_size_container)
    LinearLayout strokeSizeQuickOptionContainer;
    @BindView(R.id.stroke_size_1)
    TextView strokeSize1;
    @BindView(R.id.stroke_size_2)
    TextView strokeSize2;
    @BindView(R.id.stroke_size_3)
    TextView strokeSize3;
    @BindView(R.id.stroke_size_4)
    TextView strokeSize4;
    @BindView(R.id.stroke_size_5)
    TextView strokeSize5;
    @BindView(R.id.stroke_size_6)
    TextView strokeSize6;

    @BindView(R.id.stroke_color_button_1)
    ImageButton strokeColorButton1;
    @BindView(R.id.stroke_color_button_2)
    ImageButton strokeColorButton2;
    @BindView(R.id.stroke_color_button_3)
    ImageButton strokeColorButton3;
    @BindView(R.id.stroke_color_button_4)
    ImageButton strokeColorButton4;
    @BindView(R.id.stroke_color_button_5)
    ImageButton strokeColorButton5;
    @BindView(R.id.stroke_color_button_6)
    Button strokeColorButton6;

    /**
     * Preset one: stores hot color 0 as the stroke color, then moves the selection padding in both
     * rows to the first swatch. The preview square is painted from getStrokeColor read back after
     * the write, so it shows whatever value the service kept. Presets two to five below differ
     * only in index and button.
     */
    View.OnClickListener strokeColor1OnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            getToolOptionService().strokeColor(strokeHotColor[0]);
            selectColor(strokeColorButton1);
            selectQuickColor(strokeQuickColorButton1);
            setImageDrawableColor(getToolOptionService().getStrokeColor(), penColorSquare, 1);
        }
    };

    View.OnClickListener strokeColor2OnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            getToolOptionService().strokeColor(strokeHotColor[1]);
            selectColor(strokeColorButton2);
            setImageDrawableColor(getToolOptionService().getStrokeColor(), penColorSquare, 1);
            selectQuickColor(strokeQuickColorButton2);
        }
    };

    View.OnClickListener strokeColor3OnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            getToolOptionService().strokeColor(strokeHotColor[2]);
            selectColor(strokeColorButton3);
            setImageDrawableColor(getToolOptionService().getStrokeColor(), penColorSquare, 1);
            selectQuickColor(strokeQuickColorButton3);
        }
    };

    View.OnClickListener strokeColor4OnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            getToolOptionService().strokeColor(strokeHotColor[3]);
            selectColor(strokeColorButton4);
            setImageDrawableColor(getToolOptionService().getStrokeColor(), penColorSquare, 1);
            selectQuickColor(strokeQuickColorButton4);
        }
    };

    View.OnClickListener strokeColor5OnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            getToolOptionService().strokeColor(strokeHotColor[4]);
            selectColor(strokeColorButton5);
            setImageDrawableColor(getToolOptionService().getStrokeColor(), penColorSquare, 1);
            selectQuickColor(strokeQuickColorButton5);
        }
    };

    /**
     * The sixth button applies no color; it passes the current hot color array to the picker.
     * Edits only take effect through the picker's OK button handler set up in load.
     */
    View.OnClickListener strokeColor6OnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            colorPickerHelper.showColorPicker(strokeHotColor);
        }
    };

    /**
     * Shared by the panel label and its quick-row twin. The label's own text is both shown in the
     * pen size view and parsed to the integer stroke size, so the label text is the size. Sizes
     * two to six below follow the same steps.
     */
    View.OnClickListener strokeSize1OnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            selectSizeText(strokeSize1);
            selectQuickSizeText(strokeQuickSize1);
            penSizeTextView.setText(strokeSize1.getText().toString());
            getToolOptionService().strokeSize(getAndroidStringService().toInt(strokeSize1.getText().toString()));
        }
    };

    View.OnClickListener strokeSize2OnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            selectSizeText(strokeSize2);
            selectQuickSizeText(strokeQuickSize2);
            penSizeTextView.setText(strokeSize2.getText().toString());
            getToolOptionService().strokeSize(getAndroidStringService().toInt(strokeSize2.getText().toString()));
        }
    };

    View.OnClickListener strokeSize3OnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            selectSizeText(strokeSize3);
            selectQuickSizeText(strokeQuickSize3);
            penSizeTextView.setText(strokeSize3.getText().toString());
            getToolOptionService().strokeSize(getAndroidStringService().toInt(strokeSize3.getText().toString()));
        }
    };

    View.OnClickListener strokeSize4OnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            selectSizeText(strokeSize4);
            selectQuickSizeText(strokeQuickSize4);
            penSizeTextView.setText(strokeSize4.getText().toString());
            getToolOptionService().strokeSize(getAndroidStringService().toInt(strokeSize4.getText().toString()));
        }
    };

    View.OnClickListener strokeSize5OnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            selectSizeText(strokeSize5);
            selectQuickSizeText(strokeQuickSize5);
            penSizeTextView.setText(strokeSize5.getText().toString());
            getToolOptionService().strokeSize(getAndroidStringService().toInt(strokeSize5.getText().toString()));
        }
    };

    View.OnClickListener strokeSize6OnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            selectSizeText(strokeSize6);
            selectQuickSizeText(strokeQuickSize6);
            penSizeTextView.setText(strokeSize6.getText().toString());
            getToolOptionService().strokeSize(getAndroidStringService().toInt(strokeSize6.getText().toString()));
        }
    };

    /**
     * init runs from inside the constructor, so the bound views have to exist once super returns;
     * load reads the two quick containers at once.
     */
    public ToolStrokeOptionHelper(MainActivity activity) {
        super(activity);
        init();
    }

    /**
     * load has to run before onDataLoaded, because onDataLoaded paints and attaches listeners to
     * the quick-row buttons that load looks up.
     */
    public void init() {
        load();
        onDataLoaded();
    }

    /**
     * Runs once per instance. It creates the color picker helper, finds the twelve quick-row views
     * and attaches the size listeners, the dismiss handler and the picker OK handler. Color
     * listeners are attached in onDataLoaded.
     */
    public void load() {
        colorPickerHelper = new ColorPickerHelper(activity);

        strokeQuickColorButton1 = strokeQuickOptionColorContainer.findViewById(R.id.quick_color_button_1);
        strokeQuickColorButton2 = strokeQuickOptionColorContainer.findViewById(R.id.quick_color_button_2);
        strokeQuickColorButton3 = strokeQuickOptionColorContainer.findViewById(R.id.quick_color_button_3);
        strokeQuickColorButton4 = strokeQuickOptionColorContainer.findViewById(R.id.quick_color_button_4);
        strokeQuickColorButton5 = strokeQuickOptionColorContainer.findViewById(R.id.quick_color_button_5);
        strokeQuickColorButton6 = strokeQuickOptionColorContainer.findViewById(R.id.quick_color_button_6);
        strokeQuickSize1 = strokeSizeQuickOptionContainer.findViewById(R.id.quick_size_1);
        strokeQuickSize2 = strokeSizeQuickOptionContainer.findViewById(R.id.quick_size_2);
        strokeQuickSize3 = strokeSizeQuickOptionContainer.findViewById(R.id.quick_size_3);
        strokeQuickSize4 = strokeSizeQuickOptionContainer.findViewById(R.id.quick_size_4);
        strokeQuickSize5 = strokeSizeQuickOptionContainer.findViewById(R.id.quick_size_5);
        strokeQuickSize6 = strokeSizeQuickOptionContainer.findViewById(R.id.quick_size_6);
        // A tap on the transparent area above the panel plays the activity's slide-down animation
        // and then hides the slide layout. Since the layout becomes INVISIBLE rather than GONE, it
        // keeps its place in the layout.
        find(R.id.stroke_option_top_invisible_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                strokeSlideLayout.startAnimation(activity.slideDownAnimation);
                strokeSlideLayout.setVisibility(View.INVISIBLE);
            }
        });
        strokeSize1.setOnClickListener(strokeSize1OnClickListener);
        strokeQuickSize1.setOnClickListener(strokeSize1OnClickListener);
        strokeSize2.setOnClickListener(strokeSize2OnClickListener);
        strokeQuickSize2.setOnClickListener(strokeSize2OnClickListener);
        strokeSize3.setOnClickListener(strokeSize3OnClickListener);
        strokeQuickSize3.setOnClickListener(strokeSize3OnClickListener);
        strokeSize4.setOnClickListener(strokeSize4OnClickListener);
        strokeQuickSize4.setOnClickListener(strokeSize4OnClickListener);
        strokeSize5.setOnClickListener(strokeSize5OnClickListener);
        strokeQuickSize5.setOnClickListener(strokeSize5OnClickListener);
        strokeSize6.setOnClickListener(strokeSize6OnClickListener);
        strokeQuickSize6.setOnClickListener(strokeSize6OnClickListener);
        // Order matters here: the popup is closed, the picker's edited colors are saved to the
        // service, and only then does onDataLoaded re-read them. Calling it earlier would repaint
        // the swatches with the old colors. The current stroke color itself is not changed.
        colorPickerHelper.okColorPickerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                colorPickerHelper.colorPickerPopupWindow.dismiss();
                getToolOptionService().strokeHotColors(colorPickerHelper.colorPickerHotColors);
                onDataLoaded();
            }
        });
    }

    /**
     * Can run more than once, at start-up and after each picker OK. Each call repaints, rewires
     * and reselects from the service's current values.
     */
    public void onDataLoaded() {
        strokeHotColor = getToolOptionService().getStrokeHotColors();
        penSizeTextView.setText(Integer.toString(getToolOptionService().getStrokeSize()));
        setImageDrawableColor(getToolOptionService().getStrokeColor(), penColorSquare, 1);
        // The switch picks the nth label for size n, so size 3 highlights strokeSize3 and
        // strokeQuickSize3. A stored size outside 1 to 6 matches no case, and both rows keep
        // whatever highlight they already had.
        switch (getToolOptionService().getStrokeSize()) {
            case 1:
                selectSizeText(strokeSize1);
                selectQuickSizeText(strokeQuickSize1);
                break;
            case 2:
                selectSizeText(strokeSize2);
                selectQuickSizeText(strokeQuickSize2);
                break;
            case 3:
                selectSizeText(strokeSize3);
                selectQuickSizeText(strokeQuickSize3);
                break;
            case 4:
                selectSizeText(strokeSize4);
                selectQuickSizeText(strokeQuickSize4);
                break;
            case 5:
                selectSizeText(strokeSize5);
                selectQuickSizeText(strokeQuickSize5);
                break;
            case 6:
                selectSizeText(strokeSize6);
                selectQuickSizeText(strokeQuickSize6);
                break;
        }
        // Each swatch is tinted twice: the image through setColorFilter and the background
        // drawable with SRC_ATOP. SRC_ATOP keeps the drawable's shape but fills it with the hot
        // color. Button six is a plain Button and gets no tint here.
        strokeColorButton1.setColorFilter(Color.parseColor(strokeHotColor[0]));
        strokeColorButton1.getBackground().setColorFilter(Color.parseColor(strokeHotColor[0]), PorterDuff.Mode.SRC_ATOP);
        strokeColorButton2.setColorFilter(Color.parseColor(strokeHotColor[1]));
        strokeColorButton2.getBackground().setColorFilter(Color.parseColor(strokeHotColor[1]), PorterDuff.Mode.SRC_ATOP);
        strokeColorButton3.setColorFilter(Color.parseColor(strokeHotColor[2]));
        strokeColorButton3.getBackground().setColorFilter(Color.parseColor(strokeHotColor[2]), PorterDuff.Mode.SRC_ATOP);
        strokeColorButton4.setColorFilter(Color.parseColor(strokeHotColor[3]));
        strokeColorButton4.getBackground().setColorFilter(Color.parseColor(strokeHotColor[3]), PorterDuff.Mode.SRC_ATOP);
        strokeColorButton5.setColorFilter(Color.parseColor(strokeHotColor[4]));
        strokeColorButton5.getBackground().setColorFilter(Color.parseColor(strokeHotColor[4]), PorterDuff.Mode.SRC_ATOP);

        // The quick row gets the same five tints, so after a picker OK both rows show the new hot
        // colors.
        strokeQuickColorButton1.setColorFilter(Color.parseColor(strokeHotColor[0]));
        strokeQuickColorButton1.getBackground().setColorFilter(Color.parseColor(strokeHotColor[0]), PorterDuff.Mode.SRC_ATOP);
        strokeQuickColorButton2.setColorFilter(Color.parseColor(strokeHotColor[1]));
        strokeQuickColorButton2.getBackground().setColorFilter(Color.parseColor(strokeHotColor[1]), PorterDuff.Mode.SRC_ATOP);
        strokeQuickColorButton3.setColorFilter(Color.parseColor(strokeHotColor[2]));
        strokeQuickColorButton3.getBackground().setColorFilter(Color.parseColor(strokeHotColor[2]), PorterDuff.Mode.SRC_ATOP);
        strokeQuickColorButton4.setColorFilter(Color.parseColor(strokeHotColor[3]));
        strokeQuickColorButton4.getBackground().setColorFilter(Color.parseColor(strokeHotColor[3]), PorterDuff.Mode.SRC_ATOP);
        strokeQuickColorButton5.setColorFilter(Color.parseColor(strokeHotColor[4]));
        strokeQuickColorButton5.getBackground().setColorFilter(Color.parseColor(strokeHotColor[4]), PorterDuff.Mode.SRC_ATOP);

        // Listeners are set again on every call. That replaces the earlier ones rather than adding
        // to them, because a View holds only one click listener.
        strokeColorButton1.setOnClickListener(strokeColor1OnClickListener);
        strokeQuickColorButton1.setOnClickListener(strokeColor1OnClickListener);
        strokeColorButton2.setOnClickListener(strokeColor2OnClickListener);
        strokeQuickColorButton2.setOnClickListener(strokeColor2OnClickListener);
        strokeColorButton3.setOnClickListener(strokeColor3OnClickListener);
        strokeQuickColorButton3.setOnClickListener(strokeColor3OnClickListener);
        strokeColorButton4.setOnClickListener(strokeColor4OnClickListener);
        strokeQuickColorButton4.setOnClickListener(strokeColor4OnClickListener);
        strokeColorButton5.setOnClickListener(strokeColor5OnClickListener);
        strokeQuickColorButton5.setOnClickListener(strokeColor5OnClickListener);
        strokeColorButton6.setOnClickListener(strokeColor6OnClickListener);
        strokeQuickColorButton6.setOnClickListener(strokeColor6OnClickListener);

        // The stroke color is compared to the hot colors as text with equals, so it matches only
        // if the strings are identical. For example, if the stored color equals hot color 2 (index
        // 2), the third swatch in both rows is marked. If it matches none of the five, the first
        // swatch is marked even though the stroke color stays unchanged.
        if (getToolOptionService().getStrokeColor().equals(strokeHotColor[0])) {
            selectColor(strokeColorButton1);
            selectQuickColor(strokeQuickColorButton1);
        } else if (getToolOptionService().getStrokeColor().equals(strokeHotColor[1])) {
            selectColor(strokeColorButton2);
            selectQuickColor(strokeQuickColorButton2);
        } else if (getToolOptionService().getStrokeColor().equals(strokeHotColor[2])) {
            selectColor(strokeColorButton3);
            selectQuickColor(strokeQuickColorButton3);
        } else if (getToolOptionService().getStrokeColor().equals(strokeHotColor[3])) {
            selectColor(strokeColorButton4);
            selectQuickColor(strokeQuickColorButton4);
        } else if (getToolOptionService().getStrokeColor().equals(strokeHotColor[4])) {
            selectColor(strokeColorButton5);
            selectQuickColor(strokeQuickColorButton5);
        } else {
            selectColor(strokeColorButton1);
            selectQuickColor(strokeQuickColorButton1);
        }
    }

    /**
     * Selection is shown only by padding. The five panel swatches are reset to zero and the chosen
     * one gets the color_button_padding dimension on all four sides. Button six is a Button rather
     * than an ImageButton, so it is not among those reset here.
     */
    public void selectColor(ImageButton imageButton) {
        strokeColorButton1.setPadding(0, 0, 0, 0);
        strokeColorButton2.setPadding(0, 0, 0, 0);
        strokeColorButton3.setPadding(0, 0, 0, 0);
        strokeColorButton4.setPadding(0, 0, 0, 0);
        strokeColorButton5.setPadding(0, 0, 0, 0);
        // getDimension returns a float, and the int cast truncates it, so a 4.7 pixel dimension
        // becomes 4 pixels.
        imageButton.setPadding(((int) activity.getResources().getDimension(R.dimen.color_button_padding)),
                ((int) activity.getResources().getDimension(R.dimen.color_button_padding)),
                ((int) activity.getResources().getDimension(R.dimen.color_button_padding)),
                ((int) activity.getResources().getDimension(R.dimen.color_button_padding)));
    }

    /**
     * Same padding scheme as selectColor, but all six quick buttons are reset, the sixth one
     * included.
     */
    public void selectQuickColor(ImageButton imageButton) {
        strokeQuickColorButton1.setPadding(0, 0, 0, 0);
        strokeQuickColorButton2.setPadding(0, 0, 0, 0);
        strokeQuickColorButton3.setPadding(0, 0, 0, 0);
        strokeQuickColorButton4.setPadding(0, 0, 0, 0);
        strokeQuickColorButton5.setPadding(0, 0, 0, 0);
        strokeQuickColorButton6.setPadding(0, 0, 0, 0);
        imageButton.setPadding(((int) activity.getResources().getDimension(R.dimen.color_button_padding)),
                ((int) activity.getResources().getDimension(R.dimen.color_button_padding)),
                ((int) activity.getResources().getDimension(R.dimen.color_button_padding)),
                ((int) activity.getResources().getDimension(R.dimen.color_button_padding)));
    }

    /**
     * Resets all six panel labels to the theme's textColor attribute and then marks the given one
     * blue. Passing a label that is not one of the six still turns it blue, and then no panel
     * label stays highlighted.
     */
    public void selectSizeText(TextView textView) {
        strokeSize1.setTextColor(getColorFromAttribute(activity, R.attr.textColor));
        strokeSize2.setTextColor(getColorFromAttribute(activity, R.attr.textColor));
        strokeSize3.setTextColor(getColorFromAttribute(activity, R.attr.textColor));
        strokeSize4.setTextColor(getColorFromAttribute(activity, R.attr.textColor));
        strokeSize5.setTextColor(getColorFromAttribute(activity, R.attr.textColor));
        strokeSize6.setTextColor(getColorFromAttribute(activity, R.attr.textColor));
        textView.setTextColor(activity.getResources().getColor(R.color.blue));
    }

    /**
     * The quick row is reset to the fixed Color.DKGRAY rather than a theme color. The chosen label
     * is then turned blue, the same blue the panel uses.
     */
    public void selectQuickSizeText(TextView textView) {
        strokeQuickSize1.setTextColor(Color.DKGRAY);
        strokeQuickSize2.setTextColor(Color.DKGRAY);
        strokeQuickSize3.setTextColor(Color.DKGRAY);
        strokeQuickSize4.setTextColor(Color.DKGRAY);
        strokeQuickSize5.setTextColor(Color.DKGRAY);
        strokeQuickSize6.setTextColor(Color.DKGRAY);
        textView.setTextColor(activity.getResources().getColor(R.color.blue));
    }

    /**
     * Hands out the bound quick-option container so the caller can show or hide the quick row.
     * This class never changes that container's visibility itself.
     */
    public LinearLayout getStrokeQuickOptionContainer() {
        return strokeQuickOptionContainer;
    }
}
