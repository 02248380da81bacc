/*
 * Runs the note editor screen. It chooses the light or dark theme from default shared preferences,
 * builds the NoteController core once the page view has real dimensions, and then creates the UI
 * helpers, each handed this activity. onCreate inflates the layout and posts the start-up task on
 * the page view. That task asks for storage permissions, calls init and load in that order, and
 * only then builds the helpers, so most helper fields and getters stay null until it has run.
 * Picker and camera results return through onActivityResult and are routed by request code to the
 * capture listeners that helpers register, while onPause and onStop close the core and store the
 * theme state.
 */
package com.qualalor.android.note.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.glidebitmappool.GlideBitmapPool;
import com.tom_roush.pdfbox.android.PDFBoxResourceLoader;
import com.qualalor.R;
import com.qualalor.android.note.helper.BackgroundHelper;
import com.qualalor.android.note.helper.BookshelfHelper;
import com.qualalor.android.note.helper.LibraryHelper;
import com.qualalor.android.note.helper.PageHelper;
import com.qualalor.android.note.helper.PurchaseHelper;
import com.qualalor.android.note.helper.QuickFeedingHelper;
import com.qualalor.android.note.helper.QuickMenuHelper;
import com.qualalor.android.note.helper.QuickOptionHelper;
import com.qualalor.android.note.helper.SettingHelper;
import com.qualalor.android.note.helper.SnapshotHelper;
import com.qualalor.android.note.helper.ToolEllipseOptionHelper;
import com.qualalor.android.note.helper.ToolEraserOptionHelper;
import com.qualalor.android.note.helper.ToolHighlightOptionHelper;
import com.qualalor.android.note.helper.ToolLineOptionHelper;
import com.qualalor.android.note.helper.ToolOptionHelper;
import com.qualalor.android.note.helper.ToolRectangleOptionHelper;
import com.qualalor.android.note.helper.ToolSelectionOptionHelper;
import com.qualalor.android.note.helper.ToolStrokeOptionHelper;
import com.qualalor.android.note.listener.FileCaptureListener;
import com.qualalor.android.note.util.FileUtil;
import com.qualalor.android.note.util.ThemeUtils;
import com.qualalor.android.note.view.PageView;

import calbetix.service.BookShelfService;
import calbetix.service.Core;
import calbetix.service.ExportService;
import calbetix.service.LibraryService;
import calbetix.service.LoadService;
import calbetix.service.PageService;
import calbetix.service.SaveService;
import calbetix.service.SettingService;
import calbetix.service.ToolOptionService;

import brilenia.bridge.AndroidFileService;
import brilenia.bridge.AndroidStringService;

import valrovex.controller.NoteController;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Hosts the editor. It owns the core service objects and builds the UI helpers once the
 * page view has been laid out and the core has loaded.
 */
public class MainActivity extends AppCompatActivity {
    /**
     * These statics are separate from ThemeUtils.THEME and ThemeUtils.GRAPHIC, which onCreate
     * sets and applyGraphicTheme reads.
     */
    public static int theme = R.style.BlackTheme;
    public static boolean graphic = true;

    /**
     * HTML markup rather than plain text: the tags only show as a styled superscript when the
     * label they are joined to is parsed as HTML.
     */
    public static final String BETA_SUFFIX = "<font color='red'><sup><small><small><i>(beta)</i></small></small></sup></font>";
    public static final String PRO_SUFFIX = "<font color='#2eb2ef'><sup><small><i>*pro</i></small></sup></font>";
    public static final String EXPERIMENTAL_SUFFIX = "<font color='red'><sup><small><i>(experimental)</i></small></sup></font>";

    /**
     * Activity request codes; onActivityResult switches on these exact values to pick a capture
     * listener, so each must stay distinct from the others.
     */
    public static final int PAGE_CAMERA_REQUEST = 101;
    public static final int PAGE_GALLERY_REQUEST = 102;
    public static final int FORMAT_GALLERY_REQUEST = 103;
    public static final int FEEDING_GALLERY_REQUEST = 104;
    public static final int FEEDING_PDF_REQUEST = 105;

