/*
 * Drives the page-background panel of the note editor. It wires the format buttons (none, ruled,
 * lined, grid), the spacing and opacity seek bars, the colour buttons, a horizontal list of
 * background images and an apply-to-all button, and pushes each change into the page service
 * before asking the page helper to update. The constructor runs load, which attaches the listeners
 * and builds one shared colour-picker popup, and then onDataLoaded, which reads the current page's
 * settings back into the controls. Each colour button opens the same popup and re-registers its
 * own dismiss listener. On dismiss it applies the colour held in the shared
 * ColorPickerSelectedColor field unless that value is 0. The update methods carry data the other
 * way, from service to widgets, and also run after each format or colour change so the panel
 * matches what was stored.
 */
package com.qualalor.android.note.helper;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.OnColorChangedListener;
import com.qualalor.R;
import com.qualalor.android.note.activity.MainActivity;
import com.qualalor.android.note.adapter.BackgroundImageListAdapter;
import com.qualalor.android.note.listener.FileCaptureListener;
import com.qualalor.android.note.listener.SeekBarChangeListener;

import java.util.Arrays;
import java.util.Calendar;

import calbetix.enums.BackgroundFormatTypeEnum;

import brilenia.bridge.ImageUtil;

import pub.devrel.easypermissions.EasyPermissions;

import top.defaults.colorpicker.ColorObserver;

/**
 * Uses the inherited activity, getPageService, getPageHelper, getBookshelfHelper, debug and
 * setBackgroundToolOptionSelector, which are not declared in this class.
 */
public class BackgroundHelper extends NoteHelper{

    /**
     * Parent of the four format buttons; passed to setBackgroundToolOptionSelector together with
     * the pressed button to mark which format is active.
     */
    @BindView(R.id.page_format_background_selection)
    RelativeLayout backgroundFormatSelection;

    @BindView(R.id.non_format)
    ImageButton nonFormat;

    @BindView(R.id.line_format)
    ImageButton lineFormat;

    @BindView(R.id.ruler_format)
    ImageButton rulerFormat;

    @BindView(R.id.grid_format)
    ImageButton gridFormat;

    /**
     * Image-effect strength; its progress is stored divided by 100, so the service holds a
     * fraction rather than the raw bar value.
     */
    @BindView(R.id.background_effect_seek_bar)
    SeekBar backgroundEffectSeekBar;

    @BindView(R.id.background_color_button)
    Button backgroundColorButton;


    //FormatRuled
    @BindView(R.id.rulerformat_container)
    RelativeLayout rulerFormatContainer;

    /**
     * Spacing between ruled lines, written through ruledSpace on every progress change.
     */
    @BindView(R.id.ruled_format_line_seek_bar)
    SeekBar ruledFormatLineSeekBar;

    @BindView(R.id.ruled_format_ruler_seek_bar)
    SeekBar ruledFormatRulerSeekBar;

    @BindView(R.id.ruled_space_color_button)
    Button ruledSpaceColorButton;

    @BindView(R.id.ruled_ruler_color_button)
    Button ruledRulerColorButton;
    //FormatLine
    @BindView(R.id.lineformat_container)
    RelativeLayout lineFormatContainer;

    @BindView(R.id.lined_format_line_seek_bar)
    SeekBar linedFormatLineSeekBar;

    @BindView(R.id.lined_space_color_button)
    Button linedSpaceColorButton;
    //FormatGrid
    @BindView(R.id.gridformat_container)
    RelativeLayout gridFormatContainer;

    @BindView(R.id.grid_format_line_seek_bar)
    SeekBar gridFormatLineSeekBar;

    @BindView(R.id.grid_space_color_button)
    Button gridSpaceColorButton;
    /**
     * Opacity of the background colour; its progress goes to colorEffect unscaled, unlike the
     * image-effect bar.
     */
    @BindView(R.id.color_format_opacity_seek_bar)
    SeekBar colorFormatOpacitySeekBar;

    @BindView(R.id.background_image_layout)
    RecyclerView backgroundImageRecyclerView;
    RecyclerView.LayoutManager backgroundImageLayoutManager;
    /**
     * Image paths from the page service, shared by the adapter, onCapture and
     * updateBackgroundImage; onCapture replaces the array so the index search and the list shown
     * stay in step.
     */
    String [] backgroundImages;
    BackgroundImageListAdapter backgroundImageListAdapter;


    @BindView(R.id.add_format_image)
    Button addPageFormatImage;


    //ColorPicker

