/*
 * Shows a popup color picker with five swatch buttons that hold quick colors as hex strings.
 * showColorPicker tints and tags the swatches from a five-entry string array and centers the popup
 * over the sliding layout; clicking a swatch highlights it with padding and makes it the target of
 * the picker wheel, whose changes retint it and rewrite its tag. When the popup closes, the five
 * tags are copied into colorPickerHotColors for the caller to read. init must build the popup
 * before wiring listeners, because the swatch fields are only found inside the inflated popup.
 */
package com.qualalor.android.note.helper;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.GridLayout;
import android.widget.ImageButton;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.qualalor.R;
import com.qualalor.android.note.activity.MainActivity;

import java.util.Queue;

import top.defaults.colorpicker.ColorObserver;
import top.defaults.colorpicker.ColorPickerView;

public class ColorPickerHelper extends ToolOptionHelper {

    RelativeLayout selectedColorButtonSelection;
    /**
     * Swatch that wheel changes go to; null until the user clicks one, and never reset between
     * showings.
     */
    ImageButton currentlySelectedColorButton;

    ImageButton selectedColorButton1, selectedColorButton2, selectedColorButton3, selectedColorButton4, selectedColorButton5, button;
    PopupWindow colorPickerPopupWindow;
    GridLayout gridLayout;
    ColorPickerView colorPickerView;
    Button okColorPickerButton;
    Queue<Integer> queue;
    View colorPickerPopUpView;
    /**
     * Five hex strings snapshotted from the swatch tags on each dismiss; entries stay null until
     * the popup has closed once.
     */
    String[] colorPickerHotColors;
    int initialColor;
    public ColorPickerHelper(MainActivity mainActivity){
        super(mainActivity);
        init();
    }

