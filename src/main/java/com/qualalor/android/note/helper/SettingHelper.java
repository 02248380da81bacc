/*
 * Drives a slide-up panel of preferences and data transfer: a theme switch, a stylus-only switch,
 * export of a named backup, import of a backup chosen from a scanned list, and import of a book
 * chosen from a second scanned list. The constructor calls init, which runs load to attach every
 * listener and then onDataLoaded to fill both lists and set the stylus switch from stored
 * settings. Clicking a list item stores its name in importedBackupSelected or
 * importedBookSelected, and the import buttons read those fields later. Results appear in
 * nonSuccessText or SuccessText, each hidden again by a post delayed 3000 ms.
 */
package com.qualalor.android.note.helper;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.qualalor.R;
import com.qualalor.android.note.activity.MainActivity;
import com.qualalor.android.note.activity.SplashLayoutActivity;
import com.qualalor.android.note.adapter.PDFListAdapter;
import com.qualalor.android.note.util.ThemeUtils;

/**
 * The bound view fields are dereferenced in load, so they must already be bound when the
 * constructor reaches init; an unbound field fails at the first listener attached to it.
 */
public class SettingHelper extends NoteHelper {

    @BindView(R.id.setting_container) RelativeLayout settingLayout;
    @BindView(R.id.top_left_setting) ImageButton topLeftSetting;
    @BindView(R.id.exit_setting) Button exitSettingButton;
    @BindView(R.id.theme_switch) Switch themeSwitch;
    @BindView(R.id.stylus_only_switch) Switch stylusOnlySwitch;
    @BindView(R.id.backup_name_edittext) EditText exportBackupNameEditText;
    @BindView(R.id.export_button) Button exportBackupButton;
    @BindView(R.id.refresh_imported_backup_button) ImageButton refreshImportBackupButton;
    @BindView(R.id.import_backup_button) Button importBackupButton;
    @BindView(R.id.imported_backup_list) RecyclerView importedBackupList;
    @BindView(R.id.refresh_imported_book_button) ImageButton refreshImportBookButton;
    @BindView(R.id.import_book_button) Button okImportBookButton;
    @BindView(R.id.imported_book_list) RecyclerView importedBookList;
    @BindView(R.id.non_success_textview) TextView nonSuccessText;
    @BindView(R.id.success_textview) TextView SuccessText;
    @BindView(R.id.sure_selected_backup_import_layout) RelativeLayout sureImportBackupMessageLayout;
    @BindView(R.id.empty_imported_book_list_text) LinearLayout emptyImportedBookText;
    @BindView(R.id.empty_imported_backup_list_text) LinearLayout emptyImportedBackupText;

    @BindView(R.id.import_backup_light_button)Button importBackupLightButton;
    @BindView(R.id.import_backup_light_textview)TextView importBackupLightText;
    @BindView(R.id.import_book_light_button)Button importBookLightButton;
    @BindView(R.id.import_book_light_textview)TextView importBookLightText;
    @BindView(R.id.export_backup_light_button)Button exportBackupLightButton;
    @BindView(R.id.export_backup_light_textview)TextView exportBackupLightText;

    /**
     * Host activity, used as the Context for animations, adapters and the keyboard service, and
     * finished when the theme changes.
     */
    MainActivity activity;
    Resources resources;
    /**
     * Message view inside the confirmation layout, looked up once in load and rewritten each time
     * a backup import is requested.
     */
    TextView selectedImportBackupTextView;

    /**
     * Replaced on every non-empty rescan, and each click listener refers to the adapter that was
     * current when the listener was created.
     */
    PDFListAdapter importedBackupListAdapter;
    PDFListAdapter importedBookListAdapter;

    /**
     * Both stay null until an item is clicked, and the import handlers test for null to report
     * that nothing is selected. A rescan replaces the adapter but leaves the previous selection in
     * place.
     */
    String importedBookSelected;
    String importedBackupSelected;
    /**
     * These hold the last non-empty scan results; an empty scan leaves them, and the displayed
     * list, unchanged.
     */
    String[] booksList;
    String[] backupList;


    /**
     * Runs init immediately, so the panel is fully wired by the time construction returns.
     */
    public SettingHelper(MainActivity activity) {
        super(activity);
        this.activity = activity;
        this.resources = activity.getResources();
        init();
    }

    public void init(){
        load();
        onDataLoaded();
    }

