/*
 * Holds the ten image buttons of the quick menu, bound from layout ids through Butter Knife
 * annotations, and sets a click listener on each one as soon as the helper is built. The
 * constructor passes the activity to NoteHelper, stores it, then calls init. Nothing assigns the
 * buttons between the superclass constructor and init, so they have to be bound by the time
 * super(activity) returns.
 */
package com.qualalor.android.note.helper;

import android.view.View;
import android.widget.ImageButton;

import butterknife.BindView;

import com.qualalor.R;
import com.qualalor.android.note.activity.MainActivity;

public class QuickMenuHelper extends NoteHelper {
    /**
     * Each field is package-visible rather than private so that QuickMenuHelper_ViewBinding, in
     * the same package, can assign and clear it. A field is null before binding and after unbind.
     */
    @BindView(R.id.quick_menu_undo)
    ImageButton quickMenuUndoImageButton;
    @BindView(R.id.quick_menu_redo)
    ImageButton quickMenuRedoImageButton;
    @BindView(R.id.quick_menu_reading_mode)
    ImageButton quickMenuReadingModeImageButton;
    @BindView(R.id.quick_menu_web_feeding)
    ImageButton quickMenuWebFeedingImageButton;
    @BindView(R.id.quick_menu_gallery)
    ImageButton quickMenuGalleryImageButton;
    @BindView(R.id.quick_menu_camera)
    ImageButton quickMenuCameraImageButton;
    @BindView(R.id.quick_menu_writing_pad)
    ImageButton quickMenuWritingPadImageButton;
    @BindView(R.id.quick_menu_quick_menu)
    ImageButton quickMenuQuickMenuImageButton;
    @BindView(R.id.quick_menu_quick_option)
    ImageButton quickMenuQuickOptionImageButton;
    @BindView(R.id.quick_menu_page_navigation)
    ImageButton quickMenuPageNavigationImageButton;

    /**
     * init dereferences every button, so all ten must already be bound when it runs or
     * construction fails with a null dereference.
     */
    public QuickMenuHelper(MainActivity activity) {
        super(activity);
        this.activity = activity;
        init();
    }

    /**
     * Public and can be called again; each call replaces the earlier listener on every button
     * rather than adding a second one, because a view keeps a single click listener.
     */
    public void init() {
        quickMenuUndoImageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        quickMenuRedoImageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        quickMenuReadingModeImageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        quickMenuWebFeedingImageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        quickMenuGalleryImageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        quickMenuCameraImageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        quickMenuWritingPadImageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        quickMenuQuickMenuImageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        quickMenuQuickOptionImageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        quickMenuPageNavigationImageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
    }
}
