/*
 * Drives the note page screen: it tints and wires the page controls, hands the page service and
 * itself to the page, overlay and writing pad views, and turns the service's ToolUIResponse into
 * one positioned floating menu. Most button handlers call the page or bookshelf service and then
 * update(), which only invalidates the page view so it redraws from the service's state. The
 * bookshelf service keeps a zero-based page index, which is shown one-based in the page counter.
 * Camera and gallery images come back through the capture listener registered with the activity in
 * load, and pinch zoom lives in scaleFactor, held between 1x and 3x.
 */
package com.qualalor.android.note.helper;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.BindView;

import com.qualalor.R;
import com.qualalor.android.note.activity.MainActivity;
import com.qualalor.android.note.listener.FileCaptureListener;
import com.qualalor.android.note.view.PageGlassOverlay;
import com.qualalor.android.note.view.PageView;
import com.qualalor.android.note.view.PageWritingPad;

import java.io.File;
import java.util.Calendar;

import calbetix.enums.ActionEnum;
import calbetix.enums.BookTypeEnum;
import calbetix.enums.MenuTypeEnum;
import calbetix.enums.ToolEnum;
import calbetix.response.ToolUIResponse;

import brilenia.bridge.ImageUtil;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Screen-level controller for the page; it reaches its services and sibling helpers through
 * NoteHelper getters and uses activity and find for views and theming.
 */
public class PageHelper extends NoteHelper {

    @BindView(R.id.sliding_layout)
    DrawerLayout drawerLayout;

    @BindView(R.id.page_overlay)
    PageGlassOverlay pageOverlayView;

    @BindView(R.id.page_writing_pad)
    PageWritingPad pageWritingPad;

    @BindView(R.id.last_page_number)
    TextView lastPageNumberTextView;

    @BindView(R.id.current_page_number)
    TextView currentPageNumberTextView;

    @BindView(R.id.next_page)
    ImageButton nextPageImageButton;

    @BindView(R.id.next_add_page)
    ImageButton nextAddPageImageButton;

    @BindView(R.id.page)
    PageView pageView;

    @BindView(R.id.selection_menu_container)
    LinearLayout actionMenuContainer;

    @BindView(R.id.action_menu_cut_button)
    Button actionMenuCutButton;

    @BindView(R.id.action_menu_copy_button)
    Button actionMenuCopyButton;

    @BindView(R.id.action_menu_delete_button)
    Button actionMenuDeleteButton;

    @BindView(R.id.action_menu_share_button)
    Button actionMenuShareButton;

    @BindView(R.id.action_menu_snapshot_button)
    Button actionMenuSnapshotButton;

    @BindView(R.id.single_action_menu_container)
    LinearLayout singleActionMenuContainer;

    @BindView(R.id.single_action_menu_copy_button)
    Button singleActionMenuCopyButton;

    @BindView(R.id.single_action_menu_cut_button)
    Button singleActionMenuCutButton;

    @BindView(R.id.single_action_menu_delete_button)
    Button singleActionMenuDeleteButton;

    @BindView(R.id.paste_menu_container)
    LinearLayout pasteMenuContainer;

    @BindView(R.id.paste_menu_paste_button)
    Button pasteMenuPasteButton;

    @BindView(R.id.paste_menu_cancel_button)
    Button pasteMenuCancelButton;

    /**
     * File the camera is told to write into; it is kept here so getPhotoFile can hand the same
     * path back after the camera app returns.
     */
    private File photoFile = null;
    /**
     * Content or file Uri that wraps photoFile for the camera intent; it is rebuilt on each
     * takePhoto call that has permission.
     */
    private Uri fileUri;

    /**
     * Current zoom of the page view, kept between 1 and 3 by ScaleListener; it starts at 1, the
     * unscaled page.
     */
    private float scaleFactor = 1.f;
    /**
     * Created in load; it only reports scales for touch events passed to its onTouchEvent, so
     * whoever takes it from getScaleDetector must forward the page's touches.
     */
    private ScaleGestureDetector scaleDetector;
    private float pageHeight;
    private float pageWidth;

