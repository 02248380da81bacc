/*
 * Drives a quick-feeding panel that shows a web page, a PDF or a gallery image and turns the
 * visible content into a PNG that is either shared or inserted into the current note page. The
 * constructor runs init, which wires every click and file-result listener in load and then sets
 * the starting icon tints in onDataLoaded; the bound views must already be set at that point,
 * because load dereferences them at once. The feedingType field is the shared state that the three
 * mode buttons write and that capture, snapshot, invalidate, the file chooser and back all read to
 * pick the active view. Snapshot mode lives only in the selected state of snapshotButton, and both
 * quick-action buttons end by clearing it and hiding the action menu.
 */
package com.qualalor.android.note.helper;

import android.Manifest;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.content.FileProvider;

import butterknife.BindView;

import com.qualalor.R;
import com.qualalor.android.note.activity.MainActivity;
import com.qualalor.android.note.listener.FileCaptureListener;
import com.qualalor.android.note.util.FileUtil;
import com.qualalor.android.note.view.GalleryFeedingView;
import com.qualalor.android.note.view.PDFFeedingView;
import com.qualalor.android.note.view.WebFeedingView;

import java.io.File;
import java.util.Calendar;

import brilenia.bridge.ImageUtil;

import pub.devrel.easypermissions.EasyPermissions;

public class QuickFeedingHelper extends NoteHelper {

    /**
     * Selects which of the three feeding views the capture, snapshot and invalidate dispatchers
     * act on and which MIME type and request code the file chooser uses.
     */
    private enum FeedingType {
        WEB,
        PDF,
        GALLERY
    }

    /**
     * Starts as WEB, which matches onDataLoaded tinting the web button as the active one.
     */
    private FeedingType feedingType = FeedingType.WEB;

    @BindView(R.id.quick_action_menu_container)
     LinearLayout quickActionMenuContainer;

    @BindView(R.id.web_feeding_button)
    ImageButton webFeedingButton;

    @BindView(R.id.pdf_feeding_button)
    ImageButton pdfFeedingButton;

    @BindView(R.id.gallery_feeding_button)
    ImageButton galleryFeedingButton;

    @BindView(R.id.choose_feeding_file)
    ImageButton chooseFeedingFile;

    @BindView(R.id.snapshot_feeding)
    ImageButton snapshotButton;

    @BindView(R.id.refresh_feeding)
    ImageButton refreshFeeding;

    @BindView(R.id.web_feeding_view)
    WebFeedingView webFeedingView;

    @BindView(R.id.exit_web_feeding)
    Button exitWebFeedingButton;

    @BindView(R.id.quick_action_menu_share_button)
    Button quickActionMenuShare;

    @BindView(R.id.quick_action_menu_snapshot_button)
    Button quickActionMenuSnapshot;

    @BindView(R.id.pdf_feeding_view)
    PDFFeedingView pdfFeedingView;

    @BindView(R.id.pdf_feeding_titles_button)
    ImageButton pdfFeedingTitlesButton;

    @BindView(R.id.pdf_feeding_titles_container)
    RelativeLayout pdfFeedingTitlesContainer;

    @BindView(R.id.pdf_feeding_vertical_toggle_button)
    ImageButton pdfFeedingVerticalToggleButton;

    @BindView(R.id.pdf_feeding_horizontal_toggle_button)
    ImageButton pdfFeedingHorizontalToggleButton;

    @BindView(R.id.feeding_pdf_dim_layout)
    RelativeLayout pdfFeedingDimLayout;

    @BindView(R.id.feeding_pdf__tool_bar_dim_layout)
    RelativeLayout  pdfFeedingDimToolBarLayout;

    @BindView(R.id.gallery_feeding_view)
    GalleryFeedingView galleryFeedingView;

    @BindView(R.id.rotate_gallery_button)
    ImageButton rotateGalleryButton;


    public QuickFeedingHelper(MainActivity activity) {
        super(activity);
        this.activity = activity;
        this.resources = activity.getResources();
        init();
    }

    Resources resources;

    /**
     * Wires listeners before tinting, so the starting look is applied only after every handler
     * exists.
     */
    public void init() {
        load();
        onDataLoaded();
    }