    int [] location;
    /**
     * Last colour reported by either picker view, shared by all five colour buttons; 0 is the
     * cancel marker checked by every dismiss handler.
     */
    int ColorPickerSelectedColor;
    Button clickedButton;

    /**
     * Created once in load and reused by every colour button, each of which swaps in its own
     * dismiss listener.
     */
    PopupWindow colorPickerPopupWindow;
    ColorPickerView colorPickerView;

    /**
     * Second picker view; it is the only one seeded with the clicked button's current colour.
     */
    top.defaults.colorpicker.ColorPickerView colorPickerView2;

    /**
     * Preview swatch inside the popup showing the colour that will be applied on dismiss.
     */
    Button selectedColorPickerButton;
    Button okColorPicker;
    Button cancelColorPicker;

    @BindView(R.id.color_container)
    RelativeLayout colorBackgroundLayout;

    Button colorButton1;
    Button colorButton2;
    Button colorButton3;
    Button colorButton4;
    Button colorButton5;
    Button colorButton6;

    @BindView(R.id.apply_all_pages_button)
    Button applyAllPagesButton;


    /**
     * Runs the whole setup immediately, so the bound views and the page service must already be
     * usable once super returns.
     */
    public BackgroundHelper(MainActivity activity) {
        super(activity);
        init();
    }

    /**
     * load must come first because the update methods reached from onDataLoaded use the adapter
     * and image array that load creates.
     */
    public void init(){
        load();
        onDataLoaded();
    }