    @BindView(R.id.top_action_toggle_navigation)
    ImageButton toggleNavigationButton;

    @BindView(R.id.quick_writing_pad)
    ImageButton QuickWritingPadButton;

    @BindView(R.id.quick_option_toggle_buttton)
    ImageButton toggleQuickOptionButton;


    /**
     * Shared by the menu row and the quick button, so both stay in step: the value returned by
     * toggleVisibility picks the icons and label, true giving the hide set and false the show set.
     */
    View.OnClickListener toggleWritingPad = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            setInvisible();
            if (pageWritingPad.toggleVisibility()) {
                // The menu icon uses the general tint attribute while the quick button uses the
                // page action tint, so they are set separately even though they show the same
                // drawable.
                activity.setTintColor(MainActivity.getColorFromAttribute(activity, R.attr.tintIconColor), find(R.id.top_action_writing_pad), R.drawable.hide_writing_pad);
                activity.setTintColor(MainActivity.getColorFromAttribute(activity, R.attr.pageActionColor), QuickWritingPadButton, R.drawable.hide_writing_pad);
                ((TextView) find(R.id.writing_pad_text)).setText("Hide Writing Pad");
            } else {
                activity.setTintColor(MainActivity.getColorFromAttribute(activity, R.attr.tintIconColor), find(R.id.top_action_writing_pad), R.drawable.show_writing_pad);
                activity.setTintColor(MainActivity.getColorFromAttribute(activity, R.attr.pageActionColor), QuickWritingPadButton, R.drawable.show_writing_pad);
                ((TextView) find(R.id.writing_pad_text)).setText("Show Writing Pad");
            }
        }
    };

    /**
     * Shared by the toolbar row and the tablet button; the container's current visibility decides
     * the direction, so a GONE container is shown and a VISIBLE one is hidden.
     */
    View.OnClickListener toggleQuickOption = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            setInvisible();
            if (find(R.id.quick_option_container).getVisibility() == View.VISIBLE) {
                find(R.id.quick_option_container).setVisibility(View.GONE);
                // Both toggle buttons are retinted on every change so the phone and tablet
                // controls never show opposite states.
                activity.setTintColor(MainActivity.getColorFromAttribute(activity, R.attr.tintIconColor), toggleQuickOptionButton, R.drawable.show_quick_option);
                activity.setTintColor(MainActivity.getColorFromAttribute(activity, R.attr.tintIconColor), find(R.id.tablet_toggle_quick_action), R.drawable.show_quick_option);
                ((TextView) find(R.id.quick_option_toggle_text)).setText("Show Quick Action");
            } else {
                find(R.id.quick_option_container).setVisibility(View.VISIBLE);
                activity.setTintColor(MainActivity.getColorFromAttribute(activity, R.attr.tintIconColor), toggleQuickOptionButton, R.drawable.hide_quick_option);
                activity.setTintColor(MainActivity.getColorFromAttribute(activity, R.attr.tintIconColor), find(R.id.tablet_toggle_quick_action), R.drawable.hide_quick_option);
                ((TextView) find(R.id.quick_option_toggle_text)).setText("Hide Quick Action");
            }
        }
    };

    public PageHelper(MainActivity activity) {
        super(activity);
        init();
    }

    /**
     * load wires the views first, and only then does onDataLoaded read the bookshelf position to
     * fill the page counter.
     */
    public void init() {
        load();
        onDataLoaded();
    }

    /**
     * Sets up everything once: zoom detector, icon tints, the three page views, the image capture
     * callback, menu sizes and every click and drawer listener.
     */
    public void load() {
        scaleDetector = new ScaleGestureDetector(activity, new ScaleListener());

        activity.setTintColor(MainActivity.getColorFromAttribute(activity, R.attr.pageActionColor), find(R.id.quick_page_redo), R.drawable.general_action_redo);
        activity.setTintColor(MainActivity.getColorFromAttribute(activity, R.attr.pageActionColor), find(R.id.quick_page_undo), R.drawable.general_action_undo);
        activity.setTintColor(MainActivity.getColorFromAttribute(activity, R.attr.pageActionColor), find(R.id.previous_page), R.drawable.general_arrow_prev);
        activity.setTintColor(MainActivity.getColorFromAttribute(activity, R.attr.pageActionColor), find(R.id.next_page), R.drawable.general_arrow_next);
        activity.setTintColor(MainActivity.getColorFromAttribute(activity, R.attr.pageActionColor), find(R.id.next_add_page), R.drawable.general_arrow_add);
        activity.setTintColor(MainActivity.getColorFromAttribute(activity, R.attr.pageActionColor), find(R.id.quick_web_feeding), R.drawable.quick_feeding);
        activity.setTintColor(MainActivity.getColorFromAttribute(activity, R.attr.pageActionColor), QuickWritingPadButton, R.drawable.show_writing_pad);
        activity.setTintColor(MainActivity.getColorFromAttribute(activity, R.attr.pageActionColor), find(R.id.quick_gallery), R.drawable.general_action_gallery);


        // Page navigation and quick options start visible, which matches the hide icons their
        // toggles show on the first tap.
        find(R.id.prev_next_page_container).setVisibility(View.VISIBLE);
        find(R.id.quick_option_container).setVisibility(View.VISIBLE);


        // The page, overlay and writing pad all get the same page service and this helper, so they
        // draw and edit one shared page state.
        pageView.init(getPageService(), this);
        pageOverlayView.init(getPageService(), this);
        pageWritingPad.init(getPageService(), this);

        // First redraw after the views have their service.
        update();


        // When image is selected from camera
        activity.setPageImageCaptureListener(new FileCaptureListener() {
            @Override
            public void onCapture(String imageFilePath, Uri imageUri) {
                // Holds the width and height ImageUtil reports for the converted image.
                ImageUtil.ImageSize size;
                String imagePath;

                // Compressed and copy the file to our image directory
                imagePath = getPageService().bookImageRoot() + Calendar.getInstance().getTimeInMillis() + ".png";

                // The image is bounded by 500 x 500. The returned size, not the source size, is
                // used for the inserted image; a file that is no picture inserts nothing.
                size = ImageUtil.convertToPNG(imageFilePath, imagePath, 500, 500);
                if (size == null) return;

                // The tool is switched before the image is inserted, and the page is redrawn only
                // after both steps.
                getPageService().changeTool(ToolEnum.SINGLE_SELECTION_TOOL.getId());
                getPageService().insertImageOriginal(imagePath, size.width, size.height);
                update();
            }
        });

        // Sends the menu containers' current sizes to the page service; these are whatever the
        // views measure at this moment, and before layout a view reports 0.
        getPageService().actionMenuWidth(actionMenuContainer.getWidth());
        getPageService().actionMenuHeight(actionMenuContainer.getHeight());
        getPageService().singleActionMenuWidth(singleActionMenuContainer.getWidth());
        getPageService().singleActionMenuHeight(singleActionMenuContainer.getHeight());
        getPageService().pasteMenuWidth(pasteMenuContainer.getWidth());
        getPageService().pasteMenuHeight(pasteMenuContainer.getHeight());

        // When Action Menu Button is clicked
        actionMenuCopyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                actionMenuContainer.setVisibility(View.INVISIBLE);
                getPageService().applyAction(ActionEnum.COPY_ACTION.getId());
                update();
            }
        });

        actionMenuCutButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                actionMenuContainer.setVisibility(View.INVISIBLE);
                getPageService().applyAction(ActionEnum.CUT_ACTION.getId());
                update();
            }
        });

        actionMenuDeleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                actionMenuContainer.setVisibility(View.INVISIBLE);
                getPageService().applyAction(ActionEnum.REMOVE_ACTION.getId());
                update();
            }
        });

        // Exports the selection to a file, wraps it in a Uri and offers it to any app that accepts
        // images through the system chooser.
        actionMenuShareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Uri tempFileUri;
                Intent shareIntent;

                actionMenuContainer.setVisibility(View.INVISIBLE);

                String fileName = getPageService().exportSelection();
                File imageFile = new File(fileName);

                // From Android M a FileProvider content Uri is used with the package name as its
                // authority, so a provider with that authority must be declared; older versions
                // pass a plain file Uri.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    tempFileUri = FileProvider.getUriForFile(
                            activity,
                            activity.getPackageName(),
                            imageFile);
                } else {
                    tempFileUri = Uri.fromFile(imageFile);
                }

                shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("image/*");
                shareIntent.putExtra(Intent.EXTRA_STREAM, tempFileUri);

                Intent intent = Intent.createChooser(shareIntent, "Share With:");
                activity.startActivity(intent);
            }
        });

        // The snapshot is taken and the page redrawn before the snapshot popup opens.
        actionMenuSnapshotButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                actionMenuContainer.setVisibility(View.INVISIBLE);
                getPageService().snapshot();

                update();
                getSnapshotHelper().onShowSnapshotPopup();
            }
        });

        singleActionMenuCopyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                singleActionMenuContainer.setVisibility(View.INVISIBLE);
                getPageService().applyAction(ActionEnum.COPY_ACTION.getId());
                update();
            }
        });

        singleActionMenuCutButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                singleActionMenuContainer.setVisibility(View.INVISIBLE);
                getPageService().applyAction(ActionEnum.CUT_ACTION.getId());
                update();
            }
        });

        singleActionMenuDeleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                singleActionMenuContainer.setVisibility(View.INVISIBLE);
                getPageService().applyAction(ActionEnum.REMOVE_ACTION.getId());
                update();
            }
        });

        // Paste is routed through drawMenu instead of update because its response can ask for
        // another menu; drawMenu redraws only when the response is not null.
        pasteMenuPasteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pasteMenuContainer.setVisibility(View.INVISIBLE);
                ToolUIResponse response = getPageService().applyAction(ActionEnum.PASTE_ACTION.getId());
                drawMenu(response);
            }
        });

        pasteMenuCancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pasteMenuContainer.setVisibility(View.INVISIBLE);
                getPageService().applyAction(ActionEnum.CANCEL_ACTION.getId());
                update();
            }
        });


        // The drawer is locked closed so a swipe cannot open it; slideToLeft opens it in code and
        // onDrawerClosed locks it again.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        drawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
                // Moves the main content with the drawer; a 300 px drawer at offset 0.5 shifts the
                // app bar 150 px right.
                float slideX = drawerView.getWidth() * slideOffset;
                RelativeLayout mainLayout = activity.findViewById(R.id.app_bar_main);
                mainLayout.setTranslationX(slideX);
            }

            @Override
            public void onDrawerOpened(View drawerView) {

            }

            @Override
            public void onDrawerClosed(View drawerView) {
                drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }
        });

        find(R.id.drawer_left_title).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                drawerLayout.closeDrawer(activity.findViewById(R.id.drawer_left));
            }
        });

        find(R.id.top_action_sliding).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                slideToLeft();
            }
        });

        // Opening the toolbar menu also shows the dim layout, which lets back() close it; closing
        // it from this button hides only the menu.
        find(R.id.top_action_menu).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (find(R.id.toolbar_menu_container).getVisibility() == View.VISIBLE)
                    find(R.id.toolbar_menu_container).setVisibility(View.GONE);
                else {
                    setInvisible();
                    find(R.id.toolbar_menu_container).setVisibility(View.VISIBLE);
                    activity.findViewById(R.id.dim_layout).setVisibility(View.VISIBLE);
                }
            }
        });

        find(R.id.undo_container).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setInvisible();
                getPageService().undo();
                update();
            }
        });

        find(R.id.redo_container).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setInvisible();
                getPageService().redo();
                update();
            }
        });

        // Camera and gallery first call setInvisible, then start the request; without permission
        // only the permission prompt appears and nothing is launched.
        find(R.id.camera_container).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setInvisible();
                takePhoto();
            }
        });

        find(R.id.gallery_container).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setInvisible();
                getPhotoGallery();
            }
        });

        find(R.id.quick_gallery).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.startAnimation(AnimationUtils.loadAnimation(activity.getApplicationContext(), R.anim.fade_in));
                setInvisible();
                getPhotoGallery();
            }
        });

        // The navigation container's current visibility decides the direction, and the icon and
        // label are set to the action the next tap will take.
        find(R.id.toggle_navigation_container).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.startAnimation(AnimationUtils.loadAnimation(activity.getApplicationContext(), R.anim.fade_in));
                setInvisible();
                if (find(R.id.prev_next_page_container).getVisibility() == View.VISIBLE) {
                    find(R.id.prev_next_page_container).setVisibility(View.GONE);
                    activity.setTintColor(MainActivity.getColorFromAttribute(activity, R.attr.tintIconColor), toggleNavigationButton, R.drawable.show_page_navigation);
                    ((TextView) find(R.id.toggle_navigation_text)).setText("Show Page Navigation");
                } else {
                    find(R.id.prev_next_page_container).setVisibility(View.VISIBLE);
                    activity.setTintColor(MainActivity.getColorFromAttribute(activity, R.attr.tintIconColor), toggleNavigationButton, R.drawable.hide_page_navigation);
                    ((TextView) find(R.id.toggle_navigation_text)).setText("Hide Page Navigation");
                }
            }
        });

        // The same listener instance serves both controls, so their icons and labels change
        // together.
        find(R.id.toggle_writing_pad_container).setOnClickListener(toggleWritingPad);
        QuickWritingPadButton.setOnClickListener(toggleWritingPad);

        find(R.id.toggle_quick_option_container).setOnClickListener(toggleQuickOption);
        find(R.id.tablet_toggle_quick_action).setOnClickListener(toggleQuickOption);

        find(R.id.web_feeding_container).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.startAnimation(AnimationUtils.loadAnimation(activity.getApplicationContext(), R.anim.fade_in));
                setInvisible();
                find(R.id.web_feeding_layout).setVisibility(View.VISIBLE);
            }
        });

        // Page arrows flash the active tint, then restore the normal tint 250 ms later through the
        // view's message queue.
        find(R.id.previous_page).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int nextPageIndex;
                view.startAnimation(AnimationUtils.loadAnimation(activity.getApplicationContext(), R.anim.fade_in));

                activity.setTintColor(MainActivity.getColorFromAttribute(activity, R.attr.TextActionActiveColor), find(R.id.previous_page), R.drawable.general_arrow_prev);
                find(R.id.previous_page).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        activity.setTintColor(MainActivity.getColorFromAttribute(activity, R.attr.pageActionColor), find(R.id.previous_page), R.drawable.general_arrow_prev);
                    }
                }, 250);

                // pageNumber is zero-based, so on the first page this gives -1 and the tap does
                // nothing beyond the flash.
                nextPageIndex = getBookshelfService().pageNumber() - 1;

                if (nextPageIndex < 0) {
                    return;
                }

                getBookshelfService().pageSelect(nextPageIndex);
                // refreshPageNumber takes one-based numbers: moving to index 1 shows page 2.
                refreshPageNumber(nextPageIndex + 1, getBookshelfService().pageCount());
                update();
            }
        });

        find(R.id.next_page).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int nextPageIndex;
                view.startAnimation(AnimationUtils.loadAnimation(activity.getApplicationContext(), R.anim.fade_in));

                activity.setTintColor(MainActivity.getColorFromAttribute(activity, R.attr.TextActionActiveColor), find(R.id.next_page), R.drawable.general_arrow_next);
                find(R.id.next_page).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        activity.setTintColor(MainActivity.getColorFromAttribute(activity, R.attr.pageActionColor), find(R.id.next_page), R.drawable.general_arrow_next);
                    }
                }, 250);

                // With 3 pages and index 2 the next index is 3, which is not below pageCount, so
                // the tap is ignored.
                nextPageIndex = getBookshelfService().pageNumber() + 1;

                if (nextPageIndex >= getBookshelfService().pageCount()) {
                    return;
                }

                getBookshelfService().pageSelect(nextPageIndex);
                refreshPageNumber(nextPageIndex + 1, getBookshelfService().pageCount());
                update();
            }
        });

        // Appends a page through the bookshelf helper and then redraws; this button is the one
        // refreshPageNumber shows on the last page of an HW_BOOK.
        find(R.id.next_add_page).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.startAnimation(AnimationUtils.loadAnimation(activity.getApplicationContext(), R.anim.fade_in));

                activity.setTintColor(MainActivity.getColorFromAttribute(activity, R.attr.TextActionActiveColor), find(R.id.next_add_page), R.drawable.general_arrow_add);
                find(R.id.next_add_page).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        activity.setTintColor(MainActivity.getColorFromAttribute(activity, R.attr.pageActionColor), find(R.id.next_add_page), R.drawable.general_arrow_add);
                    }
                }, 250);

                getBookshelfHelper().addPage();
                update();
            }
        });

        // Quick undo and redo flash for 200 ms rather than 250, then call the same service undo or
        // redo as the menu rows, without setInvisible.
        find(R.id.quick_page_undo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.startAnimation(AnimationUtils.loadAnimation(activity.getApplicationContext(), R.anim.fade_in));

                activity.setTintColor(MainActivity.getColorFromAttribute(activity, R.attr.TextActionActiveColor), find(R.id.quick_page_undo), R.drawable.general_action_undo);
                find(R.id.quick_page_undo).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        activity.setTintColor(MainActivity.getColorFromAttribute(activity, R.attr.pageActionColor), find(R.id.quick_page_undo), R.drawable.general_action_undo);

                    }
                }, 200);

                getPageService().undo();
                update();
            }
        });

        find(R.id.quick_page_redo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.startAnimation(AnimationUtils.loadAnimation(activity.getApplicationContext(), R.anim.fade_in));

                activity.setTintColor(MainActivity.getColorFromAttribute(activity, R.attr.TextActionActiveColor), find(R.id.quick_page_redo), R.drawable.general_action_redo);
                find(R.id.quick_page_redo).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        activity.setTintColor(MainActivity.getColorFromAttribute(activity, R.attr.pageActionColor), find(R.id.quick_page_redo), R.drawable.general_action_redo);
                    }
                }, 200);

                getPageService().redo();
                update();
            }
        });
    }

    /**
     * Variant driven by a flag: a NONE response hides all three menus whatever the flag, and with
     * show set it places and shows only the requested menu without hiding the others.
     */
    public void drawMenu(ToolUIResponse response, Boolean show) {
        if (response.getMenuType() == MenuTypeEnum.NONE){
            actionMenuContainer.setVisibility(View.INVISIBLE);
            singleActionMenuContainer.setVisibility(View.INVISIBLE);
            pasteMenuContainer.setVisibility(View.INVISIBLE);
            Log.e("response", "Response - No Menu");
        }

        if (show) {
            // The menu type goes through its integer id and back before the switch; NONE has no
            // case here, so it only reaches the page invalidation.
            switch (MenuTypeEnum.fromInteger(response.getMenuType().getId())) {
                case ACTION_MENU:
                    actionMenuContainer.setX(response.getMenuX());
                    actionMenuContainer.setY(response.getMenuY());
                    actionMenuContainer.setVisibility(View.VISIBLE);
                    break;
                case SINGLE_ACTION_MENU:
                    singleActionMenuContainer.setX(response.getMenuX());
                    singleActionMenuContainer.setY(response.getMenuY());
                    singleActionMenuContainer.setVisibility(View.VISIBLE);
                    break;
                case PASTE_MENU:
                    pasteMenuContainer.setX(response.getMenuX());
                    pasteMenuContainer.setY(response.getMenuY());
                    pasteMenuContainer.setVisibility(View.VISIBLE);
                    break;
            }
            // The page is found by id on the activity and invalidated directly instead of through
            // update.
            activity.findViewById(R.id.page).invalidate();
        }
    }

    /**
     * Keeps at most one menu visible: each case shows its menu at the response's position and
     * hides the other two, and a null response changes nothing, not even a redraw.
     */
    public void drawMenu(ToolUIResponse response) {
        if (response != null) {
            switch (MenuTypeEnum.fromInteger(response.getMenuType().getId())) {
                case ACTION_MENU:
                    actionMenuContainer.setX(response.getMenuX());
                    actionMenuContainer.setY(response.getMenuY());
                    // Only HW_BOOK books get copy, cut and delete in the action menu; other book
                    // types keep just share and snapshot.
                    if (getBookshelfService().activeBookType() == BookTypeEnum.HW_BOOK.getId()) {
                        actionMenuCopyButton.setVisibility(View.VISIBLE);
                        actionMenuCutButton.setVisibility(View.VISIBLE);
                        actionMenuDeleteButton.setVisibility(View.VISIBLE);
                    } else {
                        actionMenuCopyButton.setVisibility(View.GONE);
                        actionMenuCutButton.setVisibility(View.GONE);
                        actionMenuDeleteButton.setVisibility(View.GONE);
                    }
                    actionMenuContainer.setVisibility(View.VISIBLE);
                    singleActionMenuContainer.setVisibility(View.INVISIBLE);
                    pasteMenuContainer.setVisibility(View.INVISIBLE);
                    break;
                case SINGLE_ACTION_MENU:
                    singleActionMenuContainer.setX(response.getMenuX());
                    singleActionMenuContainer.setY(response.getMenuY());
                    singleActionMenuContainer.setVisibility(View.VISIBLE);
                    actionMenuContainer.setVisibility(View.INVISIBLE);
                    pasteMenuContainer.setVisibility(View.INVISIBLE);
                    break;
                case PASTE_MENU:
                    pasteMenuContainer.setX(response.getMenuX());
                    pasteMenuContainer.setY(response.getMenuY());
                    pasteMenuContainer.setVisibility(View.VISIBLE);
                    actionMenuContainer.setVisibility(View.INVISIBLE);
                    singleActionMenuContainer.setVisibility(View.INVISIBLE);
                    break;
                case NONE:
                    actionMenuContainer.setVisibility(View.INVISIBLE);
                    singleActionMenuContainer.setVisibility(View.INVISIBLE);
                    pasteMenuContainer.setVisibility(View.INVISIBLE);
                    Log.e("response", "Response - No Menu");
                    break;
            }
            update();
        }
    }

    /**
     * Converts the bookshelf's zero-based index into the one-based page counter, for example index
     * 0 of 4 pages shows 1 and 4.
     */
    public void onDataLoaded() {
        refreshPageNumber(getBookshelfService().pageNumber() + 1, getBookshelfService().pageCount());
    }

    /**
     * Same computation as onDataLoaded, for callers that change the page elsewhere.
     */
    public void refreshPageNumber() {
        refreshPageNumber(getBookshelfService().pageNumber() + 1, getBookshelfService().pageCount());
    }

    /**
     * On the last page of an HW_BOOK the next arrow is swapped for the add page button; with 3 of
     * 3 it shows add, with 2 of 3, or on any other book type, it shows next.
     */
    public void refreshPageNumber(int currentPageNumber, int lastPageNumber) {
        currentPageNumberTextView.setText(String.valueOf(currentPageNumber));
        lastPageNumberTextView.setText(String.valueOf(lastPageNumber));

        if (currentPageNumber == lastPageNumber && getBookshelfService().activeBookType() == BookTypeEnum.HW_BOOK.getId()) {
            nextPageImageButton.setVisibility(View.GONE);
            nextAddPageImageButton.setVisibility(View.VISIBLE);
        } else {
            nextPageImageButton.setVisibility(View.VISIBLE);
            nextAddPageImageButton.setVisibility(View.GONE);
        }
    }

    /**
     * Current laid-out size of the page view in pixels; it is 0 before the first layout pass.
     */
    public int pageWidth() {
        return pageView.getWidth();
    }

    public int pageHeight() {
        return pageView.getHeight();
    }

    /**
     * Storage and camera permissions are all required; if any is missing it only asks for them
     * through EasyPermissions with request code 300, and the user has to tap again to take the
     * photo.
     */
    public void takePhoto() {
        String[] perms = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};

        if (!EasyPermissions.hasPermissions(activity, perms)) {
            // Ask for storage and camera permissions
            EasyPermissions.requestPermissions(
                    activity,
                    "Access For Camera",
                    300,
                    perms);
        } else {
            Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

            // The file lives in the app's picture directory and is named by the current time in
            // milliseconds; the camera app writes the full image to the Uri passed as
            // EXTRA_OUTPUT.
            photoFile = new File(activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES), String.valueOf(System.currentTimeMillis()) + ".jpg");

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                fileUri = FileProvider.getUriForFile(
                        activity,
                        activity.getPackageName(),
                        photoFile);
            } else {
                fileUri = Uri.fromFile(photoFile);
            }


            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
            // The result goes to the activity under PAGE_CAMERA_REQUEST, which can read the target
            // file back through getPhotoFile.
            activity.startActivityForResult(cameraIntent, MainActivity.PAGE_CAMERA_REQUEST);
        }
    }

    /**
     * Same permission pattern as takePhoto, with storage only and request code 700; with
     * permission it opens a chooser for any openable image, answered under PAGE_GALLERY_REQUEST.
     */
    public void getPhotoGallery() {
        String[] perms = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

        if (!EasyPermissions.hasPermissions(activity, perms)) {
            // Ask for both permissions
            EasyPermissions.requestPermissions(
                    activity,
                    "Access For Storage",
                    700,
                    perms);
        } else {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_GET_CONTENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("image/*");
            activity.startActivityForResult(Intent.createChooser(intent, "Select Picture"), MainActivity.PAGE_GALLERY_REQUEST);
        }
    }

    /**
     * Builds a path with the same naming rule as takePhoto but neither creates the file nor stores
     * it in photoFile.
     */
    public String generatePictureImagePath() {
        return new File(activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES), String.valueOf(System.currentTimeMillis()) + ".jpg").getAbsolutePath();
    }

    public File getPhotoFile() {
        return photoFile;
    }

    /**
     * Invalidating only schedules a redraw on the next frame, so callers may call it after each
     * change without drawing twice at once.
     */
    public void update() {
        pageView.invalidate();
    }

    /**
     * Prepares the library before it is shown: it leaves reading mode, re-initialises the
     * bookshelf, refills thumbnails, redraws the preview and refreshes format settings, then opens
     * the left drawer.
     */
    public void slideToLeft() {
        if (getBookshelfHelper().isReadingMode())
            getBookshelfHelper().toggleReadingMode();

        ///////////////// FOR LIBRARY ////////////////////////
        // Initialize library
        getBookshelfHelper().init();
        // Populate THUMBNAIL
        getBookshelfHelper().refreshThumbnailList();
        // Render PREVIEW
        getPageHelper().update();
        //////////////////////////////////////////////////////

        getBackgroundHelper().updateFormatSettings();

        RelativeLayout drawerLeft = activity.findViewById(R.id.drawer_left);
        setInvisible();
        // A fully transparent scrim keeps the page undimmed while the drawer and the shifted main
        // layout slide together.
        drawerLayout.setScrimColor(0x00000000);
        drawerLayout.openDrawer(drawerLeft);
    }

    /**
     * Returns true when it consumed the back press by closing whatever the dim layout covers;
     * otherwise false, so the caller handles back itself.
     */
    public boolean back() {
        if (find(R.id.dim_layout).getVisibility() == View.VISIBLE) {
            setInvisible();
            return true;
        }
        return false;
    }

    public float getScaleFactor() {
        return scaleFactor;
    }

    public ScaleGestureDetector getScaleDetector() {
        return scaleDetector;
    }

    /**
     * Multiplies each pinch step into scaleFactor and clamps it, so the page never shrinks below
     * its normal size nor grows past 3x.
     */
    public class ScaleListener
            extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            scaleFactor *= detector.getScaleFactor();

            // Don't let the object get too small or too large.
            scaleFactor = Math.max(1.f, Math.min(scaleFactor, 3.f));

            // Scaling the view itself keeps the page's own coordinates unchanged and only
            // magnifies how it is shown.
            pageView.setScaleX(scaleFactor);
            pageView.setScaleY(scaleFactor);

            update();
            // Returning true tells the detector the step was consumed, so the next factor is
            // measured from this span.
            return true;
        }
    }
}