    /**
     * Sent with INITIAL_PERMISSIONS by the posted start-up task; onRequestPermissionsResult does
     * not compare it and instead rechecks the permissions themselves.
     */
    public static final int INITIAL_PERMISSION_REQUEST = 300;
    /**
     * Both storage permissions are treated as one: the start-up request fires if either is
     * missing, and the result handler closes the screen unless both are held.
     */
    static final String[] INITIAL_PERMISSIONS = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    public static final int STORAGE_PERMISSION_REQUEST = 302;
    public static final int CAMERA_PERMISSION_REQUEST = 301;

    View layout;
    PopupWindow pw;
    ImageView showImage;
    LayoutInflater inflater;
    SharedPreferences sharedPreferences;

    /**
     * Public so helpers can start these animations; the slide pair is loaded near the end of
     * onCreate, so they are still null while setupToolMenu runs earlier in onCreate.
     */
    public Animation slideUpAnimation;
    public Animation slideDownAnimation;
    public Animation animFadeIn;

    protected int height;
    /**
     * Most helpers are assigned inside the task posted from onCreate; toolOptionHelper is built
     * directly in onCreate. Code that can run before the posted task must null-check them, as
     * onBackPressed does.
     */
    protected PageHelper pageHelper;
    protected LibraryHelper libraryHelper;
    protected ToolOptionHelper toolOptionHelper;
    protected BookshelfHelper bookshelfHelper;
    protected BackgroundHelper backgroundHelper;
    protected SnapshotHelper snapshotHelper;
    protected SettingHelper settingHelper;
    protected PurchaseHelper purchaseHelper;
    protected QuickFeedingHelper quickFeedingHelper;
    protected QuickOptionHelper quickOptionHelper;
    protected QuickMenuHelper quickMenuHelper;
    protected ToolLineOptionHelper toolLineOptionHelper;
    protected ToolRectangleOptionHelper toolRectangleOptionHelper;
    protected ToolEllipseOptionHelper toolEllipseOptionHelper;
    protected ToolSelectionOptionHelper toolSelectionOptionHelper;
    protected ToolEraserOptionHelper toolEraserOptionHelper;
    protected ToolStrokeOptionHelper toolStrokeOptionHelper;
    protected ToolHighlightOptionHelper toolHighlightOptionHelper;

    /**
     * Each stays null until a helper registers it through its setter; onActivityResult skips a
     * request whose listener is null.
     */
    FileCaptureListener pageImageCaptureListener;
    FileCaptureListener formatImageCaptureListener;
    FileCaptureListener feedingImageCaptureListener;
    FileCaptureListener feedingPDFCaptureListener;

    /**
     * Built with this activity during construction, before onCreate runs; the same instance is
     * handed to the core in init and writes the log lines around load.
     */
    AndroidFileService androidFileService = new AndroidFileService(this);
    AndroidStringService androidStringService = new AndroidStringService();

    /**
     * One instance of each service per activity, exposed through the getters below; save, close
     * and setThumbnailFactor reach the core through Core.controller rather than through these
     * fields.
     */
    PageService pageService = new PageService();
    BookShelfService bookShelfService = new BookShelfService();
    LibraryService libraryService = new LibraryService();
    LoadService loadService = new LoadService();
    SaveService saveService = new SaveService();
    SettingService settingService = new SettingService();
    ExportService exportService = new ExportService();
    ToolOptionService toolOptionService = new ToolOptionService();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Pool size in bytes: 1024 * 1024 * 25 = 26,214,400, that is 25 MiB.
        GlideBitmapPool.initialize(1024 * 1024 * 25);

        // Graphic mode comes from the stored "Graphic" flag, which defaults to false, so a first
        // run starts in WhiteTheme.
        ThemeUtils.GRAPHIC = loadGraphic();

        ThemeUtils.THEME = ThemeUtils.GRAPHIC ? R.style.BlackTheme : R.style.WhiteTheme;