    public void init(){
        colorPickerHotColors = new String[5];
        // Must come first: the swatch buttons and picker view are null until the builder inflates
        // the layout, so setting listeners before it would throw NullPointerException.
        colorPickerPopupWindow = colorPickerPopupWindowBuilder();
        selectedColorButton1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Highlighting and retargeting happen together, so the padded swatch is the one
                // the wheel recolors.
                selectColorButton(selectedColorButton1);
                currentlySelectedColorButton = selectedColorButton1;
            }
        });
        selectedColorButton2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectColorButton(selectedColorButton2);
                currentlySelectedColorButton = selectedColorButton2;
            }
        });
        selectedColorButton3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectColorButton(selectedColorButton3);
                currentlySelectedColorButton = selectedColorButton3;
            }
        });
        selectedColorButton4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectColorButton(selectedColorButton4);
                currentlySelectedColorButton = selectedColorButton4;
            }
        });
        selectedColorButton5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectColorButton(selectedColorButton5);
                currentlySelectedColorButton = selectedColorButton5;
            }
        });
        colorPickerView.subscribe(new ColorObserver() {
            @Override
            public void onColor(int color, boolean fromUser, boolean shouldPropagate) {
                // Colors from the wheel before any swatch is clicked are dropped.
                if(currentlySelectedColorButton != null){
                    currentlySelectedColorButton.setColorFilter(color);
                    currentlySelectedColorButton.getBackground().setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
                    // Masking with 0xFFFFFF drops alpha and %06X pads to six uppercase digits, so
                    // opaque blue 0xFF0000FF is stored as "#0000FF", which Color.parseColor reads
                    // back as fully opaque.
                    currentlySelectedColorButton.setTag(String.format("#%06X", (0xFFFFFF & color)));
                }

            }
        });
    }
    /**
     * Inflates the popup, sizes it from dimension resources, finds the swatches and picker view
     * into fields, and wires dismiss and cancel; returns the same window it stores in
     * colorPickerPopupWindow.
     */
    public PopupWindow colorPickerPopupWindowBuilder(){
        colorPickerPopUpView = ((LayoutInflater) activity.getBaseContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.color_picker, null);
        colorPickerPopupWindow = new PopupWindow(
                colorPickerPopUpView, (int)activity.getResources().getDimension(R.dimen.popup_add_book_size), (int)activity.getResources().getDimension(R.dimen.popup_color_picker_height));
        // A background drawable together with focusable lets the popup close on an outside touch
        // or the back key, and both go through the dismiss listener below.
        colorPickerPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        colorPickerPopupWindow.setFocusable(true);
        activity.findViewById(R.id.color_picker_popup_background).setFocusable(false);
        selectedColorButton1 = colorPickerPopUpView.findViewById(R.id.selected_color_button1);
        selectedColorButton2 = colorPickerPopUpView.findViewById(R.id.selected_color_button2);
        selectedColorButton3 = colorPickerPopUpView.findViewById(R.id.selected_color_button3);
        selectedColorButton4 = colorPickerPopUpView.findViewById(R.id.selected_color_button4);
        selectedColorButton5 = colorPickerPopUpView.findViewById(R.id.selected_color_button5);
        selectedColorButtonSelection = colorPickerPopUpView.findViewById(R.id.selected_color_button_selection);
        colorPickerView = colorPickerPopUpView.findViewById(R.id.color_Picker_view2);
        colorPickerPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Every dismissal, whether by cancel, outside touch or back, hides the dim
                // background and saves the swatch tags, so this is where edited colors are
                // captured.
                activity.findViewById(R.id.color_picker_popup_background).setVisibility(View.GONE);
                colorPickerHotColors[0] = (String) selectedColorButton1.getTag();
                colorPickerHotColors[1] = (String) selectedColorButton2.getTag();
                colorPickerHotColors[2] = (String) selectedColorButton3.getTag();
                colorPickerHotColors[3] = (String) selectedColorButton4.getTag();
                colorPickerHotColors[4] = (String) selectedColorButton5.getTag();

            }
        });
        okColorPickerButton = colorPickerPopUpView.findViewById(R.id.ok_color_picker_button);
        Button cancelColorPickerButton = colorPickerPopUpView.findViewById(R.id.cancel_color_picker_button);
        cancelColorPickerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                colorPickerPopupWindow.dismiss();
                activity.findViewById(R.id.color_picker_popup_background).setVisibility(View.GONE);
            }
        });
        return colorPickerPopupWindow;
    }
    /**
     * Zeroes the padding on all five swatches, then pads only the given one by
     * color_button_padding truncated to whole pixels, so at most one swatch looks selected;
     * invalidate redraws the popup with the new padding.
     */
    public void selectColorButton(ImageButton imageButton){
        selectedColorButton1.setPadding(0,0,0,0);
        selectedColorButton2.setPadding(0,0,0,0);
        selectedColorButton3.setPadding(0,0,0,0);
        selectedColorButton4.setPadding(0,0,0,0);
        selectedColorButton5.setPadding(0,0,0,0);
        imageButton.setPadding((int)activity.getResources().getDimension(R.dimen.color_button_padding),
                (int)activity.getResources().getDimension(R.dimen.color_button_padding),
                (int)activity.getResources().getDimension(R.dimen.color_button_padding),
                (int)activity.getResources().getDimension(R.dimen.color_button_padding));
        colorPickerPopUpView.invalidate();
    }
    /**
     * colorPickerColors needs at least five entries that Color.parseColor accepts, such as
     * "#RRGGBB" or "#AARRGGBB"; a shorter array throws ArrayIndexOutOfBoundsException and an
     * unparsable entry throws IllegalArgumentException, both before the popup is shown.
     */
    public void showColorPicker(String[] colorPickerColors){
        // Each swatch is tinted twice, its image through the color filter and its background
        // drawable through SRC_ATOP, matching what the wheel observer does on change.
        selectedColorButton1.setColorFilter(Color.parseColor(colorPickerColors[0]));
        selectedColorButton1.getBackground().setColorFilter(Color.parseColor(colorPickerColors[0]), PorterDuff.Mode.SRC_ATOP);
        selectedColorButton2.setColorFilter(Color.parseColor(colorPickerColors[1]));
        selectedColorButton2.getBackground().setColorFilter(Color.parseColor(colorPickerColors[1]), PorterDuff.Mode.SRC_ATOP);
        selectedColorButton3.setColorFilter(Color.parseColor(colorPickerColors[2]));
        selectedColorButton3.getBackground().setColorFilter(Color.parseColor(colorPickerColors[2]), PorterDuff.Mode.SRC_ATOP);
        selectedColorButton4.setColorFilter(Color.parseColor(colorPickerColors[3]));
        selectedColorButton4.getBackground().setColorFilter(Color.parseColor(colorPickerColors[3]), PorterDuff.Mode.SRC_ATOP);
        selectedColorButton5.setColorFilter(Color.parseColor(colorPickerColors[4]));
        selectedColorButton5.getBackground().setColorFilter(Color.parseColor(colorPickerColors[4]), PorterDuff.Mode.SRC_ATOP);
        // The tags keep the caller's strings as given, so a swatch left untouched hands back its
        // input string on dismiss.
        selectedColorButton1.setTag(colorPickerColors[0]);
        selectedColorButton2.setTag(colorPickerColors[1]);
        selectedColorButton3.setTag(colorPickerColors[2]);
        selectedColorButton4.setTag(colorPickerColors[3]);
        selectedColorButton5.setTag(colorPickerColors[4]);
        // Shown centered on sliding_layout with no offset; the selected swatch and its padding
        // from a previous showing are left in place.
        colorPickerPopupWindow.showAtLocation((View) activity.findViewById(R.id.sliding_layout), Gravity.CENTER, 0, 0);
    }
}