    /**
     * The three confirmation views are found inside sureImportBackupMessageLayout rather than
     * bound, and every listener is set here. Calling load again would replace the listeners rather
     * than add to them.
     */
    public void load(){

        // The confirmation layout's buttons carry remove-item ids; here they confirm or cancel a
        // backup import.
        Button okRemoveButton = sureImportBackupMessageLayout.findViewById(R.id.ok_remove_selected_item_button);
        Button cancelRemoveButton = sureImportBackupMessageLayout.findViewById(R.id.cancel_remove_selected_item_button);
        selectedImportBackupTextView = sureImportBackupMessageLayout.findViewById(R.id.selected_item_remove_textview);

        // Each of the three light buttons only shows a text naming the folder involved, then hides
        // it after 3000 ms through postDelayed on the same view.
        exportBackupLightButton.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                exportBackupLightText.setVisibility(View.VISIBLE);
                // Raised above its siblings so the message is drawn over them; the two import
                // texts do not take this step.
                exportBackupLightText.bringToFront();
                exportBackupLightText.setText("Backups Exported To Documents/Master Note/Backup");
                exportBackupLightText.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        exportBackupLightText.setVisibility(View.GONE);
                    }
                }, 3000);
            }
        });
        importBackupLightButton.setOnClickListener(  new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                importBackupLightText.setVisibility(View.VISIBLE);
                importBackupLightText.setText("Backups Fetched From Documents/Master Note/Backup");
                importBackupLightText.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        importBackupLightText.setVisibility(View.GONE);
                    }
                }, 3000);
            }
        });
        importBookLightButton.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                importBookLightText.setVisibility(View.VISIBLE);
                importBookLightText.setText("Books Fetched From Documents/Master Note/Book");
                importBookLightText.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        importBookLightText.setVisibility(View.GONE);
                    }
                }, 3000);
            }
        });
        // Opens the panel. Making the layout clickable lets it consume touches that would
        // otherwise reach the views beneath it; close clears this flag.
        topLeftSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                settingLayout.startAnimation(activity.slideUpAnimation);
                settingLayout.setVisibility(View.VISIBLE);
                settingLayout.setClickable(true);
                setInvisible();
            }
        });

        exitSettingButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                close();
            }
        });

        // Each toggle goes straight to the setting service. When the stored value differs from the
        // switch's initial state, the setChecked in onDataLoaded fires this listener and writes
        // that value back.
        stylusOnlySwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                getSettingService().stylusOnly(isChecked);
            }
        });

        // The switch is set from ThemeUtils.THEME before its listener is attached below.
        // Attaching it first would make this initial setChecked restart the activity. Checked
        // means WhiteTheme; unchecked means BlackTheme.
        if(ThemeUtils.THEME == R.style.BlackTheme){
            themeSwitch.setChecked(false);
        }else{
            themeSwitch.setChecked(true);
        }

        themeSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Both branches update activity.theme and the static ThemeUtils values together,
                // with GRAPHIC true only for BlackTheme. They then start SplashLayoutActivity
                // and finish this one, so the choice takes effect in the new activity.
                if(themeSwitch.isChecked()){
                    activity.theme = R.style.WhiteTheme;
                    ThemeUtils.THEME = R.style.WhiteTheme;
                    ThemeUtils.GRAPHIC = false;
                    // The intent carries no extras, so the new theme reaches the restarted
                    // activity only through the static ThemeUtils fields set just above.
                    Intent intent = new Intent(activity, SplashLayoutActivity.class);
                    activity.startActivity( intent );
                    activity.finish();
                }
                else{
                    activity.theme = R.style.BlackTheme;
                    ThemeUtils.THEME = R.style.BlackTheme;
                    ThemeUtils.GRAPHIC = true;
                    Intent intent = new Intent(activity, SplashLayoutActivity.class);
                    activity.startActivity( intent );
                    activity.finish();
                }
            }
        });

        // Checks run in a fixed order: empty name, existing backup, then invalid file name. Only a
        // name that passes all three is exported, and each failure shows its own message for 3000
        // ms.
        exportBackupButton.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {

                exportBackupButton.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.fade_in));
                String backupName = exportBackupNameEditText.getText().toString();

                if(backupName.isEmpty()){
                    nonSuccessText.setVisibility(View.VISIBLE);
                    nonSuccessText.setText("Please enter a name for the backup");
                    nonSuccessText.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            nonSuccessText.setVisibility(View.GONE);
                        }
                    }, 3000);
                }
                else{
                    // Existence is checked before validateFileName, so a name that already exists
                    // gets the duplicate message even if it also contains a rejected character.
                    if(getExportService().backupExists(backupName) ){
                        nonSuccessText.setVisibility(View.VISIBLE);
                        nonSuccessText.setText("A backup with the same name already exists");
                        nonSuccessText.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                nonSuccessText.setVisibility(View.GONE);
                            }
                        }, 3000);
                    }
                    else{
                        if(!getAndroidStringService().validateFileName(backupName) ){
                            nonSuccessText.setVisibility(View.VISIBLE);
                            nonSuccessText.setText("You can not use '/'  for names");
                            nonSuccessText.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    nonSuccessText.setVisibility(View.GONE);
                                }
                            }, 3000);

                        }
                        else{
                            // The field is cleared before exportBackup runs, so the typed name is
                            // gone even when the export returns false.
                            exportBackupNameEditText.getText().clear();
                            if(getExportService().exportBackup(backupName)){
                                exportBackupNameEditText.getText().clear();
                                SuccessText.setVisibility(View.VISIBLE);
                                SuccessText.setText("Backup has been exported To Documents/Master Note/Backup");
                                SuccessText.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        SuccessText.setVisibility(View.GONE);
                                    }
                                }, 3000);
                            }
                            else{
                                nonSuccessText.setVisibility(View.VISIBLE);
                                nonSuccessText.setText("Action can't be completed");
                                nonSuccessText.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        nonSuccessText.setVisibility(View.GONE);
                                    }
                                }, 3000);
                            }
                        }
                    }
                }
                // Runs on every path, so the keyboard is dismissed whether validation failed, the
                // export failed or it succeeded.
                InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(exportBackupNameEditText.getWindowToken(), 0);
            }
        });

        // Rescans the backup folder; the rebuilt adapter starts with no position marked, while
        // importedBackupSelected keeps its last value.
        refreshImportBackupButton.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                refreshImportBackupButton.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.fade_in));
                loadBackupList();
            }
        });

        // Instead of importing at once, shows the confirmation layout with the selected name and
        // hides the list, so the selection cannot change while the question is pending.
        importBackupButton.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                if(importedBackupSelected == null ){
                    nonSuccessText.setVisibility(View.VISIBLE);
                    nonSuccessText.setText("There is no backup selected");
                    nonSuccessText.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            nonSuccessText.setVisibility(View.GONE);
                        }
                    }, 3000);
                }
                else{
                    sureImportBackupMessageLayout.setVisibility(View.VISIBLE);
                    selectedImportBackupTextView.setText("Are you sure you want to import " + importedBackupSelected
                            + " backup, this will delete & replace all current libraries (can't be undone!)");
                    importedBackupList.setVisibility(View.GONE);
                }
            }
        });

        // On success every helper that shows imported data is refreshed: pages, page number,
        // bookshelf, library, each tool option helper and the background format. The page number
        // passed is pageNumber plus one alongside pageCount, so an internal 0 is passed as 1.
        // cleanupBackupImport runs only after all these refreshes.
        okRemoveButton.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                if(getExportService().importBackup(importedBackupSelected)){
                    getPageHelper().update();
                    getPageHelper().refreshPageNumber(getBookshelfService().pageNumber() + 1, getBookshelfService().pageCount());
                    getBookshelfHelper().show();
                    getLibraryHelper().show();
                    getStrokeOptionHelper().onDataLoaded();
                    getEraserOptionHelper().onDataLoaded();
                    getHighlightOptionHelper().onDataLoaded();
                    getLineOptionHelper().onDataLoaded();
                    getRectangleOptionHelper().onDataLoaded();
                    getEllipseOptionHelper().onDataLoaded();
                    getSelectionOptionHelper().onDataLoaded();
                    getBackgroundHelper().updateFormatSettings();
                    getExportService().cleanupBackupImport();
                    sureImportBackupMessageLayout.setVisibility(View.GONE);
                }
                else{
                    nonSuccessText.setVisibility(View.VISIBLE);
                    nonSuccessText.setText("Action can't be completed");
                    nonSuccessText.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            nonSuccessText.setVisibility(View.GONE);
                        }
                    }, 3000);
                }
                // Runs on both outcomes, undoing the hide done when confirmation was requested; on
                // failure the confirmation layout itself stays visible.
                importedBackupList.setVisibility(View.VISIBLE);
            }
        });

        // Leaves importedBackupSelected set, so pressing import again reopens the confirmation for
        // the same backup.
        cancelRemoveButton.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                sureImportBackupMessageLayout.setVisibility(View.GONE);
                importedBackupList.setVisibility(View.VISIBLE);
            }
        });

        // Rescans the book folder the same way the backup refresh does.
        refreshImportBookButton.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                refreshImportBookButton.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.fade_in));
                loadBooksList();
            }
        });

        // Books are imported with no confirmation step. A name that already exists is rejected
        // first, and a successful import refreshes the bookshelf and library so the new book
        // appears in both.
        okImportBookButton.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                okImportBookButton.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.fade_in));
                if(importedBookSelected == null ){
                    nonSuccessText.setVisibility(View.VISIBLE);
                    nonSuccessText.setText("There is no book selected");
                    nonSuccessText.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            nonSuccessText.setVisibility(View.GONE);
                        }
                    }, 3000);
                }
                else{
                    if(getExportService().importedBookExists(importedBookSelected) ){
                        nonSuccessText.setVisibility(View.VISIBLE);
                        nonSuccessText.setText("A book with the same name already exists");
                        nonSuccessText.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                nonSuccessText.setVisibility(View.GONE);
                            }
                        }, 3000);
                    }
                    else{
                        if(getExportService().importBook(importedBookSelected)){
                            getBookshelfHelper().show();
                            getLibraryHelper().show();
                            SuccessText.setVisibility(View.VISIBLE);
                            SuccessText.setText("Book has been imported to its library");
                            SuccessText.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    SuccessText.setVisibility(View.GONE);
                                }
                            }, 3000);
                        }
                        else{
                            nonSuccessText.setVisibility(View.VISIBLE);
                            nonSuccessText.setText("Action can't be completed");
                            nonSuccessText.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    nonSuccessText.setVisibility(View.GONE);
                                }
                            }, 3000);
                        }
                    }
                }
            }
        });

    }

    /**
     * Runs after load in init. It can be called again to rescan both lists, and each non-empty
     * scan rebuilds its adapter.
     */
    public void onDataLoaded(){
        loadBackupList();
        loadBooksList();
        stylusOnlySwitch.setChecked(getSettingService().isStylusOnly());
    }

    /**
     * Only a non-empty scan changes anything: it builds a fresh vertical layout manager and
     * adapter, hides the empty-list text, and shows the list and import button. With zero backups
     * the method returns without touching the views, so they keep their current state.
     */
    public void loadBackupList(){
        if(getExportService().scanBackups().length != 0){
            backupList = getExportService().scanBackups();
            importedBackupList.setLayoutManager(new LinearLayoutManager(activity,LinearLayoutManager.VERTICAL, false));
            importedBackupListAdapter = new PDFListAdapter(activity, backupList, R.layout.item_list_pdf);
            importedBackupList.setAdapter(importedBackupListAdapter);
            emptyImportedBackupText.setVisibility(View.GONE);
            importedBackupList.setVisibility(View.VISIBLE);
            importBackupButton.setVisibility(View.VISIBLE);
            importedBackupListAdapter.notifyDataSetChanged();

            // A click marks the row in the adapter, scrolls to it and redraws. It then records the
            // name as the selection and enables the import button with the active text color.
            importedBackupListAdapter.setClickListener(new PDFListAdapter.ItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    importedBackupListAdapter.setPosition(position);
                    importedBackupList.scrollToPosition(position);
                    importedBackupListAdapter.notifyDataSetChanged();
                    importedBackupSelected = importedBackupListAdapter.getItem(position);
                    importBackupButton.setTextColor(getColorFromAttribute(activity, R.attr.TextActionActiveColor));
                    importBackupButton.setEnabled(true);
                }
            });
        }
    }

    /**
     * Mirrors loadBackupList for the book scan, feeding importedBookSelected and the book import
     * button.
     */
    public void loadBooksList(){
        if(getExportService().scanBooks().length != 0){
            booksList = getExportService().scanBooks();
            importedBookList.setLayoutManager(new LinearLayoutManager(activity,LinearLayoutManager.VERTICAL, false));
            importedBookListAdapter = new PDFListAdapter(activity, booksList, R.layout.item_list_pdf);
            importedBookList.setAdapter(importedBookListAdapter);
            emptyImportedBookText.setVisibility(View.GONE);
            importedBookList.setVisibility(View.VISIBLE);
            okImportBookButton.setVisibility(View.VISIBLE);

            importedBookListAdapter.setClickListener(new PDFListAdapter.ItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    importedBookListAdapter.setPosition(position);
                    importedBookList.scrollToPosition(position);
                    importedBookListAdapter.notifyDataSetChanged();
                    importedBookSelected = importedBookListAdapter.getItem(position);
                    okImportBookButton.setTextColor(getColorFromAttribute(activity, R.attr.TextActionActiveColor));
                    okImportBookButton.setEnabled(true);
                }
            });
        }
    }

    /**
     * Hides the layout and plays the slide-down animation. Clearing clickable lets touches reach
     * the views below again.
     */
    public void close(){
        settingLayout.setVisibility(View.GONE);
        settingLayout.startAnimation(AnimationUtils.loadAnimation(activity.getApplicationContext(), R.anim.slide_down));
        settingLayout.setClickable(false);
    }

    /**
     * Returns true only when the panel was open and has now been closed, so the caller can treat
     * the back press as handled; false leaves handling to the caller.
     */
    public boolean back(){
        if (settingLayout.getVisibility() == View.VISIBLE){
            close();
            return true;
        }
        return false;

    }
}