    public void load()
    {
        // Flashes the folder icon in the active color and restores the normal tint 200 ms later,
        // as tap feedback.
        chooseFeedingFile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                activity.setTintColor(MainActivity.getColorFromAttribute(activity, R.attr.TextActionActiveColor),chooseFeedingFile,R.drawable.open_folder);
                chooseFeedingFile.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        activity.setTintColor(MainActivity.getColorFromAttribute(activity, R.attr.tintIconColor),chooseFeedingFile,R.drawable.open_folder);
                    }
                }, 200);
                String[] permission = new String[]
                        {
                                Manifest.permission.READ_EXTERNAL_STORAGE
                        };
                // Without storage read permission this click only requests it and does not open
                // the picker.
                if (
                        !EasyPermissions.hasPermissions(
                                activity,
                                permission
                        )
                ) {
                    EasyPermissions.requestPermissions(
                            activity,
                            "Access For Storage",
                            700,
                            permission
                    );
                }
                else
                {
                    Intent i;
                    // Below KitKat the generic content picker is used; from KitKat onward the
                    // document picker is used, and CATEGORY_OPENABLE limits results to items that
                    // can be opened as streams.
                    if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.KITKAT)
                    {
                        i = new Intent(Intent.ACTION_GET_CONTENT);
                    } else {
                        i = new Intent(Intent.ACTION_OPEN_DOCUMENT);
                    }

                    i.addCategory(Intent.CATEGORY_OPENABLE);
                    // The chooser button is shown only in PDF and gallery modes, so in practice
                    // the type is a PDF or any image; WEB would also fall to images.
                    i.setType(feedingType == FeedingType.PDF ? "application/pdf" :"image/*");
                    // request code 105 for a PDF, 104 for an image
                    activity.startActivityForResult(i, feedingType == FeedingType.PDF ? MainActivity.FEEDING_PDF_REQUEST : MainActivity.FEEDING_GALLERY_REQUEST);
                }
            }
        });


        // Tapping toggles snapshot mode; turning it on makes the active view take its snapshot
        // first.
        snapshotButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setSnapshotState(!snapshotButton.isSelected());
            }
        });

        // Share and insert both capture the active view, then leave snapshot mode and close the
        // menu.
        quickActionMenuShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                applyShareAction();
                setSnapshotState(false);
                hideActionMenu();
            }
        });

        quickActionMenuSnapshot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                applySnapshotAction();
                setSnapshotState(false);
                hideActionMenu();
            }
        });

        webFeedingView.init(this);
        // Safe Browsing is turned on only where the API exists, from Android O upward.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            webFeedingView.getSettings().setSafeBrowsingEnabled(true);
        }
        webFeedingView.getSettings().setBuiltInZoomControls(true);
        webFeedingView.getSettings().setDisplayZoomControls(false);
        // The page is loaded right away, so the web view has content before the user ever opens
        // web mode.
        webFeedingView.loadUrl("https://www.google.com");
        webFeedingView.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        // Refresh flashes its icon like the folder button, then reloads the start page and
        // discards the current navigation target.
        refreshFeeding.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.setTintColor(MainActivity.getColorFromAttribute(activity, R.attr.TextActionActiveColor),refreshFeeding,R.drawable.google_black_circled);
                chooseFeedingFile.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        activity.setTintColor(MainActivity.getColorFromAttribute(activity, R.attr.tintIconColor),refreshFeeding,R.drawable.google_black_circled);
                    }
                }, 200);
                webFeedingView.loadUrl("https://www.google.com");
            }
        });

        pdfFeedingView.init(this);
        // The activity calls this back with the picked PDF; the view is opened from the uri, while
        // both path values only go to the log.
        activity.setFeedingPDFCaptureListener(new FileCaptureListener() {
            @Override
            public void onCapture(final String path, final Uri uri) {
                String mediaPath = FileUtil.getPath(activity, uri);
                Log.e("Master Note: ","Activity Result Uri: " + uri);
                Log.e("Master Note: ","Activity Result Path: " + path);
                Log.e("Master Note: ","Activity Result Path Utils: " + mediaPath);
                pdfFeedingView.open(uri);
            }
        });

        pdfFeedingTitlesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The titles panel and its two dim overlays are always shown or hidden together;
                // thumbnails are requested only when the panel opens.
                if (pdfFeedingTitlesContainer.getVisibility() == View.VISIBLE)
                {
                    pdfFeedingTitlesContainer.setVisibility(View.GONE);
                    pdfFeedingDimLayout.setVisibility(View.GONE);
                    pdfFeedingDimToolBarLayout.setVisibility(View.GONE);
                }
                else
                {
                    pdfFeedingTitlesContainer.setVisibility(View.VISIBLE);
                    pdfFeedingDimLayout.setVisibility(View.VISIBLE);
                    pdfFeedingDimToolBarLayout.setVisibility(View.VISIBLE);
                    pdfFeedingView.thumbnails();
                }
            }
        });

        // The vertical and horizontal toggles swap visibility, so exactly one of the pair is shown
        // after either is tapped.
        pdfFeedingVerticalToggleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pdfFeedingVerticalToggleButton.setVisibility(View.GONE);
                pdfFeedingHorizontalToggleButton.setVisibility(View.VISIBLE);
            }
        });

        pdfFeedingHorizontalToggleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pdfFeedingVerticalToggleButton.setVisibility(View.VISIBLE);
                pdfFeedingHorizontalToggleButton.setVisibility(View.GONE);
            }
        });

        // Tapping either dim overlay closes the titles panel, acting as a tap-outside dismiss.
        pdfFeedingDimLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pdfFeedingTitlesContainer.setVisibility(View.GONE);
                pdfFeedingDimLayout.setVisibility(View.GONE);
                pdfFeedingDimToolBarLayout.setVisibility(View.GONE);
            }
        });

        pdfFeedingDimToolBarLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pdfFeedingTitlesContainer.setVisibility(View.GONE);
                pdfFeedingDimLayout.setVisibility(View.GONE);
                pdfFeedingDimToolBarLayout.setVisibility(View.GONE);
            }
        });

        galleryFeedingView.init(this);
        // Same flow as the PDF listener, but the picked image opens in the gallery view.
        activity.setFeedingImageCaptureListener(new FileCaptureListener() {
            @Override
            public void onCapture(final String path, final Uri uri) {
                String mediaPath = FileUtil.getPath(activity,uri);
                Log.e("Master Note: ","Activity Result Uri: " + uri);
                Log.e("Master Note: ","Activity Result Path: " + path);
                Log.e("Master Note: ","Activity Result Path Utils: " + mediaPath);
                galleryFeedingView.open(uri);
            }
        });

        rotateGalleryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                galleryFeedingView.rotate();
            }
        });

        // Each mode button shows its own container, hides the other two, shows only the tools that
        // mode uses, tints itself active and the other two normal, stores the mode, and then
        // leaves snapshot mode so no snapshot from the old view stays active.
        webFeedingButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                find(R.id.web_feeding_view).setVisibility(View.VISIBLE);
                find(R.id.pdf_feeding_view_container).setVisibility(View.GONE);
                find(R.id.gallery_feeding_view_container).setVisibility(View.GONE);
                // Web mode has no file to choose and no PDF tools, so only the refresh button is
                // shown.
                chooseFeedingFile.setVisibility(View.GONE);
                pdfFeedingTitlesButton.setVisibility(View.GONE);
                pdfFeedingVerticalToggleButton.setVisibility(View.GONE);
                refreshFeeding.setVisibility(View.VISIBLE);
                activity.setTintColor(MainActivity.getColorFromAttribute(activity, R.attr.tintIconColor),refreshFeeding,R.drawable.google_black_circled);
                activity.setTintColor(MainActivity.getColorFromAttribute(activity, R.attr.TextActionActiveColor),webFeedingButton,R.drawable.menu_web);
                activity.setTintColor(MainActivity.getColorFromAttribute(activity, R.attr.tintIconColor),pdfFeedingButton,R.drawable.pdf_feeding);
                activity.setTintColor(MainActivity.getColorFromAttribute(activity, R.attr.tintIconColor),galleryFeedingButton,R.drawable.general_action_gallery);
                feedingType = FeedingType.WEB;
                setSnapshotState(false);
            }
        });

        pdfFeedingButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                find(R.id.pdf_feeding_view_container).setVisibility(View.VISIBLE);
                find(R.id.web_feeding_view).setVisibility(View.GONE);
                find(R.id.gallery_feeding_view_container).setVisibility(View.GONE);
                refreshFeeding.setVisibility(View.GONE);
                chooseFeedingFile.setVisibility(View.VISIBLE);
                pdfFeedingTitlesButton.setVisibility(View.VISIBLE);
                pdfFeedingVerticalToggleButton.setVisibility(View.VISIBLE);
                // Entering PDF mode always resets the orientation toggle so the vertical button is
                // the one shown.
                pdfFeedingHorizontalToggleButton.setVisibility(View.GONE);
                activity.setTintColor(MainActivity.getColorFromAttribute(activity, R.attr.tintIconColor),chooseFeedingFile,R.drawable.open_folder);
                activity.setTintColor(MainActivity.getColorFromAttribute(activity, R.attr.TextActionActiveColor),pdfFeedingButton,R.drawable.pdf_feeding);
                activity.setTintColor(MainActivity.getColorFromAttribute(activity, R.attr.tintIconColor),webFeedingButton,R.drawable.menu_web);
                activity.setTintColor(MainActivity.getColorFromAttribute(activity, R.attr.tintIconColor),galleryFeedingButton,R.drawable.general_action_gallery);
                feedingType = FeedingType.PDF;
                setSnapshotState(false);
            }
        });

        galleryFeedingButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                find(R.id.gallery_feeding_view_container).setVisibility(View.VISIBLE);
                find(R.id.web_feeding_view).setVisibility(View.GONE);
                find(R.id.pdf_feeding_view_container).setVisibility(View.GONE);
                refreshFeeding.setVisibility(View.GONE);
                chooseFeedingFile.setVisibility(View.VISIBLE);
                // Gallery mode keeps the file chooser but hides both PDF tools.
                pdfFeedingTitlesButton.setVisibility(View.GONE);
                pdfFeedingVerticalToggleButton.setVisibility(View.GONE);
                activity.setTintColor(MainActivity.getColorFromAttribute(activity, R.attr.tintIconColor),chooseFeedingFile,R.drawable.open_folder);
                activity.setTintColor(MainActivity.getColorFromAttribute(activity, R.attr.TextActionActiveColor),galleryFeedingButton,R.drawable.general_action_gallery);
                activity.setTintColor(MainActivity.getColorFromAttribute(activity, R.attr.tintIconColor),webFeedingButton,R.drawable.menu_web);
                activity.setTintColor(MainActivity.getColorFromAttribute(activity, R.attr.tintIconColor),pdfFeedingButton,R.drawable.pdf_feeding);
                feedingType = FeedingType.GALLERY;
                setSnapshotState(false);
            }
        });

        // Closing only hides the outer feeding layout; the mode, loaded content and snapshot state
        // are kept for the next time it is shown.
        exitWebFeedingButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                find(R.id.web_feeding_layout).setVisibility(View.GONE);
            }
        });
    }

    /**
     * Applies the starting tints: web active, every other icon normal, and snapshot mode off.
     */
    public void onDataLoaded() {
        activity.setTintColor(MainActivity.getColorFromAttribute(activity, R.attr.TextActionActiveColor),webFeedingButton,R.drawable.menu_web);
        activity.setTintColor(MainActivity.getColorFromAttribute(activity, R.attr.tintIconColor),pdfFeedingButton,R.drawable.pdf_feeding);
        activity.setTintColor(MainActivity.getColorFromAttribute(activity, R.attr.tintIconColor),galleryFeedingButton,R.drawable.general_action_gallery);
        activity.setTintColor(MainActivity.getColorFromAttribute(activity, R.attr.tintIconColor),pdfFeedingTitlesButton,R.drawable.pdf_feeding_titles);
        activity.setTintColor(MainActivity.getColorFromAttribute(activity, R.attr.tintIconColor),pdfFeedingVerticalToggleButton,R.drawable.page_toggle_vertical);
        activity.setTintColor(MainActivity.getColorFromAttribute(activity, R.attr.tintIconColor),pdfFeedingHorizontalToggleButton,R.drawable.page_toggle_horizontal);
        activity.setTintColor(MainActivity.getColorFromAttribute(activity, R.attr.tintIconColor),refreshFeeding,R.drawable.google_black_circled);
        snapshotButton.setSelected(false);
    }

    public void showActionMenu()
    {
        quickActionMenuContainer.setVisibility(View.VISIBLE);
    }

    public void hideActionMenu()
    {
        quickActionMenuContainer.setVisibility(View.GONE);
    }

    /**
     * Writes the capture to the share folder under a name made from the current time in
     * milliseconds, for example 1234567890123.png, then sends it through a share chooser as an
     * image stream.
     */
    private void applyShareAction()
    {
        String path = getPageService().externalShareRoot() + java.util.Calendar.getInstance().getTimeInMillis() + ".png";
        ImageUtil.save(capture(), path);
        File LocalFile = new File(path);
        Uri fileUri;
        // From Android M onward the file is exposed through a FileProvider whose authority is the
        // package name; older versions pass a plain file uri.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            fileUri = FileProvider.getUriForFile(activity, activity.getPackageName(), LocalFile);
        else
            fileUri = Uri.fromFile(LocalFile);

            Intent i = new Intent(Intent.ACTION_SEND);
            i.setType("image/*");
            i.putExtra(Intent.EXTRA_STREAM, fileUri);
            Intent j = Intent.createChooser(i, "Share With:");
            activity.startActivity(j);
    }

    /**
     * Saves the capture as a PNG in the book image folder and uses the saved width and height to
     * insert it at its original size.
     */
    private void applySnapshotAction()
    {
        String path = getPageService().bookImageRoot() + java.util.Calendar.getInstance().getTimeInMillis() + ".png";
        ImageUtil.ImageSize size = ImageUtil.save(capture(), path);
        // The selection tool is chosen before the insert, so the new image is set up for the
        // selection tool as soon as it lands on the page.
        getToolOptionHelper().selectSelectionTool();
        getPageService().insertImageOriginal(path, size.width, size.height);
        // The feeding panel is hidden and the page redrawn, returning the user to the page that
        // now holds the image.
        find(R.id.web_feeding_layout).setVisibility(View.GONE);
        getPageHelper().update();
    }

    /**
     * Returns the bitmap from whichever view matches the current mode; the same mode rule drives
     * snapshot and invalidate below.
     */
    private Bitmap capture()
    {
        Bitmap bitmap = null;
        switch (feedingType)
        {
            case WEB: bitmap = webFeedingView.capture(); break;
            case PDF: bitmap = pdfFeedingView.capture(); break;
            case GALLERY: bitmap = galleryFeedingView.capture(); break;
        }
        return bitmap;
    }

    private void snapshot()
    {
        switch (feedingType)
        {
            case WEB: webFeedingView.snapshot(); break;
            case PDF: pdfFeedingView.snapshot(); break;
            case GALLERY:  galleryFeedingView.snapshot(); break;
        }
    }

    private void invalidate()
    {
        switch (feedingType)
        {
            case WEB: webFeedingView.invalidate(); break;
            case PDF: pdfFeedingView.invalidate(); break;
            case GALLERY: galleryFeedingView.invalidate(); break;
        }
    }

    /**
     * Taking the snapshot before updating the button and redrawing means the redraw already
     * reflects the frozen content; turning the state off skips the snapshot and only retints and
     * redraws.
     */
    public void setSnapshotState(boolean state)
    {
        if(state)
            snapshot();
        snapshotButton.setSelected(state);
        // The selected state just set decides the tint: active color while snapshot mode is on,
        // normal tint otherwise.
        if (snapshotButton.isSelected())
        {
            activity.setTintColor(MainActivity.getColorFromAttribute(activity, R.attr.TextActionActiveColor),snapshotButton,R.drawable.snapshot_camera);
        }
        else
        {
            activity.setTintColor(MainActivity.getColorFromAttribute(activity, R.attr.tintIconColor),snapshotButton,R.drawable.snapshot_camera);
        }
        invalidate();
    }

    /**
     * The selected state of the snapshot button is the only record of snapshot mode, so this reads
     * it directly.
     */
    public boolean isSnapshotMode()
    {
        return (snapshotButton.isSelected());
    }

    /**
     * Returns true when the back press was consumed: while the feeding layout is visible, web mode
     * with page history goes back one page, and any other case hides the layout. When the layout
     * is already hidden it returns false so the caller can handle back itself.
     */
    public boolean back()
    {
        if ((find(R.id.web_feeding_layout).getVisibility() == View.VISIBLE))
        {
            if(feedingType == FeedingType.WEB && webFeedingView.canGoBack())
                webFeedingView.goBack();
            else
                find(R.id.web_feeding_layout).setVisibility(View.GONE);
            return true;
        }
        return false;
    }
}