    public void load(){
        // Built before the colour-button listeners below, which dereference this popup, its second
        // picker view and the preview swatch on every click.
        colorPickerPopupWindow = colorPickerPopupWindow();

        activity.setFormatImageCaptureListener(new FileCaptureListener() {
            @Override
            public void onCapture(String filePath, Uri fileUri) {
                // Copies the picked file into the page image root as a PNG named with the current
                // epoch milliseconds, so repeated imports get distinct names unless two land in
                // the same millisecond.
                ImageUtil.convertToPNG(filePath, getPageService().imageRoot() + "bkg-user-" + Calendar.getInstance().getTimeInMillis() + ".png", 500, 500);
                backgroundImageListAdapter.setBackgroundimages(backgroundImages = getPageService().backgroundImages());
                // The selection moves to the last entry of the reloaded list, which
                // updateBackgroundImage also searches.
                backgroundImageListAdapter.setPosition(backgroundImageListAdapter.getItemCount()-1);
                // Scrolls so the newly added image, now highlighted, is on screen.
                backgroundImageRecyclerView.scrollToPosition(backgroundImageListAdapter.getPosition());
                backgroundImageListAdapter.notifyDataSetChanged();
            }
        });
        addPageFormatImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Storage permissions are checked on every click; when they are missing only the
                // request is made and no chooser opens, so the user has to tap again after
                // granting.
                String[] perms = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
                if (!EasyPermissions.hasPermissions(activity, perms)) {
                    // Ask for both permissions
                    EasyPermissions.requestPermissions(activity, "Access For Storage", 700, perms);
                } else {
                    // Asks for any openable image through a chooser; the activity receives the
                    // result under FORMAT_GALLERY_REQUEST.
                    Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                    intent.addCategory(Intent.CATEGORY_OPENABLE);
                    intent.setType("image/*");
                    activity.startActivityForResult(Intent.createChooser(intent,"Select Picture"),MainActivity.FORMAT_GALLERY_REQUEST);
                }
            }
        });


        //BackgroundImageRecyclerView
        backgroundImageRecyclerView.setHasFixedSize(true);
        // Horizontal, not reversed, so the images scroll sideways in list order.
        backgroundImageLayoutManager = new LinearLayoutManager(activity,LinearLayoutManager.HORIZONTAL,false);
        backgroundImageRecyclerView.setLayoutManager(backgroundImageLayoutManager);
        // Initial list; the adapter is built on this same array so updateBackgroundImage's index
        // matches the adapter's positions.
        backgroundImages = getPageService().backgroundImages();
        backgroundImageListAdapter = new BackgroundImageListAdapter(backgroundImages, activity);
        backgroundImageRecyclerView.setAdapter(backgroundImageListAdapter);

        backgroundImageListAdapter.setOnItemClickListener(new BackgroundImageListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(final View view, int position) {
                // Only the adapter highlight changes in this handler; nothing is written to the
                // page service here.
                backgroundImageListAdapter.setPosition(position);
                backgroundImageListAdapter.notifyDataSetChanged();
            }
        });

        // Each format button follows the same order: hide all option containers, show its own,
        // mark the button, store the format id, redraw the page, then call updateBackgroundFormat.
        // The id must be stored before that call because it reads the id back to choose which bars
        // and colours to reload.
        rulerFormat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                invisibleAllFormats();
                rulerFormatContainer.setVisibility(View.VISIBLE);
                setBackgroundToolOptionSelector(backgroundFormatSelection, view);
                getPageService().formatType(BackgroundFormatTypeEnum.RULED.getId());
                getPageHelper().update();
                updateBackgroundFormat();
            }
        });
        lineFormat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                invisibleAllFormats();
                lineFormatContainer.setVisibility(View.VISIBLE);
                setBackgroundToolOptionSelector(backgroundFormatSelection,view);
                getPageService().formatType(BackgroundFormatTypeEnum.LINED.getId());
                getPageHelper().update();
                updateBackgroundFormat();
            }
        });
        gridFormat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                invisibleAllFormats();
                gridFormatContainer.setVisibility(View.VISIBLE);
                setBackgroundToolOptionSelector(backgroundFormatSelection,view);
                getPageService().formatType(BackgroundFormatTypeEnum.GRID.getId());
                getPageHelper().update();
                updateBackgroundFormat();
            }
        });
        // The unformatted page has no option container, so only the hide step runs before the id
        // is stored.
        nonFormat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                invisibleAllFormats();
                setBackgroundToolOptionSelector(backgroundFormatSelection,view);
                getPageService().formatType(BackgroundFormatTypeEnum.NONE_FORMAT.getId());
                getPageHelper().update();
                updateBackgroundFormat();
            }
        });

        // Every bar writes its progress straight to the service and redraws the page. fromUser is
        // ignored, so programmatic setProgress calls from the update methods also write back and
        // trigger a redraw.
        ruledFormatLineSeekBar.setOnSeekBarChangeListener(new SeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                getPageService().ruledSpace(progress);
                getPageHelper().update();
            }
        });
        ruledFormatRulerSeekBar.setOnSeekBarChangeListener(new SeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                getPageService().ruledRulerSpace(progress);
                getPageHelper().update();
            }
        });
        linedFormatLineSeekBar.setOnSeekBarChangeListener(new SeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                getPageService().linedSpace(progress);
                getPageHelper().update();
            }
        });
        gridFormatLineSeekBar.setOnSeekBarChangeListener(new SeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                getPageService().gridSpace(progress);
                getPageHelper().update();
            }

            
        });
        colorFormatOpacitySeekBar.setOnSeekBarChangeListener(new SeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                getPageService().colorEffect(progress);
                getPageHelper().update();
            }
        });
        backgroundEffectSeekBar.setOnSeekBarChangeListener(new SeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Maps progress to a fraction, e.g. 45 becomes 0.45f; updateBackgroundImage
                // multiplies by 100 to return to bar units.
                getPageService().imageEffect(progress / 100f);
                getPageHelper().update();
            }
        });

        // Colour buttons share one pattern: remember the button, seed the second picker and the
        // preview with the button's current colour, show the popup centred over the left drawer,
        // and replace the popup's dismiss listener so only this button reacts when it closes.
        ruledSpaceColorButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickedButton = ruledSpaceColorButton;

                // The cast assumes the button background is a ColorDrawable, which holds once
                // setBackgroundColor has been called on it; any other drawable type throws
                // ClassCastException here.
                colorPickerView2.setInitialColor(((ColorDrawable)ruledSpaceColorButton.getBackground()).getColor());

                colorPickerPopupWindow.showAtLocation((View) activity.findViewById(R.id.drawer_left), Gravity.CENTER,0,0);
                selectedColorPickerButton.setBackgroundColor(((ColorDrawable)ruledSpaceColorButton.getBackground()).getColor());
                // Setting a new listener replaces the one left by the previously clicked button,
                // so the single shared popup always reports back to the last button that opened
                // it.
                colorPickerPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        // Cancel sets the field to 0, so in that case the button and the page stay
                        // unchanged; a picked colour whose int value is 0 is skipped the same way.
                        if (ColorPickerSelectedColor != 0){
                            ruledSpaceColorButton.setBackgroundColor(ColorPickerSelectedColor);
                            // Masking with 0xFFFFFF drops alpha, e.g. 0xFF3366CC becomes
                            // "#3366CC", which Color.parseColor later reads back as the opaque
                            // 0xFF3366CC.
                            getPageService().ruledColor(String.format("#%06X", (0xFFFFFF & ColorPickerSelectedColor)));
                            getPageHelper().update();
                            updateBackgroundFormat();
                        }
                    }
                });
            }
        });
        // Same flow as the ruled spacing colour, stored through ruledRulerColor and shown again by
        // the RULED branch of updateBackgroundFormat.
        ruledRulerColorButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickedButton = ruledRulerColorButton;

                colorPickerView2.setInitialColor(((ColorDrawable)ruledRulerColorButton.getBackground()).getColor());


                colorPickerPopupWindow.showAtLocation((View) activity.findViewById(R.id.drawer_left), Gravity.CENTER,0,0);
                selectedColorPickerButton.setBackgroundColor(((ColorDrawable)ruledRulerColorButton.getBackground()).getColor());
                colorPickerPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        if (ColorPickerSelectedColor != 0){
                            ruledRulerColorButton.setBackgroundColor(ColorPickerSelectedColor);
                            getPageService().ruledRulerColor(String.format("#%06X", (0xFFFFFF & ColorPickerSelectedColor)));
                            getPageHelper().update();
                            updateBackgroundFormat();
                        }
                    }
                });
            }
        });
        // Same flow, stored through linedColor and read back by the LINED branch.
        linedSpaceColorButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickedButton = linedSpaceColorButton;
                colorPickerView2.setInitialColor(((ColorDrawable)linedSpaceColorButton.getBackground()).getColor());
                colorPickerPopupWindow.showAtLocation((View) activity.findViewById(R.id.drawer_left), Gravity.CENTER,0,0);
                selectedColorPickerButton.setBackgroundColor(((ColorDrawable)linedSpaceColorButton.getBackground()).getColor());
                colorPickerPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        if (ColorPickerSelectedColor != 0){
                            linedSpaceColorButton.setBackgroundColor(ColorPickerSelectedColor);
                            getPageService().linedColor(String.format("#%06X", (0xFFFFFF & ColorPickerSelectedColor)));
                            getPageHelper().update();
                            updateBackgroundFormat();
                        }
                    }
                });
            }
        });

        // Same flow, stored through gridColor and read back by the GRID branch.
        gridSpaceColorButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickedButton = gridSpaceColorButton;

                colorPickerView2.setInitialColor(((ColorDrawable)gridSpaceColorButton.getBackground()).getColor());


                colorPickerPopupWindow.showAtLocation((View) activity.findViewById(R.id.drawer_left), Gravity.CENTER,0,0);
                selectedColorPickerButton.setBackgroundColor(((ColorDrawable)gridSpaceColorButton.getBackground()).getColor());
                colorPickerPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        if (ColorPickerSelectedColor != 0){
                            gridSpaceColorButton.setBackgroundColor(ColorPickerSelectedColor);
                            getPageService().gridColor(String.format("#%06X", (0xFFFFFF & ColorPickerSelectedColor)));
                            getPageHelper().update();
                            updateBackgroundFormat();
                        }
                    }
                });
            }
        });
        // Page background colour, stored through colorCode and read back by updateBackgroundColor
        // rather than updateBackgroundFormat.
        backgroundColorButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickedButton = backgroundColorButton;
                colorPickerView2.setInitialColor(((ColorDrawable)backgroundColorButton.getBackground()).getColor());
                colorPickerPopupWindow.showAtLocation((View) activity.findViewById(R.id.drawer_left), Gravity.CENTER,0,0);
                selectedColorPickerButton.setBackgroundColor(((ColorDrawable)backgroundColorButton.getBackground()).getColor());
                colorPickerPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        if (ColorPickerSelectedColor != 0){
                            backgroundColorButton.setBackgroundColor(ColorPickerSelectedColor);
                            getPageService().colorCode(String.format("#%06X", (0xFFFFFF & ColorPickerSelectedColor)));
                            getPageHelper().update();
                            updateBackgroundFormat();
                        }
                    }
                });
            }
        });

        applyAllPagesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The thumbnail refresh follows the service call so the bookshelf reflects
                // whatever applyAllPages changed; the fade-in is only visual feedback.
                getPageService().applyAllPages();
                getBookshelfHelper().refreshThumbnailList();
                applyAllPagesButton.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.fade_in));
            }
        });

    }

    /**
     * Inflates the picker layout without a parent, sizes the window from two dimension resources
     * and makes it focusable. It also assigns the colorPickerPopupWindow field itself, so the OK
     * and cancel handlers dismiss the same window that is returned.
     */
    public PopupWindow colorPickerPopupWindow(){
        View colorPickerPopupView = ((LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).
                                      inflate(R.layout.page_formate_custom_color_picker,null);
        colorPickerPopupWindow = new PopupWindow(
                colorPickerPopupView,
                (int) activity.getResources().getDimension(R.dimen.popup_add_book_size),
                (int) activity.getResources().getDimension(R.dimen.popup_color_picker_height),
                true
        );

        // Both picker views feed the same field and preview, so whichever one reported a colour
        // last decides what is applied.
        colorPickerView = colorPickerPopupView.findViewById(R.id.color_picker_view);
        colorPickerView2 = colorPickerPopupView.findViewById(R.id.color_Picker_view2);

        selectedColorPickerButton = colorPickerPopupView.findViewById(R.id.selected_color_picker_button);
        okColorPicker = colorPickerPopupView.findViewById(R.id.ok_color_picker);
        cancelColorPicker = colorPickerPopupView.findViewById(R.id.cancel_color_picker);



        colorPickerView.addOnColorChangedListener(new OnColorChangedListener() {
            @Override
            public void onColorChanged(int selectedColor) {
                // Logs the colour in the same "#RRGGBB" form the service stores, alpha removed.
                debug("colorPickerString " + String.format("#%06X",(0xFFFFFF & selectedColor)));

                Log.d("ColorPicker", "onColorChanged: 0x" + Integer.toHexString(selectedColor));
                selectedColorPickerButton.setBackgroundColor(selectedColor);
                ColorPickerSelectedColor = selectedColor;

            }
        });
        colorPickerView2.subscribe(new ColorObserver() {
            @Override
            public void onColor(int color, boolean fromUser, boolean shouldPropagate) {
                // Keeps the preview swatch in step with the wheel so the user sees the value that
                // OK will apply.
                selectedColorPickerButton.setBackgroundColor(color);
                ColorPickerSelectedColor = color;
            }
        });

        okColorPicker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // OK only dismisses; the colour is already in ColorPickerSelectedColor and the
                // current button's dismiss listener applies it.
                colorPickerPopupWindow.dismiss();
            }
        });
        cancelColorPicker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Zeroing before dismiss is what lets the dismiss listeners tell cancel from OK.
                ColorPickerSelectedColor = 0;
                colorPickerPopupWindow.dismiss();
            }
        });
        return colorPickerPopupWindow;
    }


    /**
     * Places the popup with no gravity at the anchor's screen x and at its screen y minus the
     * content height, so its bottom edge meets the anchor's top. Before the content has been
     * measured getHeight is 0 and the popup's top sits at the anchor's top instead.
     */
    public void showPopup(PopupWindow popupWindow, View view){
        int[] posXY = new int[2];
        view.getLocationOnScreen(posXY);
        Point p = new Point();
        p.x = posXY[0];
        p.y = posXY[1];
        popupWindow.showAtLocation(view, 0, p.x, p.y - popupWindow.getContentView().getHeight());
    }
    /**
     * Makes the inline colour container visible and centres its children through setGravity.
     */
    public void showColorPicker(RelativeLayout colorContainer,View view){
        int[] posXY = new int[2];
        view.getLocationOnScreen(posXY);
        Point p = new Point();
        p.x = posXY[0];
        p.y = posXY[1];
        colorContainer.setVisibility(View.VISIBLE);
        colorContainer.setGravity(Gravity.CENTER);
    }

    /**
     * Like the two-argument form but uses a caller-given position and shifts left by width/1.4,
     * e.g. content 700 px wide starts 500 px left of posXY[0].
     */
    public void showPopup(PopupWindow popupWindow, View view, int[] posXY){

        Point p = new Point();
        p.x = posXY[0];
        p.y = posXY[1];
        popupWindow.showAtLocation(view, 0, p.x - (int)(popupWindow.getContentView().getWidth()/1.4), p.y - popupWindow.getContentView().getHeight());
    }
    /**
     * Refreshes every control from the current page once loading is done.
     */
    public void onDataLoaded() {
        updateFormatSettings();
    }

    /**
     * Refreshes the three panel sections from the page service; each touches its own widgets.
     */
    public void updateFormatSettings(){
        updateBackgroundFormat();
        updateBackgroundImage();
        updateBackgroundColor();
    }

    public void updateBackgroundFormat(){
        // fromInteger maps the stored id back to the enum; the four cases are exactly the ids the
        // format buttons store.
        switch (BackgroundFormatTypeEnum.fromInteger(getPageService().getFormatType())){
            case RULED:
                setBackgroundToolOptionSelector(backgroundFormatSelection, rulerFormat);
                invisibleAllFormats();
                rulerFormatContainer.setVisibility(View.VISIBLE);
                // Progress is set in a posted Runnable, so it runs later from the bar's message
                // queue rather than during this call. Because the bar's listener ignores fromUser,
                // a changed value here is written back to the service and redraws the page.
                ruledFormatLineSeekBar.post(new Runnable() {
                    @Override
                    public void run() {
                        ruledFormatLineSeekBar.setProgress(getPageService().getRuledSpace());
                    }
                });
                ruledFormatRulerSeekBar.post(new Runnable() {
                    @Override
                    public void run() {
                        ruledFormatRulerSeekBar.setProgress(getPageService().getRuledRulerSpace());
                    }
                });
                // Color.parseColor throws IllegalArgumentException for strings it cannot parse;
                // values written by this class have the form "#RRGGBB".
                int ruledColor = Color.parseColor(getPageService().getRuledColor());
                ruledSpaceColorButton.setBackgroundColor(ruledColor);
                int ruledRulerColor = Color.parseColor(getPageService().getRuledRulerColor());
                ruledRulerColorButton.setBackgroundColor(ruledRulerColor);
                break;
            case LINED:
                setBackgroundToolOptionSelector(backgroundFormatSelection, lineFormat);
                invisibleAllFormats();
                lineFormatContainer.setVisibility(View.VISIBLE);
                linedFormatLineSeekBar.post(new Runnable() {
                    @Override
                    public void run() {
                        linedFormatLineSeekBar.setProgress(getPageService().getLinedSpace());
                    }
                });
                int linedColor = Color.parseColor(getPageService().getLinedColor());
                linedSpaceColorButton.setBackgroundColor(linedColor);
                break;
            case GRID:
                setBackgroundToolOptionSelector(backgroundFormatSelection, gridFormat);
                invisibleAllFormats();
                gridFormatContainer.setVisibility(View.VISIBLE);
                gridFormatLineSeekBar.post(new Runnable() {
                    @Override
                    public void run() {
                        gridFormatLineSeekBar.setProgress(getPageService().getGridSpace());
                    }
                });
                int gridColor = Color.parseColor(getPageService().getGridColor());
                gridSpaceColorButton.setBackgroundColor(gridColor);
                break;
            // Hides the three containers directly, the same effect as invisibleAllFormats.
            case NONE_FORMAT:
                setBackgroundToolOptionSelector(backgroundFormatSelection, nonFormat);
                rulerFormatContainer.setVisibility(View.GONE);
                lineFormatContainer.setVisibility(View.GONE);
                gridFormatContainer.setVisibility(View.GONE);
                break;
        }

    }

    public void updateBackgroundImage(){
        // indexOf compares paths with equals, so if a path appears twice the first match wins.
        // When the page's image is not in the list it yields -1, which is passed to the adapter
        // unchanged.
        int index = Arrays.asList(backgroundImages).indexOf(getPageService().getImagePath());
        debug("//////////////index" + index);
        backgroundImageListAdapter.setPosition(index);
        backgroundImageRecyclerView.scrollToPosition(backgroundImageListAdapter.getPosition());
        backgroundImageListAdapter.notifyDataSetChanged();
        backgroundEffectSeekBar.post(new Runnable() {
            @Override
            public void run() {
                // Returns the stored fraction to bar units, e.g. 0.5f gives 50; the cast truncates
                // toward zero rather than rounding.
                backgroundEffectSeekBar.setProgress((int) (getPageService().getImageEffect() * 100f));
            }
        });
    }
    public void updateBackgroundColor(){
        colorFormatOpacitySeekBar.post(new Runnable() {
            @Override
            public void run() {
                // The colour effect is used directly as progress, without the scaling applied to
                // the image effect.
                colorFormatOpacitySeekBar.setProgress((int) getPageService().getColorEffect());
            }
        });
        // Shows the stored page colour on the button, which is also where the colour picker reads
        // its starting value.
        int c = Color.parseColor(getPageService().getColorCode());
        backgroundColorButton.setBackgroundColor(c);
    }

    /**
     * Hides the three option containers; callers then show the one for the chosen format, or none
     * for the unformatted page.
     */
    public void invisibleAllFormats(){
        rulerFormatContainer.setVisibility(View.GONE);
        gridFormatContainer.setVisibility(View.GONE);
        lineFormatContainer.setVisibility(View.GONE);
    }

}