        // Theme work is split around inflation: applyTheme runs before super.onCreate and
        // setContentView, while applyGraphic and applyGraphicTheme run after, since
        // applyGraphicTheme looks up buttons in drawer_base and findViewById finds nothing before
        // the layout is set.
        ThemeUtils.applyTheme(this);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.drawer_base);

        ThemeUtils.applyGraphic(this);

        applyGraphicTheme();

        // Above Lollipop the splash is finished at once with no transition; at Lollipop and below
        // it is finished at the end of the posted task, after the helpers exist.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            if (SplashLayoutActivity.instance != null) {
                SplashLayoutActivity.instance.finish();
            }

            overridePendingTransition(0, 0);
        }

        final PageView pageView = findViewById(R.id.page);

        // Read now, but only densityDpi and widthPixels are used, inside the posted task.
        final DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);

        // Built ahead of the others and before layout, so the tool menu is set up immediately;
        // setBarTool and refreshToolStyleIndicators wait in the posted task until every per-tool
        // helper exists.
        toolOptionHelper = new ToolOptionHelper(this);

        toolOptionHelper.setupToolMenu();

        // Captured so the anonymous Runnable passes the activity, not itself, to the helper
        // constructors.
        final MainActivity activity = this;

        // Posting defers this until the view is laid out, so getWidth and getHeight are real sizes
        // when handed to init.
        pageView.post(new Runnable() {
            public void run() {
                // The request is asynchronous: start-up below continues without waiting, and the
                // user's answer arrives later in onRequestPermissionsResult.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (ContextCompat.checkSelfPermission(MainActivity.this,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED ||
                            ContextCompat.checkSelfPermission(MainActivity.this,
                                    Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(MainActivity.this,
                                INITIAL_PERMISSIONS,
                                INITIAL_PERMISSION_REQUEST);
                    }
                }

                // Order matters: init hands the bridges and page metrics to the core, load runs
                // next, and only then are the helpers built.
                init(androidFileService, androidStringService, pageView.getWidth(), pageView.getHeight(), dm.densityDpi, dm.widthPixels);

                androidFileService.log("Before Native Load");
                load();
                androidFileService.log("After Native Load");

                pageHelper = new PageHelper(activity);
                libraryHelper = new LibraryHelper(activity);

                bookshelfHelper = new BookshelfHelper(activity);
                snapshotHelper = new SnapshotHelper(activity);

                quickFeedingHelper = new QuickFeedingHelper(activity);

                settingHelper = new SettingHelper(activity);

                quickOptionHelper = new QuickOptionHelper(activity);

                toolLineOptionHelper = new ToolLineOptionHelper(activity);
                toolRectangleOptionHelper = new ToolRectangleOptionHelper(activity);

                toolEllipseOptionHelper = new ToolEllipseOptionHelper(activity);
                toolSelectionOptionHelper = new ToolSelectionOptionHelper(activity);
                toolEraserOptionHelper = new ToolEraserOptionHelper(activity);
                toolStrokeOptionHelper = new ToolStrokeOptionHelper(activity);
                toolHighlightOptionHelper = new ToolHighlightOptionHelper(activity);

                toolOptionHelper.setBarTool();
                toolOptionHelper.refreshToolStyleIndicators();

                backgroundHelper = new BackgroundHelper(activity);

                purchaseHelper = new PurchaseHelper(activity);

                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP) {
                    if (SplashLayoutActivity.instance != null) {
                        SplashLayoutActivity.instance.finish();
                    }
                }
            }
        });

        Toolbar tb = findViewById(R.id.toolbar);
        setSupportActionBar(tb);

        // An empty title keeps the action bar from showing the activity label.
        getSupportActionBar().setTitle("");

        showImage = findViewById(R.id.show_image);

        slideUpAnimation = AnimationUtils.loadAnimation(getApplicationContext(),
                R.anim.slide_up);

        slideDownAnimation = AnimationUtils.loadAnimation(getApplicationContext(),
                R.anim.slide_down);
    }

    @Override
    public void onBackPressed() {
        // Each helper's back() reports whether it handled the press; the first to return true
        // consumes it, in the order feeding, library, setting, page. The null checks cover a press
        // before the posted task has built them, and the default back action runs only when none
        // consumes it.
        if (quickFeedingHelper != null) {
            if (quickFeedingHelper.back()) return;
        }

        if (libraryHelper != null) {
            if (libraryHelper.back()) return;
        }

        if (settingHelper != null) {
            if (settingHelper.back()) return;
        }

        if (pageHelper != null) {
            if (pageHelper.back()) return;
        }

        super.onBackPressed();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    public native String stringFromJNI();

    /**
     * Builds the Java core for this page size and screen, which the calbetix services then use.
     */
    public void init(AndroidFileService androidFileService, AndroidStringService androidStringService, float width, float height, float densityDpi, float widthPixels) {
        PDFBoxResourceLoader.init(getApplicationContext());
        // Core.controller is static, so it outlives this activity instance and each later init
        // replaces it. The density and width were int DisplayMetrics fields widened to float, so
        // casting back loses nothing.
        Core.controller = new NoteController(androidFileService, width, height, (int) densityDpi, (int) widthPixels);
    }

    public void load() {
        // Needs init first, since Core.controller is null until then.
        Core.controller.load();
    }

    public void save() {
        // Same precondition as load: Core.controller is dereferenced without a null check.
        Core.controller.getNoteServices().getSaveService().save();
    }

    /**
     * Saves what is open; the core stays as it is. Does nothing before init.
     */
    public void close(boolean exit) {
        if (Core.controller != null) Core.controller.close();
    }

    /**
     * The factor is passed to the core's page service unchanged; no range check is made here.
     */
    public void setThumbnailFactor(float factor) {
        Core.controller.getNoteServices().getPageService().scaleFactor(factor);
    }

    @Override
    protected void onStop() {
        super.onStop();

        // Android always calls onPause before onStop, so on a normal exit close and saveTheme both
        // run twice.
        close(true);

        saveTheme(ThemeUtils.THEME, ThemeUtils.GRAPHIC);
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Runs on every pause, so open work is saved and the theme stored even when the activity
        // only leaves the foreground.
        close(true);

        saveTheme(ThemeUtils.THEME, ThemeUtils.GRAPHIC);
    }

    /**
     * Re-runs creation on this same instance instead of letting the system recreate it: state is
     * written into a fresh Bundle, super.onDestroy runs, then onCreate reads that Bundle.
     * Field-initialized services survive, while the posted task runs again and builds a new
     * NoteController and new helpers.
     */
    public void reCreate() {
        Bundle bundle = new Bundle();

        onSaveInstanceState(bundle);

        super.onDestroy();
        onCreate(bundle);
    }

    /**
     * Restarts by finishing and relaunching with the intent that started this activity; the
     * NO_ANIMATION flag and both zero overridePendingTransition calls suppress the visible
     * transition.
     */
    public void restartActivity() {
        Intent intent = getIntent();
        overridePendingTransition(0, 0);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        finish();

        overridePendingTransition(0, 0);
        startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Stored under "Theme" and "Graphic" in the default preferences; apply updates the in-memory
     * values at once and writes to disk in the background.
     */
    public void saveTheme(int theme, boolean graphic) {
        SharedPreferences.Editor prefEditor = PreferenceManager.getDefaultSharedPreferences(this).edit();

        prefEditor.putInt("Theme", theme);
        prefEditor.putBoolean("Graphic", graphic);

        prefEditor.apply();
    }

    public int loadTheme() {
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);

        // Falls back to WhiteTheme when nothing is stored; onCreate derives the theme from
        // loadGraphic rather than calling this.
        return sharedPreferences.getInt("Theme", R.style.WhiteTheme);
    }

    public boolean loadGraphic() {
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);

        return sharedPreferences.getBoolean("Graphic", false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent imageReturnedIntent) {
        super.onActivityResult(requestCode, resultCode, imageReturnedIntent);

        // Returns before resultCode is checked. A result without a data Intent reaches no
        // listener, but PAGE_CAMERA_REQUEST, whose path comes from the photo file rather than
        // the Intent.
        if (imageReturnedIntent == null && requestCode != PAGE_CAMERA_REQUEST) return;

        // For the camera request the Intent may be null, leaving selectedImage null; the camera
        // case then takes its path from PageHelper's photo file, not from this Uri.
        final Uri selectedImage = imageReturnedIntent == null ? null : imageReturnedIntent.getData();

        String filePath = FileUtil.getPath(this, selectedImage);

        Log.e("Master Note: ", "Activity Result Uri: " + selectedImage);
        Log.e("Master Note: ", "Activity Result Path: " + filePath);

        // Cancelled or failed results stop here after logging, and no listener is told about them.
        if (resultCode == RESULT_OK) {

            switch (requestCode) {
                case PAGE_CAMERA_REQUEST:
                    if (pageImageCaptureListener != null) {
                        pageImageCaptureListener.onCapture(getPageHelper().getPhotoFile().getAbsolutePath(), selectedImage);
                    }
                    break;
                case PAGE_GALLERY_REQUEST:
                    if (pageImageCaptureListener != null) {
                        pageImageCaptureListener.onCapture(filePath, selectedImage);
                    }
                    break;
                case FORMAT_GALLERY_REQUEST:
                    if (formatImageCaptureListener != null) {
                        formatImageCaptureListener.onCapture(filePath, selectedImage);
                    }
                    break;
                case FEEDING_GALLERY_REQUEST:
                    if (feedingImageCaptureListener != null) {
                        feedingImageCaptureListener.onCapture(filePath, selectedImage);
                    }
                    break;
                case FEEDING_PDF_REQUEST:
                    if (feedingPDFCaptureListener != null) {
                        feedingPDFCaptureListener.onCapture(filePath, selectedImage);
                    }
                    break;
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        // Checks all INITIAL_PERMISSIONS again rather than reading grantResults, so denying either
        // one closes the screen; when both are held, the library loads its PDF books.
        if (!EasyPermissions.hasPermissions(this, INITIAL_PERMISSIONS)) {
            closeNow();
        }
        else libraryHelper.loadPdfBooks();
    }

    private void closeNow(){
        // finishAndRemoveTask also drops the task from the recent apps list; older releases only
        // get finish.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            finishAndRemoveTask();
        else
            finish();
    }

    protected void examineDeviceConfiguration() {
        String msg;

        // The size bits are masked out of screenLayout and compared one bucket at a time; a LARGE
        // screen 800 dp wide with a 600 dp smallest width toasts "Screen Size: Large - Width DP:
        // 800 - Smallest Width DP: 600".
        if ((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE) {
            msg = "Screen Size: " + "XLarge";
        } else if ((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE) {
            msg = "Screen Size: " + "Large";
        } else if ((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_NORMAL) {
            msg = "Screen Size: " + "Normal";
        } else if ((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_SMALL) {
            msg = "Screen Size: " + "Small";
        } else {
            msg = "Screen Size: " + "Neither";
        }

        msg = msg + " - Width DP: " + getResources().getConfiguration().screenWidthDp;
        msg = msg + " - Smallest Width DP: " + getResources().getConfiguration().smallestScreenWidthDp;

        Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
    }

    public void applyGraphicTheme() {
        // Graphic mode shows the page action drawables as they are; otherwise the plain page
        // drawables are tinted with the theme's tintIconColor. Both paths use findViewById, so
        // this must run after setContentView.
        if (ThemeUtils.GRAPHIC) {
            ((ImageButton)findViewById(R.id.left_page_add)).setImageResource(R.drawable.page_action_add);
            ((ImageButton)findViewById(R.id.left_page_delete)).setImageResource(R.drawable.page_action_delete);
            ((ImageButton)findViewById(R.id.left_page_up)).setImageResource(R.drawable.page_action_up);
            ((ImageButton)findViewById(R.id.left_page_down)).setImageResource(R.drawable.page_action_down);
            ((ImageButton)findViewById(R.id.left_page_duplicate)).setImageResource(R.drawable.page_action_duplicate);
        } else {
            setTintColor(getColorFromAttribute(this, R.attr.tintIconColor), findViewById(R.id.left_page_add), R.drawable.page_add);

            setTintColor(getColorFromAttribute(this, R.attr.tintIconColor), findViewById(R.id.left_page_delete), R.drawable.page_delete);

            setTintColor(getColorFromAttribute(this, R.attr.tintIconColor), findViewById(R.id.left_page_up), R.drawable.page_up);

            setTintColor(getColorFromAttribute(this, R.attr.tintIconColor), findViewById(R.id.left_page_down), R.drawable.page_down);

            setTintColor(getColorFromAttribute(this, R.attr.tintIconColor), findViewById(R.id.left_page_duplicate), R.drawable.page_duplicate);
        }
    }

    public void applyFragmentBackground(int to) {
        // to is a color resource id resolved through Resources.getColor, not a packed color value.
        findViewById(R.id.setting_fragment_container).setBackgroundColor(getResources().getColor(to));
    }

    /**
     * Same contract as applyFragmentBackground; all five text views must be in the current view
     * tree, or findViewById returns null and setTextColor throws NullPointerException.
     */
    public void applySettingFragmentText(int to) {
        ((TextView)findViewById(R.id.general_text)).setTextColor(getResources().getColor(to));
        ((TextView)findViewById(R.id.input_setting_text)).setTextColor(getResources().getColor(to));
        ((TextView)findViewById(R.id.backup_text)).setTextColor(getResources().getColor(to));
        ((TextView)findViewById(R.id.book_text)).setTextColor(getResources().getColor(to));
        ((TextView)findViewById(R.id.theme_setting)).setTextColor(getResources().getColor(to));
    }

    public static int getColorFromAttribute(final Activity activity, final int attr) {
        // Resolves the attribute against R.style.AppTheme, not the theme the activity applied. The
        // attribute must point to a color resource, since a missing one yields id 0 and getColor
        // then throws Resources.NotFoundException.
        TypedArray typedArray = activity.getTheme().obtainStyledAttributes(R.style.AppTheme, new int[] {attr});
        int resourceId = typedArray.getResourceId(0, 0);

        return activity.getResources().getColor(resourceId);
    }

    /**
     * mutate keeps the tint off other users of the same drawable resource.
     */
    public void setTintColor(int color, ImageButton imageButton, int drawableId) {
        Drawable img = DrawableCompat.wrap(ContextCompat.getDrawable(this, drawableId));

        DrawableCompat.setTint(img.mutate(), color);
        img.setBounds(0, 0, img.getIntrinsicWidth(), img.getIntrinsicHeight());
        imageButton.setImageDrawable(img);
    }

    public void setShapeDrawableColor(int shape, ImageButton button) {
        GradientDrawable shapeDrawable = new GradientDrawable();

        // This fill does not last: after mutate the background's fill is set to green, so the
        // button ends up green with a 5 px red stroke.
        shapeDrawable.setColor(Color.BLUE);
        shapeDrawable.setStroke(5, Color.RED);

        button.setBackground(shapeDrawable);

        ((GradientDrawable)button.getBackground().mutate()).setColor(Color.GREEN);
    }

    public int getScreenHeight() {
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);

        // getDimension returns pixels for the current density and the cast truncates; a 1920 px
        // tall screen with a 48.0 px margin returns 1872.
        return metrics.heightPixels - (int)getResources().getDimension(R.dimen.popup_add_book_margin);
    }

    public int dpToPx(int dp)
    {
        // Uses the system density rather than this activity's resources; 16 dp at density 2.625
        // gives 16 * 2.625 = 42.0, rounded to 42.
        return Math.round(dp*(Resources.getSystem().getDisplayMetrics().density));
    }

    private void displayMessage(Context context, String message)
    {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }

    public String getPathFromURI(Uri contentUri) {
        String res = null;

        String[] proj = { MediaStore.Images.Media.DATA };

        // Reads the DATA column, which holds a file path only where the provider fills it; when
        // the query returns no row the method returns null.
        Cursor cursor = getContentResolver().query(contentUri, proj, null, null, null);

        if(cursor.moveToFirst()){
            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);

            res = cursor.getString(column_index);
        }

        cursor.close();

        return res;
    }

    public PageService getPageService() {
        return pageService;
    }

    public BookShelfService getBookShelfService() {
        return bookShelfService;
    }

    public LibraryService getLibraryService() {
        return libraryService;
    }

    public LoadService getLoadService() {
        return loadService;
    }

    public SaveService getSaveService() {
        return saveService;
    }

    public SettingService getSettingService() {
        return settingService;
    }

    public ExportService getExportService() {
        return exportService;
    }

    public ToolOptionService getToolOptionService() {
        return toolOptionService;
    }

    public AndroidStringService getAndroidStringService() {
        return androidStringService;
    }

    public AndroidFileService getAndroidFileService() {
        return androidFileService;
    }

    /**
     * These helper getters return null until the posted start-up task has assigned the field.
     */
    public PageHelper getPageHelper() {
        return pageHelper;
    }

    public LibraryHelper getLibraryHelper() {
        return libraryHelper;
    }

    public BookshelfHelper getBookshelfHelper() {
        return bookshelfHelper;
    }

    public SnapshotHelper getSnapshotHelper() {
        return snapshotHelper;
    }

    public BackgroundHelper getBackgroundHelper() {
        return backgroundHelper;
    }

    public SettingHelper getSettingHelper() {
        return settingHelper;
    }

    public ToolOptionHelper getToolOptionHelper() {
        return toolOptionHelper;
    }

    public ToolLineOptionHelper getToolLineOptionHelper() {
        return toolLineOptionHelper;
    }

    public ToolRectangleOptionHelper getToolRectangleOptionHelper() {
        return toolRectangleOptionHelper;
    }

    public ToolEllipseOptionHelper getToolEllipseOptionHelper() {
        return toolEllipseOptionHelper;
    }

    public ToolSelectionOptionHelper getToolSelectionOptionHelper() {
        return toolSelectionOptionHelper;
    }

    public ToolEraserOptionHelper getToolEraserOptionHelper() {
        return toolEraserOptionHelper;
    }

    public ToolStrokeOptionHelper getToolStrokeOptionHelper() {
        return toolStrokeOptionHelper;
    }

    public ToolHighlightOptionHelper getToolHighlightOptionHelper() {
        return toolHighlightOptionHelper;
    }

    public PurchaseHelper getPurchaseHelper() {
        return purchaseHelper;
    }

    public QuickFeedingHelper getQuickFeedingHelper() {
        return quickFeedingHelper;
    }

    public QuickOptionHelper getQuickOptionHelper() {
        return quickOptionHelper;
    }

    public QuickMenuHelper getQuickMenuHelper() {
        return quickMenuHelper;
    }

    /**
     * Each setter replaces any earlier listener; onActivityResult calls whichever one is current
     * when the result arrives.
     */
    public void setPageImageCaptureListener(FileCaptureListener pageImageCaptureListener) {
        this.pageImageCaptureListener = pageImageCaptureListener;
    }

    public void setFormatImageCaptureListener(FileCaptureListener formatImageCaptureListener) {
        this.formatImageCaptureListener = formatImageCaptureListener;
    }

    public void setFeedingImageCaptureListener(FileCaptureListener feedingImageCaptureListener) {
        this.feedingImageCaptureListener = feedingImageCaptureListener;
    }

    public void setFeedingPDFCaptureListener(FileCaptureListener feedingPDFCaptureListener) {
        this.feedingPDFCaptureListener = feedingPDFCaptureListener;
    }

    /**
     * Delegates to purchaseHelper, the last helper built in the posted task, so it must not be
     * called before that task has run.
     */
    public boolean isHasPdfFeature() {
        return purchaseHelper.isHasPdfFeature();
    }

    public boolean isTablet() {
        // Size buckets rise SMALL, NORMAL, LARGE, XLARGE, so only LARGE or XLARGE counts as a
        // tablet; a phone reporting NORMAL gives false.
        return (getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) > Configuration.SCREENLAYOUT_SIZE_NORMAL;
    }
}
