/*
 * Drives the library panel of the note activity. It builds the list of libraries with their books,
 * and the bookshelf row, from the library and bookshelf services, and wires every button, popup
 * and drag gesture that adds, renames, duplicates, removes, exports or moves them. Construction
 * runs load() to create the popups and install the listeners, then onDataLoaded() to fill the
 * views; load() must come first because addLibrary() wires controls that the popup builders
 * create. Shared fields hold the current selection: selectedBook or selectedLibrary,
 * selectedIsLibrary, selectBookKey, parentLibraryKey and selectedBookType. A press on a book row
 * sets them, the action buttons, popups and drop handlers read them, and drag-end handlers clear
 * the keys. Library keys end in '/', and a book key is its library key plus the name and '.mnote'
 * for handwritten notes or '.mbook' for PDF books, while PDF files come from a recursive scan of
 * external storage into fileMap.
 */
package com.qualalor.android.note.helper;

import android.content.ClipData;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Environment;
import android.text.Html;
import android.view.DragEvent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.qualalor.R;
import com.qualalor.android.note.activity.MainActivity;
import com.qualalor.android.note.adapter.PDFListAdapter;
import com.qualalor.android.note.util.ThemeUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import calbetix.enums.BookTypeEnum;
import calbetix.view.BookView;
import calbetix.view.LibraryView;

import org.apache.commons.io.FilenameUtils;

/**
 * Holds the panel's view references, popups and selection state. Every handler here is a view or
 * popup callback and so runs on the UI thread, and many handlers read fields that an earlier event
 * set, so the order of user actions decides what each handler sees.
 */
public class LibraryHelper extends NoteHelper
{

    /**
     * Collects each library row that addLibrary() inflates; load() starts it as a new empty list,
     * and rows are appended in the order libraries are added.
     */
    List<View> views;

    /**
     * Book row chosen by the last press in MyTouchListener. It stays assigned after it is
     * deselected. The action buttons are disabled at that point, and a disabled button does not
     * deliver clicks, so rename, duplicate and export are only reachable while a fresh selection
     * exists.
     */
    View selectedBook;
    @BindView(R.id.popup_library_tip_container)
    RelativeLayout popupLibraryTipContainer;

    /**
     * Controls of the add-book popup, looked up by addBookPopupWindowBuilder(); their listeners
     * are installed later by addLibrary().
     */
    EditText bookNameEditText;
    TextView addBookErrorMessageTextView;
    PopupWindow addBookPopupWindow;
    Button cancelAddBookPopUpButton;

    /**
     * Controls of the add-library popup, filled by addLibraryPopUpWindowBuilder();
     * libraryNameEditTextText keeps the last non-empty name submitted.
     */
    EditText libraryNameEditText;
    String libraryNameEditTextText;
    TextView addLibraryErrorMessageTextView;
    PopupWindow addLibraryPopUpWindow;
    Button okAddLibraryButton;
    Button cancelAddLibraryButton;

    /**
     * Controls of the duplicate-library popup, filled by duplicateLibraryPopUpWindowBuilder().
     */
    PopupWindow duplicateLibraryPopUpWindow;
    TextView duplicateLibraryErrorMessageTextView;
    EditText DuplicateLibraryEditText;
    Button okDuplicateLibraryButton;
    Button cancelDuplicateLibraryButton;

    /**
     * True while a library row rather than a book is the selection. The remove, rename, duplicate
     * and export handlers branch on it, and every path that ends a library selection sets it back
     * to false.
     */
    boolean selectedIsLibrary;

    /**
     * Library row chosen either by a click on its name or by its add-book button; its tag holds
     * the library key, which ends in '/'.
     */
    View selectedLibrary;

    /**
     * Key and type of the selected book, copied by MyTouchListener from the BookView whose key
     * matches the pressed row. The drag-end handlers set selectBookKey to an empty string after
     * any drop has used it.
     */
    String selectBookKey;
    BookTypeEnum selectedBookType;

    /**
     * Name of the library that holds the selected book, recorded along with its key.
     */
    String parentLibraryName;

    /**
     * Key of the library whose name is exactly 'General', recorded by populateLibrary() each time
     * the list is rebuilt.
     */
    String generalLibraryKey;

    /**
     * Key of the library holding the selected book. Rename and duplicate build the new book key
     * from it, and libraryDragListener compares it with the drop target to tell a move from a drop
     * in place.
     */
    String parentLibraryKey;

    /**
     * Controls of the rename-library popup, filled by renameLibraryPopUpWindowBuilder().
     */
    PopupWindow renameLibraryPopUpWindow;
    EditText renameLibraryEditText;
    TextView renameLibraryErrorMessageTextView;
    Button okRenameLibraryButton;
    Button cancelRenameLibraryButton;

    /**
     * Warning line of the rename-note popup, shown by okRenameBookButton for each refused rename.
     */
    TextView renameErrorMessageTextView;

    /**
     * Row being dragged. A touch listener sets it just before startDrag, and every drag listener
     * hides, shows or reads this view instead of the event's local state.
     */
    View draggedView;

    @BindView(R.id.book_action_library)
    ImageButton library;

    @BindView(R.id.menu_library)
    RelativeLayout menuLibraryLayout;

    @BindView(R.id.item_library_layout)
    LinearLayout itemLibraryLayout;

    /**
     * shelfLayout wraps the bookshelf area; shelfBookLayout holds one row per shelved book and is
     * the drop target that adds library books to the shelf.
     */
    @BindView(R.id.shelf_layout)
    RelativeLayout shelfLayout;

    @BindView(R.id.book_shelf)
    LinearLayout shelfBookLayout;

    @BindView(R.id.exit_library)
    Button exitLibraryButton;

    /**
     * Dim background shown behind the popups and the library tip. The popup dismiss listeners hide
     * it, so it goes away however a popup closes.
     */
    @BindView(R.id.add_book_popup_background)
    RelativeLayout addBookPopupBackground;

    @BindView(R.id.add_library)
    Button addLibraryButton;

    PopupWindow duplicateBookPopUpWindow;
    EditText duplicateBookEditText;
    TextView duplicateErrorMessageTextView;
    Button okDuplicateBookButton;
    Button cancelDuplicateBookButton;

    /**
     * The four action buttons act on the current selection; setActionButton() tints them and
     * enables or disables all four together.
     */
    @BindView(R.id.remove)
    Button removeButton;

    @BindView(R.id.rename)
    Button renameButton;

    @BindView(R.id.duplicate)
    Button duplicateButton;

    @BindView(R.id.export)
    Button exportButton;

    PopupWindow renameBookPopUpWindow;
    EditText renameBookEditText;
    Button okRenameBookButton;
    Button cancelRenameBookButton;

    /**
     * Warning line for panel-level refusals and failures; each use posts a runnable that hides it
     * again after a delay.
     */
    @BindView(R.id.non_selected_book_remove_textview)
    TextView nonSelectionTextMessage;

    @BindView(R.id.message_box_success_textview)
    TextView successTextMessage;

    /**
     * Confirmation panel shown before a book is removed; its buttons are looked up in load().
     */
    @BindView(R.id.selected_book_remove_layout)
    RelativeLayout sureRemoveBookMessageLayout;

    Button okRemoveBookButton;
    Button cancelRemoveBookButton;
    TextView selectedBookRemoveTextView;

    /**
     * Confirmation panel shown before a library is removed. It uses the same child ids as the book
     * panel, so each panel's buttons are found under its own container.
     */
    @BindView(R.id.selected_library_remove_layout)
    RelativeLayout sureRemoveLibraryMessageLayout;

    @BindView(R.id.exit_library_tip)
    Button exitPopupLibraryTip;

    /**
     * PDF-picking controls of the add-book popup: a switch between a handwritten note and a PDF
     * book, the list of found PDFs, a refresh button and an empty-list message.
     */
    Switch enablePDFSwitch;
    RecyclerView pdfList;
    PDFListAdapter pdfListAdapter;
    ImageButton refreshPdfList;
    LinearLayout pdfListContainer;
    String pdfNameSelected;
    /**
     * Keys of fileMap in sorted order, which is also the order of the rows in the PDF list.
     */
    String[] pdfNames;
    TextView emptyPdfTextMessage;
    Button exitAddBookPopUpButton;
    Button exitPdfDimButton;
    /**
     * Guards the storage scan at the top of load() so that this call runs only once per helper.
     */
    boolean pdfInitialLoaded = false;

    /**
     * fileList is the value getfile() returns. fileMap maps a display key, made from up to two
     * folder names and the file name, to the PDF file, and pdfNameSelected is looked up in it when
     * a PDF book is added.
     */
    ArrayList<File> fileList = new ArrayList<File>();
    Map<String, File> fileMap = new HashMap<String, File>();
    TextView selectedLibraryName;
    /**
     * Overlay placed over the PDF list when the activity reports no PDF feature; its button starts
     * the purchase flow, and enablePDFFeature() hides it.
     */
    ScrollView pdfDimContainer;

    MainActivity activity;
    Resources resources;

    /**
     * load() dereferences bound views such as sureRemoveBookMessageLayout, library and
     * shelfBookLayout, so they must already be bound when init() runs here.
     */
    public LibraryHelper(MainActivity mainActivity)
    {
        super(mainActivity);
        this.activity = mainActivity;
        resources = activity.getResources();
        init();
    }

    /**
     * Order matters: load() creates the popups whose controls addLibrary() wires, and
     * onDataLoaded() then calls addLibrary() once for each library.
     */
    public void init()
    {
        load();
        onDataLoaded();
    }

    /**
     * Builds the popups, looks up their controls and installs every click, dismiss and drag
     * listener of the panel. The builders have to run before the listeners that use the fields
     * they fill, and addBookPopupWindowBuilder() before loadPdfList(), which needs pdfList.
     */
    public void load()
    {
        if (!this.pdfInitialLoaded)
        {
            loadPdfBooks();
            this.pdfInitialLoaded = true;
        }
        // A new empty list, so rows collected before this call are no longer held.
        views = new ArrayList<View>();

        this.okRemoveBookButton = this.sureRemoveBookMessageLayout.findViewById(R.id.ok_remove_selected_item_button);
        this.cancelRemoveBookButton = this.sureRemoveBookMessageLayout.findViewById(R.id.cancel_remove_selected_item_button);
        this.selectedBookRemoveTextView = this.sureRemoveBookMessageLayout.findViewById(R.id.selected_item_remove_textview);
        // The book confirmation panel text is fixed here once; the library panel below gets its
        // own text.
        this.selectedBookRemoveTextView.setText("Are you sure you want to remove selected note, you can't undo this action");

        // Each builder stores its popup's controls in fields, and the listeners further down
        // depend on those fields being non-null.
        this.renameBookPopUpWindow = renameBookPopUpWindowBuilder();
        this.duplicateBookPopUpWindow = duplicateBookPopUpWindowBuilder();
        this.addLibraryPopUpWindow = addLibraryPopUpWindowBuilder();
        this.renameLibraryPopUpWindow = renameLibraryPopUpWindowBuilder();
        this.duplicateLibraryPopUpWindow = duplicateLibraryPopUpWindowBuilder();

        // The dim background starts visible together with the library tip; the tip's close button
        // hides both.
        this.addBookPopupBackground.setVisibility(View.VISIBLE);
        this.addBookPopupWindow = addBookPopupWindowBuilder();
        loadPdfList();
        // Dropping a library book row on the shelf row adds that book to the bookshelf through
        // MyDragListener.
        this.shelfBookLayout.setOnDragListener(new MyDragListener());

        // The library confirmation buttons are locals because only the two listeners below use
        // them.
        final Button okRemoveLibraryButton = sureRemoveLibraryMessageLayout.findViewById(R.id.ok_remove_selected_item_button);
        final Button cancelRemoveLibraryButton = sureRemoveLibraryMessageLayout.findViewById(R.id.cancel_remove_selected_item_button);
        final TextView selectedLibraryRemoveTextView = sureRemoveLibraryMessageLayout.findViewById(R.id.selected_item_remove_textview);
        selectedLibraryRemoveTextView.setText("Are you sure you want to remove selected library, All notes under this library will also be deleted");

        this.library.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // On entering the panel the service is told first; the panel then slides up, takes
                // clicks and shows the tip, and both lists are rebuilt from the services so they
                // match changes made outside the panel.
                getLibraryService().onLibraryEntry();
                menuLibraryLayout.startAnimation(activity.slideUpAnimation);
                menuLibraryLayout.setVisibility(View.VISIBLE);
                menuLibraryLayout.setClickable(true);

                // The tip and its dim background are shown every time the panel opens.
                activity.findViewById(R.id.popup_library_tip_container).setVisibility(View.VISIBLE);
                activity.findViewById(R.id.add_book_popup_background).setVisibility(View.VISIBLE);
                onDataLoaded();
                setInvisible();
            }
        });

        this.exitPopupLibraryTip.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Closing the tip hides the dim background with it.
                popupLibraryTipContainer.setVisibility(View.INVISIBLE);
                addBookPopupBackground.setVisibility(View.INVISIBLE);
            }
        });

        this.exitPdfDimButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The button background is a GradientDrawable. Its colour is set with alpha 0xCC
                // and reset to alpha 0 after 200 ms, which gives a short press flash.
                GradientDrawable bgShape = (GradientDrawable) exitPdfDimButton.getBackground().getCurrent();
                //noinspection ResourceAsColor
                bgShape.setColor(Color.parseColor("#CC2eb2ef"));
                exitPdfDimButton.postDelayed(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        GradientDrawable bgShape = (GradientDrawable) exitPdfDimButton.getBackground().getCurrent();
                        //noinspection ResourceAsColor
                        bgShape.setColor(Color.parseColor("#002eb2ef"));
                    }
                }, 200);

                // The purchase flow starts at once and does not wait for the flash to end.
                getPurchaseHelper().startPDFPurchaseProcess();
            }
        });

        this.addLibraryButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Popups open centred over the panel, with the dim background behind them.
                addLibraryPopUpWindow.showAtLocation(menuLibraryLayout, Gravity.CENTER, 0, 0);
                addBookPopupBackground.setVisibility(View.VISIBLE);
            }
        });

        this.okAddLibraryButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Checks run in order and the first failure shows its message for 3 seconds: an
                // empty name, the reserved name 'General', an existing key, then
                // validateFileName().
                if (!libraryNameEditText.getText().toString().isEmpty())
                {
                    libraryNameEditTextText = libraryNameEditText.getText().toString();
                    // The new key is the root library key plus the name plus '/'. For the name
                    // 'Work' it is rootKey + 'Work/', and libraryExist() tests exactly that
                    // string.
                    final String libraryKey = getLibraryService().rootLibraryView().getKey() + libraryNameEditTextText + "/";

                    // 'General' is refused whatever its key, because populateLibrary() picks the
                    // library by that name and a click on that name never selects it.
                    if ("General".equals(libraryNameEditTextText))
                    {
                        addLibraryErrorMessageTextView.setVisibility(View.VISIBLE);
                        addLibraryErrorMessageTextView.setText("A library with the same name already exists");
                        // The warning hides itself after 3 seconds. A second failure within that
                        // time posts another hide, and the earlier runnable can hide the newer
                        // message early.
                        addLibraryErrorMessageTextView.postDelayed(new Runnable()
                        {
                            @Override
                            public void run()
                            {
                                addLibraryErrorMessageTextView.setVisibility(View.GONE);
                            }
                        }, 3000);
                    }
                    else if (getLibraryService().libraryExist(libraryKey))
                    {
                        addLibraryErrorMessageTextView.setVisibility(View.VISIBLE);
                        addLibraryErrorMessageTextView.setText("A library with the same name already exists");
                        addLibraryErrorMessageTextView.postDelayed(new Runnable()
                        {
                            @Override
                            public void run()
                            {
                                addLibraryErrorMessageTextView.setVisibility(View.GONE);
                            }
                        }, 3000);

                    }
                    else if (!getAndroidStringService().validateFileName(libraryNameEditTextText))
                    {
                        // validateFileName() decides what is valid; the message shown speaks of
                        // the '/' character.
                        addLibraryErrorMessageTextView.setVisibility(View.VISIBLE);
                        addLibraryErrorMessageTextView.setText("You can not use '/' for names");
                        addLibraryErrorMessageTextView.postDelayed(new Runnable()
                        {
                            @Override
                            public void run()
                            {
                                addLibraryErrorMessageTextView.setVisibility(View.GONE);
                            }
                        }, 3000);

                    }
                    else
                    {
                        // libraryAdd() receives an empty parent string and the name. A null result
                        // means the service did not create it, and the popup stays open with a
                        // 2.5-second error.
                        LibraryView newLibrary = getLibraryService().libraryAdd("", libraryNameEditTextText);
                        if (newLibrary != null)
                        {
                            // Only the new row is appended; the rest of the list is not rebuilt.
                            addLibrary(newLibrary);
                            addLibraryPopUpWindow.dismiss();
                        }
                        else
                        {
                            addLibraryErrorMessageTextView.setVisibility(View.VISIBLE);
                            addLibraryErrorMessageTextView.setText("Action can't be completed");
                            addLibraryErrorMessageTextView.postDelayed(new Runnable()
                            {
                                @Override
                                public void run()
                                {
                                    addLibraryErrorMessageTextView.setVisibility(View.GONE);
                                }
                            }, 2500);
                        }
                    }
                    // For any non-empty name, accepted or refused, the field is cleared and the
                    // keyboard hidden, so a refused name must be typed again.
                    libraryNameEditText.getText().clear();
                    InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(libraryNameEditText.getWindowToken(), 0);
                }
                else
                {
                    addLibraryErrorMessageTextView.setVisibility(View.VISIBLE);
                    addLibraryErrorMessageTextView.setText("Please enter a name for the library");
                    addLibraryErrorMessageTextView.postDelayed(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            addLibraryErrorMessageTextView.setVisibility(View.GONE);
                        }
                    }, 3000);
                }
            }
        });

        this.cancelAddLibraryButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Cancel dismisses the popup, and the dismiss listener also clears the field and
                // hides the background.
                addLibraryPopUpWindow.dismiss();
                libraryNameEditText.getText().clear();
                InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(libraryNameEditText.getWindowToken(), 0);
            }
        });
        this.removeButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // A library goes straight to its confirmation, and its shelf check happens on
                // confirm. A book that is on the bookshelf is refused before any confirmation is
                // shown.
                if (selectedIsLibrary)
                {
                    sureRemoveLibraryMessageLayout.setVisibility(View.VISIBLE);
                }
                else
                {
                    // The bookshelf service is asked whether the selected book's key is on the
                    // shelf.
                    if (getBookshelfService().bookExist(selectBookKey))
                    {
                        nonSelectionTextMessage.setVisibility(View.VISIBLE);
                        nonSelectionTextMessage.setText("The selected note is in bookshelf, please remove it from bookshelf first");
                        nonSelectionTextMessage.postDelayed(new Runnable()
                        {
                            @Override
                            public void run()
                            {
                                nonSelectionTextMessage.setVisibility(View.GONE);
                            }
                        }, 2500);
                    }
                    else
                    {
                        sureRemoveBookMessageLayout.setVisibility(View.VISIBLE);
                    }

                }
            }
        });

        this.renameButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (selectedIsLibrary)
                {
                    // Closes the duplicate popup first, so only one library popup is open at a
                    // time.
                    duplicateLibraryPopUpWindow.dismiss();
                    // Renaming changes the keys of the library and its books, so a library with
                    // books on the shelf is refused before the popup opens; okRenameLibraryButton
                    // checks the same thing again.
                    if (getBookshelfService().libraryHasBooks(selectedLibrary.getTag().toString()))
                    {
                        nonSelectionTextMessage.setVisibility(View.VISIBLE);
                        nonSelectionTextMessage.setText("The library has notes in the bookshelf, please remove its notes from the bookshelf first");
                        nonSelectionTextMessage.postDelayed(new Runnable()
                        {
                            @Override
                            public void run()
                            {
                                nonSelectionTextMessage.setVisibility(View.GONE);
                            }
                        }, 3000);
                    }
                    else
                    {
                        renameLibraryPopUpWindow.showAtLocation(menuLibraryLayout, Gravity.CENTER, 0, 0);
                        addBookPopupBackground.setVisibility(View.VISIBLE);
                    }
                }
                else
                {
                    // A shelved book is refused for the same reason: renaming changes its key.
                    if (getBookshelfService().bookExist(selectBookKey))
                    {
                        nonSelectionTextMessage.setVisibility(View.VISIBLE);
                        nonSelectionTextMessage.setText("The selected note is in bookshelf, please remove it from bookshelf first");
                        nonSelectionTextMessage.postDelayed(new Runnable()
                        {
                            @Override
                            public void run()
                            {
                                nonSelectionTextMessage.setVisibility(View.GONE);
                            }
                        }, 2500);
                    }
                    else
                    {
                        // The rename popup reads parentLibraryKey and selectedBookType, set when
                        // the book row was pressed.
                        renameBookPopUpWindow.showAtLocation(menuLibraryLayout, Gravity.CENTER, 0, 0);
                        addBookPopupBackground.setVisibility(View.VISIBLE);
                    }
                }

            }
        });

        this.duplicateButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Duplicating needs no shelf check, since the source keeps its key.
                if (selectedIsLibrary)
                {
                    // Closes the rename popup first, so only one library popup is open at a time.
                    renameLibraryPopUpWindow.dismiss();
                    duplicateLibraryPopUpWindow.showAtLocation(menuLibraryLayout, Gravity.CENTER, 0, 0);
                    addBookPopupBackground.setVisibility(View.VISIBLE);
                }
                else
                {
                    duplicateBookPopUpWindow.showAtLocation(menuLibraryLayout, Gravity.CENTER, 0, 0);
                    addBookPopupBackground.setVisibility(View.VISIBLE);
                }
            }
        });

        this.exportButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Export first closes any library popup; afterwards the selection is dropped
                // whatever the result.
                duplicateLibraryPopUpWindow.dismiss();
                renameLibraryPopUpWindow.dismiss();

                if (selectedIsLibrary)
                {
                    // exportLibrary() returns true on success, and the success message names the
                    // destination folder.
                    if (getExportService().exportLibrary(selectedLibrary.getTag().toString()))
                    {
                        successTextMessage.setVisibility(View.VISIBLE);
                        successTextMessage.setText("Library has been exported To Documents/Master Note/Book");
                        successTextMessage.postDelayed(new Runnable()
                        {
                            @Override
                            public void run()
                            {
                                successTextMessage.setVisibility(View.GONE);
                            }
                        }, 3000);
                    }
                    else
                    {
                        nonSelectionTextMessage.setVisibility(View.VISIBLE);
                        nonSelectionTextMessage.setText("Action can't be completed");
                        nonSelectionTextMessage.postDelayed(new Runnable()
                        {
                            @Override
                            public void run()
                            {
                                nonSelectionTextMessage.setVisibility(View.GONE);
                            }
                        }, 3000);
                    }
                    // Clears the library highlight; setActionButton() after the branch disables
                    // the buttons.
                    selectedLibrary.setSelected(false);
                    selectedIsLibrary = false;
                    ((TextView) (selectedLibrary.findViewById(R.id.library_name))).setTextColor(getColorFromAttribute(activity, R.attr.textColor));
                }
                else
                {
                    // The book is exported by its key, selectBookKey, and the row loses its
                    // highlight afterwards in both outcomes.
                    if (getExportService().exportBook(selectBookKey))
                    {
                        successTextMessage.setVisibility(View.VISIBLE);
                        successTextMessage.setText("Note has been exported To Documents/Master Note/Book");
                        successTextMessage.postDelayed(new Runnable()
                        {
                            @Override
                            public void run()
                            {
                                successTextMessage.setVisibility(View.GONE);
                            }
                        }, 3000);
                    }
                    else
                    {
                        nonSelectionTextMessage.setVisibility(View.VISIBLE);
                        nonSelectionTextMessage.setText("Action can't be completed");
                        nonSelectionTextMessage.postDelayed(new Runnable()
                        {
                            @Override
                            public void run()
                            {
                                nonSelectionTextMessage.setVisibility(View.GONE);
                            }
                        }, 3000);
                    }
                    ((TextView) (selectedBook.findViewById(R.id.book_name_textView))).setTextColor(getColorFromAttribute(activity, R.attr.textColor));
                    selectedBook.setSelected(false);

                }
                // Runs for both branches and disables all four action buttons until the next
                // selection.
                setActionButton(R.attr.TextActionInActiveColor, false);

            }
        });

        //remove selected library popup

        okRemoveLibraryButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                ((TextView) (selectedLibrary.findViewById(R.id.library_name))).setTextColor(getColorFromAttribute(activity, R.attr.textColor));
                // Shelved books are checked at confirmation time, since the remove button itself
                // does not check them for libraries.
                if (getBookshelfService().libraryHasBooks((String) selectedLibrary.getTag()))
                {
                    sureRemoveLibraryMessageLayout.setVisibility(View.GONE);

                    nonSelectionTextMessage.setVisibility(View.VISIBLE);
                    nonSelectionTextMessage.setText("The library has notes in the bookshelf, please remove its notes from the bookshelf first");
                    nonSelectionTextMessage.postDelayed(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            nonSelectionTextMessage.setVisibility(View.GONE);
                        }
                    }, 3000);

                }
                else
                {
                    // removeLibrary() deletes through the service and closes this confirmation
                    // panel.
                    removeLibrary();
                }
                // The selection is cleared whether the removal happened or was refused.
                setActionButton(R.attr.TextActionInActiveColor, false);
                selectedLibrary.setSelected(false);
                selectedIsLibrary = false;
            }
        });

        cancelRemoveLibraryButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Cancelling hides the panel and clears the library selection and highlight.
                sureRemoveLibraryMessageLayout.setVisibility(View.GONE);
                ((TextView) (selectedLibrary.findViewById(R.id.library_name))).setTextColor(getColorFromAttribute(activity, R.attr.textColor));
                setActionButton(R.attr.TextActionInActiveColor, false);
                selectedLibrary.setSelected(false);
                selectedIsLibrary = false;
            }
        });

        //rename library popup
        okRenameLibraryButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Checks run in order: empty name, books on the shelf, name taken or 'General',
                // validateFileName(), then the rename itself. Each failure keeps the popup open.
                if (!renameLibraryEditText.getText().toString().isEmpty())
                {
                    String newName = renameLibraryEditText.getText().toString();
                    String oldKey = selectedLibrary.getTag().toString();
                    // The new key replaces the last segment. The trailing '/' is removed from the
                    // old key before dirPath(), then the new name and '/' are appended, so an old
                    // key ending in 'Work/' with the name 'Home' gives dirPath(... 'Work') +
                    // 'Home/'.
                    String newKey = getAndroidStringService().dirPath(oldKey.substring(0, oldKey.length() - 1)) + newName + "/";
                    if (getBookshelfService().libraryHasBooks(oldKey))
                    {
                        renameLibraryErrorMessageTextView.setVisibility(View.VISIBLE);
                        renameLibraryErrorMessageTextView.setText("The library has notes in the bookshelf, please remove its notes from the bookshelf first");
                        renameLibraryErrorMessageTextView.postDelayed(new Runnable()
                        {
                            @Override
                            public void run()
                            {
                                renameLibraryErrorMessageTextView.setVisibility(View.GONE);
                            }
                        }, 3000);
                    }
                    else if (getLibraryService().libraryExist(newKey) || "General".equals(newName))
                    {
                        renameLibraryErrorMessageTextView.setVisibility(View.VISIBLE);
                        renameLibraryErrorMessageTextView.setText("A library with the same name already exists");
                        renameLibraryErrorMessageTextView.postDelayed(new Runnable()
                        {
                            @Override
                            public void run()
                            {
                                renameLibraryErrorMessageTextView.setVisibility(View.GONE);
                            }
                        }, 3000);
                    }
                    else if (!getAndroidStringService().validateFileName(newName))
                    {
                        renameLibraryErrorMessageTextView.setVisibility(View.VISIBLE);
                        renameLibraryErrorMessageTextView.setText("You can not use '/' for names");
                        renameLibraryErrorMessageTextView.postDelayed(new Runnable()
                        {
                            @Override
                            public void run()
                            {
                                renameLibraryErrorMessageTextView.setVisibility(View.GONE);
                                renameLibraryEditText.setVisibility(View.VISIBLE);
                            }
                        }, 3000);
                    }
                    else if (getLibraryService().libraryRename(oldKey, newKey, newName))
                    {
                        ((TextView) (selectedLibrary.findViewById(R.id.library_name))).setText(newName);
                        // The row's tag gets the new key before populateLibrary(), so
                        // selectedLibrary still holds the new key after the rows are replaced.
                        selectedLibrary.setTag(newKey);
                        // The panel is rebuilt, so the name view, add button, book list and book
                        // rows carry the new library and book keys too.
                        populateLibrary();

                        // dismiss() also runs the popup's dismiss listener, which clears the field
                        // and the selection a second time.
                        renameLibraryPopUpWindow.dismiss();
                        addBookPopupBackground.setVisibility(View.GONE);
                        renameLibraryEditText.getText().clear();

                        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(renameLibraryEditText.getWindowToken(), 0);
                        selectedLibrary.setSelected(false);
                        selectedIsLibrary = false;

                        ((TextView) (selectedLibrary.findViewById(R.id.library_name))).setTextColor(getColorFromAttribute(activity, R.attr.textColor));
                        // Disables the action buttons once the renamed library is deselected.
                        setActionButton(R.attr.TextActionInActiveColor, false);

                    }
                    else
                    {
                        renameLibraryErrorMessageTextView.setVisibility(View.VISIBLE);
                        renameLibraryErrorMessageTextView.setText("Action can't be completed");
                        renameLibraryErrorMessageTextView.postDelayed(new Runnable()
                        {
                            @Override
                            public void run()
                            {
                                renameLibraryErrorMessageTextView.setVisibility(View.GONE);
                            }
                        }, 2500);
                    }
                }
                else
                {
                    renameLibraryErrorMessageTextView.setVisibility(View.VISIBLE);
                    renameLibraryErrorMessageTextView.setText("Please enter a name for the library");
                    renameLibraryErrorMessageTextView.postDelayed(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            renameLibraryErrorMessageTextView.setVisibility(View.GONE);
                        }
                    }, 3000);
                }
            }
        });

        // Cancelling closes the popup, hides the keyboard and drops the library selection.
        cancelRenameLibraryButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                renameLibraryPopUpWindow.dismiss();
                addBookPopupBackground.setVisibility(View.GONE);
                InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(renameLibraryEditText.getWindowToken(), 0);
                selectedLibrary.setSelected(false);
                selectedIsLibrary = false;
                ((TextView) (selectedLibrary.findViewById(R.id.library_name))).setTextColor(getColorFromAttribute(activity, R.attr.textColor));
                setActionButton(R.attr.TextActionInActiveColor, false);

            }
        });

        this.okDuplicateLibraryButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Checks run in order: empty name, name taken or 'General', validateFileName(),
                // then the copy.
                if (!DuplicateLibraryEditText.getText().toString().isEmpty())
                {
                    String duplicateName = DuplicateLibraryEditText.getText().toString();
                    String sourceKey = selectedLibrary.getTag().toString();
                    // Built like the rename key: a sibling of the source library that carries the
                    // new name.
                    String newKey = getAndroidStringService().dirPath(sourceKey.substring(0, sourceKey.length() - 1)) + duplicateName + "/";

                    if (getLibraryService().libraryExist(newKey) || "General".equals(duplicateName))
                    {
                        duplicateLibraryErrorMessageTextView.setVisibility(View.VISIBLE);
                        duplicateLibraryErrorMessageTextView.setText("A library with the same name already exists");
                        duplicateLibraryErrorMessageTextView.postDelayed(new Runnable()
                        {
                            @Override
                            public void run()
                            {
                                duplicateLibraryErrorMessageTextView.setVisibility(View.GONE);
                            }
                        }, 3000);
                    }
                    else if (!getAndroidStringService().validateFileName(duplicateName))
                    {
                        duplicateLibraryErrorMessageTextView.setVisibility(View.VISIBLE);
                        duplicateLibraryErrorMessageTextView.setText("You can not use '/' for names");
                        duplicateLibraryErrorMessageTextView.postDelayed(new Runnable()
                        {
                            @Override
                            public void run()
                            {
                                duplicateLibraryErrorMessageTextView.setVisibility(View.GONE);
                            }
                        }, 3000);
                    }
                    else
                    {
                        // libraryDuplicate() takes the source key and the plain name. On success
                        // the whole list is rebuilt so the copy and its books appear.
                        if (getLibraryService().libraryDuplicate(sourceKey, duplicateName))
                        {
                            itemLibraryLayout.removeAllViews();
                            populateLibrary();
                            duplicateLibraryPopUpWindow.dismiss();
                            addBookPopupBackground.setVisibility(View.GONE);
                            DuplicateLibraryEditText.getText().clear();
                            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(DuplicateLibraryEditText.getWindowToken(), 0);
                            selectedLibrary.setSelected(false);
                            selectedIsLibrary = false;

                            ((TextView) (selectedLibrary.findViewById(R.id.library_name))).setTextColor(getColorFromAttribute(activity, R.attr.textColor));
                            setActionButton(R.attr.TextActionInActiveColor, false);
                        }
                        else
                        {
                            duplicateLibraryErrorMessageTextView.setVisibility(View.VISIBLE);
                            duplicateLibraryErrorMessageTextView.setText("Action can't be completed");
                            duplicateLibraryErrorMessageTextView.postDelayed(new Runnable()
                            {
                                @Override
                                public void run()
                                {
                                    duplicateLibraryErrorMessageTextView.setVisibility(View.GONE);
                                }
                            }, 2500);
                        }
                    }
                }
                else
                {
                    duplicateLibraryErrorMessageTextView.setVisibility(View.VISIBLE);
                    duplicateLibraryErrorMessageTextView.setText("Please enter a name for the library");
                    duplicateLibraryErrorMessageTextView.postDelayed(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            duplicateLibraryErrorMessageTextView.setVisibility(View.GONE);
                        }
                    }, 3000);
                }
            }
        });

        // Cancelling clears the name and drops the library selection.
        this.cancelDuplicateLibraryButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                duplicateLibraryPopUpWindow.dismiss();
                addBookPopupBackground.setVisibility(View.GONE);
                DuplicateLibraryEditText.getText().clear();
                InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(DuplicateLibraryEditText.getWindowToken(), 0);
                selectedLibrary.setSelected(false);
                selectedIsLibrary = false;
                ((TextView) (selectedLibrary.findViewById(R.id.library_name))).setTextColor(getColorFromAttribute(activity, R.attr.textColor));
                setActionButton(R.attr.TextActionInActiveColor, false);
            }
        });

        // Dismiss listeners run however a popup closes, including outside taps and the dismiss()
        // calls in the ok and cancel handlers. Each one resets its field and, for the rename and
        // duplicate popups, the selection.
        this.addBookPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener()
        {
            @Override
            public void onDismiss()
            {
                addBookPopupBackground.setVisibility(View.GONE);
                bookNameEditText.getText().clear();
            }
        });

        this.addLibraryPopUpWindow.setOnDismissListener(new PopupWindow.OnDismissListener()
        {
            @Override
            public void onDismiss()
            {
                addBookPopupBackground.setVisibility(View.GONE);
                libraryNameEditText.getText().clear();

            }
        });

        // Reads selectedBook, so the rename-note and duplicate-note popups depend on a book having
        // been pressed before they open.
        this.renameBookPopUpWindow.setOnDismissListener(new PopupWindow.OnDismissListener()
        {
            @Override
            public void onDismiss()
            {
                addBookPopupBackground.setVisibility(View.GONE);
                renameBookEditText.getText().clear();
                ((TextView) (selectedBook.findViewById(R.id.book_name_textView))).setTextColor(getColorFromAttribute(activity, R.attr.textColor));
                selectedBook.setSelected(false);
                setActionButton(R.attr.TextActionInActiveColor, false);
            }
        });

        this.duplicateBookPopUpWindow.setOnDismissListener(new PopupWindow.OnDismissListener()
        {
            @Override
            public void onDismiss()
            {
                addBookPopupBackground.setVisibility(View.GONE);
                duplicateBookEditText.getText().clear();
                ((TextView) (selectedBook.findViewById(R.id.book_name_textView))).setTextColor(getColorFromAttribute(activity, R.attr.textColor));
                selectedBook.setSelected(false);
                setActionButton(R.attr.TextActionInActiveColor, false);
            }
        });

        // Closing either library popup in any way ends the library selection and disables the
        // action buttons.
        this.renameLibraryPopUpWindow.setOnDismissListener(new PopupWindow.OnDismissListener()
        {
            @Override
            public void onDismiss()
            {
                addBookPopupBackground.setVisibility(View.GONE);
                renameLibraryEditText.getText().clear();
                selectedLibrary.setSelected(false);
                selectedIsLibrary = false;
                ((TextView) (selectedLibrary.findViewById(R.id.library_name))).setTextColor(getColorFromAttribute(activity, R.attr.textColor));
                setActionButton(R.attr.TextActionInActiveColor, false);
            }
        });

        this.duplicateLibraryPopUpWindow.setOnDismissListener(new PopupWindow.OnDismissListener()
        {
            @Override
            public void onDismiss()
            {
                addBookPopupBackground.setVisibility(View.GONE);
                DuplicateLibraryEditText.getText().clear();
                selectedLibrary.setSelected(false);
                selectedIsLibrary = false;
                ((TextView) (selectedLibrary.findViewById(R.id.library_name))).setTextColor(getColorFromAttribute(activity, R.attr.textColor));
                setActionButton(R.attr.TextActionInActiveColor, false);
            }
        });

        // The exit button leaves the panel through close(), the same path as the back press.
        this.exitLibraryButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                close();
            }
        });

        this.okRemoveBookButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // bookRemove() gets the row's tag, which is its book key. The row leaves its
                // parent list only if the service succeeds.
                if (getLibraryService().bookRemove(selectedBook.getTag().toString()))
                {

                    ((ViewGroup) selectedBook.getParent()).removeView(selectedBook);
                }
                else
                {
                    nonSelectionTextMessage.setVisibility(View.VISIBLE);
                    nonSelectionTextMessage.setText("Action can't be completed");
                    nonSelectionTextMessage.postDelayed(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            nonSelectionTextMessage.setVisibility(View.GONE);
                        }
                    }, 3000);
                }
                // The confirmation closes and the buttons are disabled in every outcome.
                sureRemoveBookMessageLayout.setVisibility(View.GONE);
                selectedBook.setSelected(false);
                setActionButton(R.attr.TextActionInActiveColor, false);

            }
        });

        // Cancelling hides the confirmation and clears the book highlight and the buttons.
        this.cancelRemoveBookButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                sureRemoveBookMessageLayout.setVisibility(View.GONE);
                ((TextView) (selectedBook.findViewById(R.id.book_name_textView))).setTextColor(getColorFromAttribute(activity, R.attr.textColor));
                selectedBook.setSelected(false);
                setActionButton(R.attr.TextActionInActiveColor, false);

            }
        });

        this.okRenameBookButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // An empty name shows its own message and skips every other check.
                if (!renameBookEditText.getText().toString().isEmpty())
                {
                    String newName = renameBookEditText.getText().toString();
                    String bookKey = "";

                    // The extension follows the selected book's type: '.mnote' for HW_BOOK and
                    // '.mbook' for PDF_BOOK. With parentLibraryKey 'L/' and the name 'Draft', a
                    // note becomes 'L/Draft.mnote'. Any other type leaves the key empty.
                    if (selectedBookType == BookTypeEnum.HW_BOOK)
                    {
                        bookKey = parentLibraryKey + newName + ".mnote";
                    }
                    else if (selectedBookType == BookTypeEnum.PDF_BOOK)
                    {
                        bookKey = parentLibraryKey + newName + ".mbook";
                    }

                    // Checks run in order: the selected book is on the shelf, the target key is
                    // taken, validateFileName(), then the rename.
                    if (getBookshelfService().bookExist(selectBookKey))
                    {
                        renameErrorMessageTextView.setVisibility(View.VISIBLE);
                        renameErrorMessageTextView.setText("The selected note is in bookshelf, please remove it from bookshelf first");
                        renameErrorMessageTextView.postDelayed(new Runnable()
                        {
                            @Override
                            public void run()
                            {
                                renameErrorMessageTextView.setVisibility(View.GONE);
                            }
                        }, 3000);
                    }
                    else if (getLibraryService().bookExist(bookKey))
                    {
                        renameErrorMessageTextView.setVisibility(View.VISIBLE);
                        renameErrorMessageTextView.setText("A note with the same name already exists");
                        renameErrorMessageTextView.postDelayed(new Runnable()
                        {
                            @Override
                            public void run()
                            {
                                renameErrorMessageTextView.setVisibility(View.GONE);
                            }
                        }, 3000);
                    }
                    else if (!getAndroidStringService().validateFileName(newName))
                    {
                        renameErrorMessageTextView.setVisibility(View.VISIBLE);
                        renameErrorMessageTextView.setText("You can not use '/' for names");
                        renameErrorMessageTextView.postDelayed(new Runnable()
                        {
                            @Override
                            public void run()
                            {
                                renameErrorMessageTextView.setVisibility(View.GONE);
                            }
                        }, 3000);
                    }
                    else if (getLibraryService().bookRename(bookKey, selectBookKey, newName))
                    {
                        ((TextView) (selectedBook.findViewById(R.id.book_name_textView))).setText(newName);
                        // bookRename() is called with the new key first and the old key second,
                        // the reverse of libraryRename(). On success the row shows the new name
                        // and its tag holds the new key, so later actions on this row use that
                        // key.
                        selectedBook.setTag(bookKey);
                        renameBookPopUpWindow.dismiss();
                        addBookPopupBackground.setVisibility(View.GONE);

                        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(renameBookEditText.getWindowToken(), 0);

                        ((TextView) (selectedBook.findViewById(R.id.book_name_textView))).setTextColor(getColorFromAttribute(activity, R.attr.textColor));
                        selectedBook.setSelected(false);
                        // The field is cleared only on success; a refused name stays in place for
                        // editing.
                        renameBookEditText.getText().clear();

                        setActionButton(R.attr.TextActionInActiveColor, false);

                    }
                    else
                    {
                        renameErrorMessageTextView.setVisibility(View.VISIBLE);
                        renameErrorMessageTextView.setText("Action can't be completed");
                        renameErrorMessageTextView.postDelayed(new Runnable()
                        {
                            @Override
                            public void run()
                            {
                                renameErrorMessageTextView.setVisibility(View.GONE);
                            }
                        }, 3000);
                    }
                }
                else
                {
                    renameErrorMessageTextView.setVisibility(View.VISIBLE);
                    renameErrorMessageTextView.setText("Please enter a name for the note");
                    renameErrorMessageTextView.postDelayed(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            renameErrorMessageTextView.setVisibility(View.GONE);
                        }
                    }, 3000);

                }
            }
        });

        // Cancelling closes the popup, hides the keyboard and clears the book selection.
        this.cancelRenameBookButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                renameBookPopUpWindow.dismiss();
                addBookPopupBackground.setVisibility(View.GONE);

                InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(renameBookEditText.getWindowToken(), 0);

                ((TextView) (selectedBook.findViewById(R.id.book_name_textView))).setTextColor(getColorFromAttribute(activity, R.attr.textColor));
                selectedBook.setSelected(false);
                renameBookEditText.getText().clear();
                setActionButton(R.attr.TextActionInActiveColor, false);

            }
        });

        this.okDuplicateBookButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (!duplicateBookEditText.getText().toString().isEmpty())
                {
                    String duplicateName = duplicateBookEditText.getText().toString();
                    String bookKey = "";
                    // This key only serves the collision check inside the same library;
                    // bookDuplicate() is given the plain name.
                    if (selectedBookType == BookTypeEnum.HW_BOOK)
                    {
                        bookKey = parentLibraryKey + duplicateName + ".mnote";
                    }
                    else if (selectedBookType == BookTypeEnum.PDF_BOOK)
                    {
                        bookKey = parentLibraryKey + duplicateName + ".mbook";
                    }

                    if (getLibraryService().bookExist(bookKey))
                    {
                        duplicateErrorMessageTextView.setVisibility(View.VISIBLE);
                        duplicateErrorMessageTextView.setText("A note with the same name already exists");
                        duplicateErrorMessageTextView.postDelayed(new Runnable()
                        {
                            @Override
                            public void run()
                            {
                                duplicateErrorMessageTextView.setVisibility(View.GONE);
                            }
                        }, 3000);
                    }
                    else if (!getAndroidStringService().validateFileName(duplicateName))
                    {
                        duplicateErrorMessageTextView.setVisibility(View.VISIBLE);
                        duplicateErrorMessageTextView.setText("You can not use '/' for names");
                        duplicateErrorMessageTextView.postDelayed(new Runnable()
                        {
                            @Override
                            public void run()
                            {
                                duplicateErrorMessageTextView.setVisibility(View.GONE);
                            }
                        }, 3000);
                    }
                    else
                    {
                        // A non-null BookView is the copy, and its row is appended to the same
                        // book list as the source row.
                        BookView bookView = getLibraryService().bookDuplicate(selectBookKey, duplicateName);
                        if (bookView != null)
                        {
                            ((LinearLayout) selectedBook.getParent()).addView(addBook(bookView));

                            duplicateBookPopUpWindow.dismiss();
                            addBookPopupBackground.setVisibility(View.GONE);
                            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(duplicateBookEditText.getWindowToken(), 0);
                            ((TextView) (selectedBook.findViewById(R.id.book_name_textView))).setTextColor(getColorFromAttribute(activity, R.attr.textColor));
                            selectedBook.setSelected(false);
                            duplicateBookEditText.getText().clear();
                            setActionButton(R.attr.TextActionInActiveColor, false);

                        }
                        else
                        {
                            duplicateErrorMessageTextView.setVisibility(View.VISIBLE);
                            duplicateErrorMessageTextView.setText("Action can't be completed");
                            duplicateErrorMessageTextView.postDelayed(new Runnable()
                            {
                                @Override
                                public void run()
                                {
                                    duplicateErrorMessageTextView.setVisibility(View.GONE);
                                }
                            }, 3000);
                        }
                    }
                }
                else
                {
                    duplicateErrorMessageTextView.setVisibility(View.VISIBLE);
                    duplicateErrorMessageTextView.setText("Please enter a name for the book");
                    duplicateErrorMessageTextView.postDelayed(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            duplicateErrorMessageTextView.setVisibility(View.GONE);
                        }
                    }, 3000);

                }

            }
        });

        // Cancelling closes the popup, hides the keyboard and clears the book selection.
        this.cancelDuplicateBookButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                duplicateBookPopUpWindow.dismiss();
                addBookPopupBackground.setVisibility(View.GONE);
                InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(duplicateBookEditText.getWindowToken(), 0);
                ((TextView) (selectedBook.findViewById(R.id.book_name_textView))).setTextColor(getColorFromAttribute(activity, R.attr.textColor));
                selectedBook.setSelected(false);
                duplicateBookEditText.getText().clear();
                setActionButton(R.attr.TextActionInActiveColor, false);

            }
        });
    }

    /**
     * Called after data changes; it refills both lists through show().
     */
    public void onDataLoaded()
    {
        show();
    }

    public void show()
    {
        // The library list is filled before the bookshelf row.
        populateLibrary();
        populateBookshelf();
    }

    /**
     * Rebuilds the library list from scratch. Every row is recreated from libraryViews(), so row
     * tags and listeners match the service's current keys, and each library's book rows are
     * appended to that row's own book_list.
     */
    public void populateLibrary()
    {
        itemLibraryLayout.removeAllViews();
        LibraryView[] libraryViews = getLibraryService().libraryViews();
        for (LibraryView libraryView : libraryViews)
        {
            View libraryItem = addLibrary(libraryView);

            // The General key is recorded for any listed library named exactly 'General'.
            if (libraryView.getName().equals("General"))
            {
                generalLibraryKey = libraryView.getKey();
                debug("////general library key " + libraryView.getKey());
            }
            BookView[] bookViews = libraryView.getBookViews();
            for (BookView bookView : bookViews)
            {
                ((LinearLayout) (libraryItem.findViewById(R.id.book_list))).addView(addBook(bookView));
                debug("///////////bookViewName " + bookView.getName());
            }
        }
    }

    /**
     * Replaces every shelf row with rows built from the bookshelf service, in the order
     * bookViews() returns.
     */
    public void populateBookshelf()
    {
        shelfBookLayout.removeAllViews();
        BookView[] bookViews = getBookshelfService().bookViews();
        for (BookView bookView : bookViews)
        {
            addBookToBookshelf(bookView);
        }
    }

    /**
     * Creates one shelf row and appends it to shelfBookLayout. Its tag holds the book key, so the
     * shelf drag handling can take the book off the shelf by key.
     */
    public void addBookToBookshelf(BookView bookView)
    {
        View bookItem = ((LayoutInflater) activity.getBaseContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.item_list_bookshelf, null);
        TextView name = bookItem.findViewById(R.id.bookshelf_name_textView);
        name.setText(bookView.getName());

        ImageView imageView = bookItem.findViewById(R.id.bookshelf_icon);
        // The icon depends on the theme flag and the book type; any type other than HW_BOOK gets
        // the PDF icon.
        if (ThemeUtils.GRAPHIC)
        {
            if (bookView.getBookType() == BookTypeEnum.HW_BOOK)
            {
                imageView.setImageResource(R.drawable.book_note_shelf);
                debug("//////////////NOTE to shelf");
            }
            else
            {
                imageView.setImageResource(R.drawable.book_pdf_shelf);
                debug("////////////////PDF to shelf");
            }
        }
        else
        {
            if (bookView.getBookType() == BookTypeEnum.HW_BOOK)
            {
                imageView.setImageResource(R.drawable.closed_book4_2);
                debug("//////////////NOTE to shelf");
            }
            else
            {
                imageView.setImageResource(R.drawable.non_graphic_black_pdf_closed_book_2);
                debug("////////////////PDF to shelf");
            }
        }

        bookItem.setTag(bookView.getKey());
        // Shelf rows use bookShelfTouchListener, whose drags take books off the shelf, instead of
        // the library rows' MyTouchListener.
        bookItem.setOnTouchListener(new bookShelfTouchListener());
        shelfBookLayout.addView(bookItem);
    }

    /**
     * Deletes the selected library through the service by its key and removes its row only on
     * success; the confirmation panel closes either way. Callers check for shelved books first.
     */
    public void removeLibrary()
    {
        if (getLibraryService().libraryRemove(selectedLibrary.getTag().toString()))
        {
            ((ViewGroup) selectedLibrary.getParent()).removeView(selectedLibrary);
        }
        else
        {
            nonSelectionTextMessage.setVisibility(View.VISIBLE);
            nonSelectionTextMessage.setText("Action can't be completed");
            nonSelectionTextMessage.postDelayed(new Runnable()
            {
                @Override
                public void run()
                {
                    nonSelectionTextMessage.setVisibility(View.GONE);
                }
            }, 2500);
        }
        sureRemoveLibraryMessageLayout.setVisibility(View.GONE);
    }

    /**
     * Inflates one library row, tags the row, its name view, add button and book list with the
     * library key, appends it to itemLibraryLayout and returns it so callers can fill its book
     * list. Each call also reinstalls the listeners on the shared add-book popup controls; those
     * listeners read the selection from fields, so the latest set serves every library.
     */
    public View addLibrary(final LibraryView libraryView)
    {
        // Inflated with the list as parent but attachToRoot false, so layout params come from
        // itemLibraryLayout and the row is attached explicitly below.
        final View libraryItem = ((LayoutInflater) activity.getBaseContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.item_list_library, itemLibraryLayout, false);
        Button addBookButton = libraryItem.findViewById(R.id.add_book);
        final TextView libraryNameTextView = libraryItem.findViewById(R.id.library_name);
        final LinearLayout bookList = libraryItem.findViewById(R.id.book_list);

        libraryItem.setTag(libraryView.getKey());
        libraryNameTextView.setText(libraryView.getName());
        libraryNameTextView.setTag(libraryView.getKey());

        addBookButton.setTag(libraryView.getKey());
        bookList.setTag(libraryView.getKey());
        // Each book list is a drop target for moving books between libraries.
        bookList.setOnDragListener(new libraryDragListener());

        views.add(libraryItem);

        itemLibraryLayout.addView(libraryItem);

        addBookButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The add-book button makes its library the selection, so the popup's confirm
                // handler adds the book under this library's key. Setting the switch to off runs
                // its listener when it was on, hiding the PDF list and shrinking the popup.
                addBookPopupWindow.showAtLocation(menuLibraryLayout, Gravity.CENTER, 0, 0);
                addBookPopupBackground.setVisibility(View.VISIBLE);
                selectedLibrary = libraryItem;
                selectedLibrary.setTag(libraryNameTextView.getTag());
                selectedLibraryName = libraryNameTextView;
                enablePDFSwitch.setChecked(false);
            }
        });

        // The switch decides between a handwritten note and a PDF book and resizes the popup to
        // match.
        enablePDFSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                // Off: hides the refresh button, the PDF list, the empty message and the overlay,
                // restores the popup's base width and height from the dimens, and lets a name be
                // typed.
                if (!isChecked)
                {
                    refreshPdfList.setVisibility(View.GONE);
                    pdfListContainer.setVisibility(View.GONE);
                    emptyPdfTextMessage.setVisibility(View.GONE);
                    pdfDimContainer.setVisibility(View.GONE);

                    addBookPopupWindow.update(dpToPx((int) activity.getResources().getDimension(R.dimen.popup_add_book_size)), dpToPx((int) activity.getResources().getDimension(R.dimen.popup_add_book_height)));

                    bookNameEditText.setEnabled(true);
                }
                else
                {
                    // On: the name is cleared and stays disabled until a PDF is picked, which then
                    // fills it in. With PDFs found, the popup grows to the full screen height to
                    // fit the list.
                    bookNameEditText.getText().clear();
                    if (LibraryHelper.this.pdfNames != null)
                    {
                        LibraryHelper.this.refreshPdfList.setVisibility(View.VISIBLE);

                    }

                    if (LibraryHelper.this.pdfNames.length != 0)
                    {
                        LibraryHelper.this.pdfListContainer.setVisibility(View.VISIBLE);

                        // Without the PDF feature the overlay covers the list, and its button
                        // starts the purchase flow.
                        if (!activity.isHasPdfFeature())
                        {
                            LibraryHelper.this.pdfDimContainer.setVisibility(View.VISIBLE);
                        }

                        LibraryHelper.this.bookNameEditText.setEnabled(false);

                        addBookPopupWindow.update(dpToPx((int) activity.getResources().getDimension(R.dimen.popup_add_book_size)), activity.getScreenHeight());

                        RelativeLayout.LayoutParams b = (RelativeLayout.LayoutParams) exitAddBookPopUpButton.getLayoutParams();
                    }
                    else
                    {
                        // With an empty scan only the empty message is shown, and the popup keeps
                        // its base size.
                        LibraryHelper.this.emptyPdfTextMessage.setVisibility(View.VISIBLE);
                        // With no PDF to pick, no name can be given either.
                        LibraryHelper.this.bookNameEditText.setEnabled(false);

                        RelativeLayout.LayoutParams b = (RelativeLayout.LayoutParams) exitAddBookPopUpButton.getLayoutParams();
                    }
                }
            }
        });

        // Rescans storage and replaces the list adapter; the fade is visual only.
        refreshPdfList.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                v.startAnimation(AnimationUtils.loadAnimation(activity.getApplicationContext(), R.anim.fade_in));
                loadPdfList();
            }
        });

        // The confirm button of the add-book popup. With the switch off it adds a handwritten note
        // ending in '.mnote'; with it on it adds a PDF book ending in '.mbook' tied to the picked
        // file. Both cases check an empty name, an existing key in the selected library,
        // validateFileName() and then the service call.
        exitAddBookPopUpButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (!bookNameEditText.getText().toString().isEmpty())
                {
                    String bookName = bookNameEditText.getText().toString();

                    if (!enablePDFSwitch.isChecked())
                    {
                        // The key is the selected library's tag plus the name and extension;
                        // library key 'L/' with the name 'Ideas' is checked as 'L/Ideas.mnote'.
                        if (getLibraryService().bookExist(LibraryHelper.this.selectedLibrary.getTag().toString() + bookName + ".mnote"))
                        {
                            addBookErrorMessageTextView.setVisibility(View.VISIBLE);
                            addBookErrorMessageTextView.setText("A note with the same name already exists");
                            addBookErrorMessageTextView.postDelayed(new Runnable()
                            {
                                @Override
                                public void run()
                                {
                                    addBookErrorMessageTextView.setVisibility(View.GONE);
                                }
                            }, 2500);
                        }
                        else if (!getAndroidStringService().validateFileName(bookName))
                        {
                            addBookErrorMessageTextView.setVisibility(View.VISIBLE);
                            addBookErrorMessageTextView.setText("You can not use '/' for names");
                            addBookErrorMessageTextView.postDelayed(new Runnable()
                            {
                                @Override
                                public void run()
                                {
                                    addBookErrorMessageTextView.setVisibility(View.GONE);
                                }
                            }, 2500);
                        }
                        else
                        {
                            // bookAdd() takes the library key and the file name with its
                            // extension. A null result keeps the popup open with a 2.5-second
                            // error.
                            BookView bookView = getLibraryService().bookAdd(selectedLibrary.getTag().toString(), bookName + ".mnote");
                            if (bookView != null)
                            {
                                ((LinearLayout) (selectedLibrary.findViewById(R.id.book_list))).addView(addBook(bookView));
                                bookNameEditText.getText().clear();
                                addBookPopupWindow.dismiss();
                                addBookPopupBackground.setVisibility(View.GONE);
                            }
                            else
                            {
                                addBookErrorMessageTextView.setVisibility(View.VISIBLE);
                                addBookErrorMessageTextView.setText("Action can't be completed");
                                addBookErrorMessageTextView.postDelayed(new Runnable()
                                {
                                    @Override
                                    public void run()
                                    {
                                        addBookErrorMessageTextView.setVisibility(View.GONE);
                                    }
                                }, 2500);
                            }
                        }
                    }
                    else
                    {

                        // Same collision check with the '.mbook' extension used for PDF books.
                        if (getLibraryService().bookExist(LibraryHelper.this.selectedLibrary.getTag().toString() + bookName + ".mbook"))
                        {
                            addBookErrorMessageTextView.setVisibility(View.VISIBLE);
                            addBookErrorMessageTextView.setText("A note with the same name already exists");
                            addBookErrorMessageTextView.postDelayed(new Runnable()
                            {
                                @Override
                                public void run()
                                {
                                    addBookErrorMessageTextView.setVisibility(View.GONE);
                                }
                            }, 2500);
                        }
                        else if (!getAndroidStringService().validateFileName(bookName))
                        {
                            addBookErrorMessageTextView.setVisibility(View.VISIBLE);
                            addBookErrorMessageTextView.setText("You can not use '/' for names");
                            addBookErrorMessageTextView.postDelayed(new Runnable()
                            {
                                @Override
                                public void run()
                                {
                                    addBookErrorMessageTextView.setVisibility(View.GONE);
                                }
                            }, 2500);
                        }
                        else
                        {
                            // The PDF path comes from fileMap using the name chosen in the list.
                            BookView bookView = getLibraryService().pdfBookAdd(LibraryHelper.this.selectedLibrary.getTag().toString(), bookName + ".mbook", fileMap.get(pdfNameSelected).getAbsolutePath());
                            if (bookView != null)
                            {
                                ((LinearLayout) (selectedLibrary.findViewById(R.id.book_list))).addView(addBook(bookView));
                                bookNameEditText.getText().clear();
                                addBookPopupWindow.dismiss();
                                addBookPopupBackground.setVisibility(View.GONE);
                            }
                            else
                            {
                                addBookErrorMessageTextView.setVisibility(View.VISIBLE);
                                addBookErrorMessageTextView.setText("Action can't be completed");
                                addBookErrorMessageTextView.postDelayed(new Runnable()
                                {
                                    @Override
                                    public void run()
                                    {
                                        addBookErrorMessageTextView.setVisibility(View.GONE);
                                    }
                                }, 2500);
                            }
                        }
                    }

                }
                else
                {
                    // An empty name is refused before any other check, in both modes.
                    addBookErrorMessageTextView.setVisibility(View.VISIBLE);
                    addBookErrorMessageTextView.setText("Please enter a name for the note");
                    addBookErrorMessageTextView.postDelayed(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            addBookErrorMessageTextView.setVisibility(View.GONE);

                        }
                    }, 2500);
                }

            }
        });
        // Cancel only dismisses; the dismiss listener clears the name and hides the background.
        cancelAddBookPopUpButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                addBookPopupWindow.dismiss();
            }
        });

        // Toggles selection of this library. Any selected book loses its highlight first, and a
        // click on the 'General' name does nothing beyond that.
        libraryNameTextView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (selectedBook != null)
                {
                    selectedBook.setSelected(false);

                    ((TextView) (selectedBook.findViewById(R.id.book_name_textView))).setTextColor(getColorFromAttribute(activity, R.attr.textColor));
                }

                if (!libraryNameTextView.getText().equals("General"))
                {
                    if (selectedLibrary != null)
                    {
                        // A different library, compared by its displayed name, loses its highlight
                        // and selection first.
                        if (!((TextView) (selectedLibrary.findViewById(R.id.library_name))).getText().equals(libraryNameTextView.getText()))
                        {
                            ((TextView) (selectedLibrary.findViewById(R.id.library_name))).setTextColor(getColorFromAttribute(activity, R.attr.textColor));
                            selectedLibrary.setSelected(false);
                            selectedIsLibrary = false;
                        }
                    }

                    // Toggling means a second click on the same name deselects it and disables the
                    // action buttons.
                    libraryItem.setSelected(!libraryItem.isSelected());

                    if (libraryItem.isSelected())
                    {
                        libraryNameTextView.setTextColor(getColorFromAttribute(activity, R.attr.TextActionActiveColor));
                        selectedIsLibrary = true;
                        selectedLibrary = libraryItem;
                        selectedLibrary.setSelected(true);
                        // The tag is set back to this library's key, held on the name view since
                        // addLibrary().
                        selectedLibrary.setTag(libraryNameTextView.getTag());
                        setActionButton(R.attr.TextActionActiveColor, true);
                    }
                    else
                    {
                        libraryNameTextView.setTextColor(getColorFromAttribute(activity, R.attr.textColor));
                        setActionButton(R.attr.TextActionInActiveColor, false);
                        selectedLibrary.setSelected(false);
                        selectedIsLibrary = false;
                    }
                }
            }
        });

        return libraryItem;
    }

    /**
     * Builds a book row for a library list without attaching it; callers add it to a book list.
     * The tag holds the book key, which MyTouchListener matches against the service's BookViews to
     * find the parent library.
     */
    public View addBook(final BookView bookView)
    {

        // Inflated with a null parent, so any layout_ attributes on the layout's root are not
        // applied.
        final View bookItem = ((LayoutInflater) activity.getBaseContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.item_list_book, null);
        TextView name = bookItem.findViewById(R.id.book_name_textView);
        name.setText(bookView.getName());

        ImageView imageView = bookItem.findViewById(R.id.book_icon);
        // The same theme flag and type rule as shelf rows choose the icon, with closed-book images
        // for the list.
        if (ThemeUtils.GRAPHIC)
        {
            if (bookView.getBookType() == BookTypeEnum.HW_BOOK)
            {
                imageView.setImageResource(R.drawable.book_note_closed);
            }
            else
            {
                imageView.setImageResource(R.drawable.book_pdf_closed);
            }
        }
        else
        {
            if (bookView.getBookType() == BookTypeEnum.HW_BOOK)
            {
                imageView.setImageResource(R.drawable.closed_book4_2);
            }
            else
            {
                imageView.setImageResource(R.drawable.non_graphic_black_pdf_closed_book_2);
            }
        }

        bookItem.setTag(bookView.getKey());
        bookItem.setOnTouchListener(new MyTouchListener());

        return bookItem;
    }

    /**
     * Creates the add-book popup, focusable so its text field can take input, and stores its
     * controls in fields. Their listeners are installed later in load() and addLibrary().
     */
    public PopupWindow addBookPopupWindowBuilder()
    {
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(activity.LAYOUT_INFLATER_SERVICE);
        View popupView = inflater.inflate(R.layout.popup_add_book, null);

        PopupWindow popupWindow = new PopupWindow(popupView, dpToPx((int) activity.getResources().getDimension(R.dimen.popup_add_book_size)), dpToPx((int) activity.getResources().getDimension(R.dimen.popup_add_book_height)), true);
        // Giving the focusable popup a background drawable, here fully transparent, lets an
        // outside tap dismiss it.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));

        this.bookNameEditText = popupView.findViewById(R.id.book_name_edittext);
        this.enablePDFSwitch = popupView.findViewById(R.id.enable_pdf_switch);
        this.refreshPdfList = popupView.findViewById(R.id.refresh_pdf_list);
        this.pdfListContainer = popupView.findViewById(R.id.pdf_list_container);
        this.pdfList = popupView.findViewById(R.id.pdf_list);
        this.emptyPdfTextMessage = popupView.findViewById(R.id.empty_pdf_list_text);
        this.exitAddBookPopUpButton = popupView.findViewById(R.id.exit_add_book_popup_button);
        this.cancelAddBookPopUpButton = popupView.findViewById(R.id.cancel_add_book_popup_button);
        this.addBookErrorMessageTextView = popupView.findViewById(R.id.message_box_warning_textview);
        this.exitPdfDimButton = (Button) popupView.findViewById(R.id.exit_add_book_popup_pdf_text_container_button);
        this.pdfDimContainer = (ScrollView) popupView.findViewById(R.id.add_book_popup_pdf_text_container);

        TextView purchaseTextView = (TextView) popupView.findViewById(R.id.enable_pdf_text);
        // Appends a small superscript '*pro' mark in colour to the switch label's existing text.
        purchaseTextView.setText(Html.fromHtml(purchaseTextView.getText() + "<font color='#2eb2ef'><sup><small><i>*pro</i></small></sup></font>"));

        return popupWindow;
    }

    /**
     * The name popups share one layout shape: a title, a name field, ok and cancel buttons and a
     * warning line, all found by the same ids. Each builder sets its own title and stores the
     * controls in its own fields.
     */
    public PopupWindow addLibraryPopUpWindowBuilder()
    {
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(activity.LAYOUT_INFLATER_SERVICE);
        View popupView = inflater.inflate(R.layout.popup_add_library, null);

        PopupWindow popupWindow = new PopupWindow(popupView, dpToPx((int) activity.getResources().getDimension(R.dimen.popup_edit_text_book_width)), dpToPx((int) activity.getResources().getDimension(R.dimen.popup_edit_text_book_height)), true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));

        TextView title = popupView.findViewById(R.id.title_text);
        title.setText("Library name");

        this.okAddLibraryButton = popupView.findViewById(R.id.exit_name_popup_button);
        this.cancelAddLibraryButton = popupView.findViewById(R.id.cancel_name_popup_button);
        this.libraryNameEditText = popupView.findViewById(R.id.name_edittext);
        this.addLibraryErrorMessageTextView = popupView.findViewById(R.id.message_box_warning_textview);

        return popupWindow;
    }

    /**
     * Builds the rename-note popup; its ok button is handled by okRenameBookButton's listener in
     * load().
     */
    public PopupWindow renameBookPopUpWindowBuilder()
    {
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(activity.LAYOUT_INFLATER_SERVICE);
        View popupView = inflater.inflate(R.layout.popup_rename_book, null);

        PopupWindow popupWindow = new PopupWindow(popupView, dpToPx((int) activity.getResources().getDimension(R.dimen.popup_edit_text_book_width)), dpToPx((int) activity.getResources().getDimension(R.dimen.popup_edit_text_book_height)), true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));

        TextView title = popupView.findViewById(R.id.title_text);
        title.setText("Rename Note To");
        this.okRenameBookButton = popupView.findViewById(R.id.exit_name_popup_button);
        this.cancelRenameBookButton = popupView.findViewById(R.id.cancel_name_popup_button);
        this.renameBookEditText = popupView.findViewById(R.id.name_edittext);
        this.renameErrorMessageTextView = popupView.findViewById(R.id.message_box_warning_textview);

        return popupWindow;
    }

    /**
     * Builds the rename-library popup, handled by the listeners on okRenameLibraryButton and
     * cancelRenameLibraryButton.
     */
    public PopupWindow renameLibraryPopUpWindowBuilder()
    {
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(activity.LAYOUT_INFLATER_SERVICE);
        View popupView = inflater.inflate(R.layout.popup_rename_library, null);

        PopupWindow popupWindow = new PopupWindow(popupView, dpToPx((int) activity.getResources().getDimension(R.dimen.popup_edit_text_book_width)), dpToPx((int) activity.getResources().getDimension(R.dimen.popup_edit_text_book_height)), true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));

        TextView title = popupView.findViewById(R.id.title_text);
        title.setText("Rename Library To");
        this.okRenameLibraryButton = popupView.findViewById(R.id.exit_name_popup_button);
        this.cancelRenameLibraryButton = popupView.findViewById(R.id.cancel_name_popup_button);
        this.renameLibraryEditText = popupView.findViewById(R.id.name_edittext);
        this.renameLibraryErrorMessageTextView = popupView.findViewById(R.id.message_box_warning_textview);

        return popupWindow;
    }

    /**
     * Builds the duplicate-note popup, handled by okDuplicateBookButton and
     * cancelDuplicateBookButton.
     */
    public PopupWindow duplicateBookPopUpWindowBuilder()
    {
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(activity.LAYOUT_INFLATER_SERVICE);
        View popupView = inflater.inflate(R.layout.popup_duplicate_book, null);

        PopupWindow popupWindow = new PopupWindow(popupView, dpToPx((int) activity.getResources().getDimension(R.dimen.popup_edit_text_book_width)), dpToPx((int) activity.getResources().getDimension(R.dimen.popup_edit_text_book_height)), true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));

        TextView title = popupView.findViewById(R.id.title_text);
        title.setText("Duplicated Note Name");

        this.okDuplicateBookButton = popupView.findViewById(R.id.exit_name_popup_button);
        this.cancelDuplicateBookButton = popupView.findViewById(R.id.cancel_name_popup_button);
        this.duplicateBookEditText = popupView.findViewById(R.id.name_edittext);
        this.duplicateErrorMessageTextView = popupView.findViewById(R.id.message_box_warning_textview);

        return popupWindow;
    }

    /**
     * Builds the duplicate-library popup; note the capitalised field name DuplicateLibraryEditText
     * used by its handlers.
     */
    public PopupWindow duplicateLibraryPopUpWindowBuilder()
    {
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(activity.LAYOUT_INFLATER_SERVICE);
        View popupView = inflater.inflate(R.layout.popup_duplicate_library, null);

        PopupWindow popupWindow = new PopupWindow(popupView, dpToPx((int) activity.getResources().getDimension(R.dimen.popup_edit_text_book_width)), dpToPx((int) activity.getResources().getDimension(R.dimen.popup_edit_text_book_height)), true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));

        TextView title = popupView.findViewById(R.id.title_text);
        title.setText("Duplicated Library Name");

        this.okDuplicateLibraryButton = popupView.findViewById(R.id.exit_name_popup_button);
        this.cancelDuplicateLibraryButton = popupView.findViewById(R.id.cancel_name_popup_button);
        this.DuplicateLibraryEditText = popupView.findViewById(R.id.name_edittext);
        this.duplicateLibraryErrorMessageTextView = popupView.findViewById(R.id.message_box_warning_textview);

        return popupWindow;
    }

    public int dpToPx(int dp)
    {
        return dp;
    }

    /**
     * Rescans storage, then gives the list a new adapter over the sorted names, keeping the list
     * hidden while this runs. The click listener marks the picked row, stores its key in
     * pdfNameSelected and proposes a book name.
     */
    public void loadPdfList()
    {
        pdfList.setVisibility(View.GONE);

        loadPdfBooks();

        pdfList.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        this.pdfListAdapter = new PDFListAdapter(activity, this.pdfNames, R.layout.item_list_pdf);
        pdfList.setAdapter(this.pdfListAdapter);
        pdfList.setVisibility(View.VISIBLE);

        this.pdfListAdapter.setClickListener(new PDFListAdapter.ItemClickListener()
        {
            @Override
            public void onItemClick(View view, int position)
            {
                LibraryHelper.this.pdfListAdapter.setPosition(position);
                LibraryHelper.this.pdfList.scrollToPosition(position);
                LibraryHelper.this.pdfListAdapter.notifyDataSetChanged();
                LibraryHelper.this.pdfNameSelected = LibraryHelper.this.pdfListAdapter.getItem(position);
                // The name field becomes editable only once a file is picked.
                LibraryHelper.this.bookNameEditText.setEnabled(true);

                LibraryHelper.this.bookNameEditText.requestFocus();

                // Suggests the file's base name, so 'Docs/x/report.pdf' gives 'report' with
                // surrounding spaces trimmed; the user can still edit it.
                LibraryHelper.this.bookNameEditText.setText(FilenameUtils.getBaseName(LibraryHelper.this.pdfNameSelected).trim(), TextView.BufferType.EDITABLE);
            }
        });
    }

    /**
     * Scans external storage through getfile() into fileMap and sets pdfNames to its keys in
     * natural string order. For example 'B/a.pdf' sorts before 'a.pdf', because uppercase letters
     * come first.
     */
    public String[] loadPdfBooks()
    {
        // The scan starts at the root of external storage, so its time grows with the number of
        // files there.
        File filepath = new File(Environment.getExternalStorageDirectory().getAbsolutePath());
        this.getfile(filepath);

        ArrayList<String> arrayList = new ArrayList<String>(fileMap.keySet());
        Collections.sort(arrayList);
        pdfNames = arrayList.toArray(new String[this.fileMap.size()]);
        return this.pdfNames;
    }

    /**
     * Walks dir depth first, recursing into folders and adding each file whose name ends in '.pdf'
     * to fileMap. listFiles() returns null for a folder it cannot list, and such a folder is
     * skipped. The match is case-sensitive, so a name ending in '.PDF' is not taken.
     */
    public ArrayList<File> getfile(File dir)
    {
        File listFile[] = dir.listFiles();
        if (listFile != null && listFile.length > 0)
        {
            for (int i = 0; i < listFile.length; i++)
            {
                if (listFile[i].isDirectory())
                {
                    getfile(listFile[i]);
                }
                else
                {
                    if (listFile[i].getName().endsWith(".pdf"))
                    {
                        // Key the PDF by up to two parent folder names plus its file name
                        String name;
                        File file = listFile[i];
                        // A folder named '0' ends the prefix. Under a root '.../0',
                        // '.../0/Download/a.pdf' becomes 'Download/a.pdf', '.../0/Docs/x/b.pdf'
                        // becomes 'Docs/x/b.pdf', '.../0/c.pdf' becomes 'c.pdf', and
                        // '.../0/A/B/C/d.pdf' becomes 'B/C/d.pdf'.
                        if (file.getParentFile() != null && !file.getParentFile().getName().equals("0"))
                        {
                            if (file.getParentFile().getParentFile() != null && !file.getParentFile().getParentFile().getName().equals("0"))
                            {
                                name = file.getParentFile().getParentFile().getName() + File.separator + file.getParentFile().getName() + File.separator + file.getName();
                            }
                            else
                            {
                                name = file.getParentFile().getName() + File.separator + file.getName();
                            }
                        }
                        else
                        {
                            name = file.getName();
                        }
                        // When two files give the same key, the first one found is kept; entries
                        // also stay from earlier scans.
                        if (!this.fileMap.containsKey(name))
                        {
                            this.fileMap.put(name, file);
                        }
                    }
                }
            }
        }
        return fileList;
    }


    /**
     * Gives the four action buttons one colour from the theme attribute and one enabled state.
     * Callers pair TextActionActiveColor with true and TextActionInActiveColor with false.
     */
    public void setActionButton(int attr, boolean shouldEnabled)
    {
        setButtonTintColor(removeButton, getColorFromAttribute(activity, attr));
        setButtonTintColor(renameButton, getColorFromAttribute(activity, attr));
        setButtonTintColor(duplicateButton, getColorFromAttribute(activity, attr));
        setButtonTintColor(exportButton, getColorFromAttribute(activity, attr));

        removeButton.setEnabled(shouldEnabled);
        renameButton.setEnabled(shouldEnabled);
        duplicateButton.setEnabled(shouldEnabled);
        exportButton.setEnabled(shouldEnabled);
    }

    /**
     * Drag listener for the area around the shelf, attached by bookShelfTouchListener. A shelf row
     * dropped on this area stays. When the drag ends anywhere else the book is taken off the
     * shelf, unless it is the last one there.
     */
    class shelfDragListener implements View.OnDragListener
    {
        boolean dropInsideShelf;
        View view;
        boolean bookRemoved;

        @Override
        public boolean onDrag(View v, DragEvent event)
        {
            debug("//////////////shelfDrag onDrag");
            // Reads the dragged row from draggedView rather than from the event's local state.
            this.view = LibraryHelper.this.draggedView;
            int action = event.getAction();

            switch (action)
            {

                case DragEvent.ACTION_DRAG_STARTED:
                    debug("//////////////shelfDrag start");
                    // The flags are reset at each drag start, because one instance can serve
                    // several drags.
                    this.dropInsideShelf = false;
                    this.bookRemoved = false;
                    break;
                case DragEvent.ACTION_DRAG_ENTERED:
                    break;
                case DragEvent.ACTION_DRAG_EXITED:
                    break;
                case DragEvent.ACTION_DROP:
                    debug("//////////////shelfDrag drop");

                    // A drop on this area keeps the book on the shelf and shows its row again.
                    this.dropInsideShelf = true;
                    ViewGroup owner = (ViewGroup) view.getParent();
                    RelativeLayout container = (RelativeLayout) v; // the container
                    debug("//////////////bookShelfTouchListner inside rect");
                    view.setVisibility(View.VISIBLE);
                    break;
                case DragEvent.ACTION_DRAG_ENDED:
                    debug("//////////////shelfDrag end");
                    // ACTION_DRAG_ENDED comes after the drop, so dropInsideShelf is already known
                    // here.
                    if (!this.dropInsideShelf)
                    {

                        debug("//////////////bookShelfTouchListner outside rect");

                        // A bookSize() of 1 means the dragged book is the only one on the shelf,
                        // so it is kept and shown again.
                        if (getBookshelfService().bookSize() == 1)
                        {
                            nonSelectionTextMessage.setVisibility(View.VISIBLE);
                            nonSelectionTextMessage.setText("You should have at least one note in the bookshelf");
                            nonSelectionTextMessage.postDelayed(new Runnable()
                            {
                                @Override
                                public void run()
                                {
                                    nonSelectionTextMessage.setVisibility(View.GONE);
                                }
                            }, 3000);
                            debug("//////////////bookShelfTouchListner last one");
                            view.setVisibility(View.VISIBLE);
                        }
                        else
                        {
                            // bookUnshelf() takes the book key from the row's tag, and the row is
                            // removed only when it returns true.
                            bookRemoved = getBookshelfService().bookUnshelf(view.getTag().toString());
                            if (bookRemoved)
                            {
                                shelfBookLayout.removeView(this.view);
                                debug("//////////////bookShelfTouchListner book remove");
                            }
                            else
                            {
                                debug("//////////////bookShelfTouchListner action can not");
                                nonSelectionTextMessage.setVisibility(View.VISIBLE);
                                nonSelectionTextMessage.setText("Action can't be completed");
                                nonSelectionTextMessage.postDelayed(new Runnable()
                                {
                                    @Override
                                    public void run()
                                    {
                                        nonSelectionTextMessage.setVisibility(View.GONE);
                                    }
                                }, 3000);

                            }
                        }
                    }
                    // Unless the row was removed, it is made visible again, undoing the hide done
                    // when the drag started.
                    if (!this.bookRemoved)
                    {
                        view.setVisibility(View.VISIBLE);
                    }
                    break;
            }
            return true;
        }
    }

    /**
     * Drop target on each library's book list. Dropping a library book row on another library's
     * list moves the book there, while drops of shelf rows are ignored.
     */
    class libraryDragListener implements View.OnDragListener
    {
        boolean dropped = false;

        @Override
        public boolean onDrag(View v, DragEvent event)
        {
            int action = event.getAction();

            switch (action)
            {

                case DragEvent.ACTION_DRAG_STARTED:

                    // At drag start the selected book is deselected and the dragged row hidden, so
                    // the shadow stands in for it.
                    if (selectedBook != null)
                    {
                        draggedView.setVisibility(View.INVISIBLE);
                        selectedBook.setSelected(false);
                        ((TextView) (selectedBook.findViewById(R.id.book_name_textView))).setTextColor(getColorFromAttribute(activity, R.attr.textColor));
                        setActionButton(R.attr.TextActionInActiveColor, false);
                    }
                    break;
                case DragEvent.ACTION_DRAG_ENTERED:
                    break;
                case DragEvent.ACTION_DRAG_EXITED:
                    break;
                case DragEvent.ACTION_DROP:
                    debug("//////////////libraryDragListner drop");
                    dropped = true;

                    View draggedBook = LibraryHelper.this.draggedView;
                    String draggedBookKey = draggedBook.getTag().toString();

                    // The target list's tag is its library key, set in addLibrary().
                    LinearLayout targetBookList = (LinearLayout) v; // the container
                    final String dropedLibraryKey = targetBookList.getTag().toString();

                    debug("//////////////libraryDragListner droped libraryKey " + dropedLibraryKey);
                    debug("//////////////libraryDragListner droped layout " + draggedBook.getParent());

                    // A dragged row whose parent is the shelf row came from the bookshelf and is
                    // not moved.
                    if (!draggedBook.getParent().equals(shelfBookLayout))
                    {

                        // In the same library nothing moves, and the row is shown again.
                        if (!parentLibraryKey.equals(dropedLibraryKey))
                        {
                            debug("//////////////libraryDragListner drop in different library");
                            debug("//////////////libraryDragListner parentLibraryKey " + parentLibraryKey);

                            debug("//////////bookName " + getAndroidStringService().fileFullName(selectBookKey));

                            // A book on the shelf cannot move. Nor can one whose file name already
                            // exists in the target, checked as the target key plus fileFullName()
                            // of the book key.
                            if (getBookshelfService().bookExist(selectBookKey))
                            {
                                nonSelectionTextMessage.setVisibility(View.VISIBLE);
                                nonSelectionTextMessage.setText("The selected note is in bookshelf, please remove it from bookshelf first");
                                nonSelectionTextMessage.postDelayed(new Runnable()
                                {
                                    @Override
                                    public void run()
                                    {
                                        nonSelectionTextMessage.setVisibility(View.GONE);
                                    }
                                }, 3000);
                            }
                            else if (getLibraryService().bookExist(dropedLibraryKey + getAndroidStringService().fileFullName(selectBookKey)))
                            {
                                nonSelectionTextMessage.setVisibility(View.VISIBLE);
                                nonSelectionTextMessage.setText("A note with the same name already exists");
                                nonSelectionTextMessage.postDelayed(new Runnable()
                                {
                                    @Override
                                    public void run()
                                    {
                                        nonSelectionTextMessage.setVisibility(View.GONE);
                                    }
                                }, 3000);
                            }
                            else
                            {
                                // bookMove() takes the target library key and the book key. On
                                // success the whole list is rebuilt, since both libraries change.
                                if (getLibraryService().bookMove(dropedLibraryKey, selectBookKey))
                                {
                                    populateLibrary();
                                    debug("//////////////libraryDragListner book moved");
                                }
                                else
                                {
                                    debug("//////////////libraryDragListner action can not ");
                                    nonSelectionTextMessage.setVisibility(View.VISIBLE);
                                    nonSelectionTextMessage.setText("Action can't be completed");
                                    nonSelectionTextMessage.postDelayed(new Runnable()
                                    {
                                        @Override
                                        public void run()
                                        {
                                            nonSelectionTextMessage.setVisibility(View.GONE);
                                        }
                                    }, 3000);
                                }
                            }
                        }
                        else
                        {
                            draggedView.setVisibility(View.VISIBLE);
                        }

                    }
                    else
                    {
                        debug("//////////////////moved book from shelf not library");
                    }
                    break;
                case DragEvent.ACTION_DRAG_ENDED:
                    debug("//////////////libraryDragListner ended");
                    // The keys are cleared at drag end, after any drop has used them.
                    selectBookKey = "";
                    parentLibraryKey = "";
                    // Without a drop on this list, the hidden row is shown again.
                    if (!dropped) draggedView.setVisibility(View.VISIBLE);
                    break;
            }
            return true;
        }
    }

    /**
     * Converts the event's raw screen position into coordinates relative to view. With a raw point
     * of (300, 500) and the view at (100, 200) on screen, the result is (200, 300); fractions are
     * dropped by the int casts.
     */
    protected Point getRelativePosition(View view, MotionEvent event)
    {
        int[] loc = new int[2];
        view.getLocationOnScreen(loc);
        float ex = event.getRawX();
        float ey = event.getRawY();
        float x = ex - loc[0];
        float y = ey - loc[1];
        return new Point((int) x, (int) y);
    }

    /**
     * True when contained's on-screen bounds lie wholly inside container's. For a container at (0,
     * 0) sized 100 by 100, a 50 by 50 view at (10, 10) is inside, while one at (80, 10) is not,
     * because its right edge reaches 130.
     */
    public boolean containsView(View container, View contained)
    {
        int[] bucketLoc = new int[2];
        container.getLocationOnScreen(bucketLoc);
        final Rect bucketRect = new Rect(bucketLoc[0], bucketLoc[1], bucketLoc[0] + container.getWidth(), bucketLoc[1] + container.getHeight());

        int[] viewLoc = new int[2];
        contained.getLocationOnScreen(viewLoc);
        final Rect viewRect = new Rect(viewLoc[0], viewLoc[1], viewLoc[0] + contained.getWidth(), viewLoc[1] + contained.getHeight());

        return bucketRect.contains(viewRect);
    }

    /**
     * Touch handler for bookshelf rows. Movement after the tap timeout starts a drag of the row,
     * and shelfDragListener decides on drag end whether the book leaves the shelf.
     */
    private final class bookShelfTouchListener implements View.OnTouchListener
    {
        long startClickTime;

        Rect rect;
        float mLastTouchX;
        float mLastTouchY;

        @Override
        public boolean onTouch(View view, MotionEvent motionEvent)
        {
            // The shelf row's own drop listener is removed, so a shelf row dragged over it is not
            // added to the shelf again by MyDragListener; MyTouchListener restores it.
            shelfBookLayout.setOnDragListener(null);
            if (motionEvent.getActionMasked() == MotionEvent.ACTION_DOWN)
            {
                debug("//////////////bookShelfTouchListner ACTION_DOWN");
                // Records the press time and raw position; only the time is read afterwards.
                startClickTime = System.currentTimeMillis();
                final float x = motionEvent.getRawX();
                final float y = motionEvent.getRawY();
                mLastTouchX = x;
                mLastTouchY = y;
            }

            // Handle ACTION_MOVE motion events.
            else if (motionEvent.getActionMasked() == MotionEvent.ACTION_MOVE)
            {
                debug("//////////////bookShelfTouchListner ACTION_MOVE");

                long clickDuration = System.currentTimeMillis() - startClickTime;
                // Movement before ViewConfiguration.getTapTimeout() milliseconds have passed since
                // the press is ignored; later movement starts a drag.
                if (clickDuration >= ViewConfiguration.getTapTimeout())
                {
                    debug("//////////////bookShelfTouchListner Touch was a not a simple tap");
                    ClipData data = ClipData.newPlainText("", "");

                    View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(view);
                    draggedView = view;
                    // The row is the local state and the shadow source, and it is hidden while the
                    // shadow moves.
                    view.startDrag(data, shadowBuilder, view, 0);
                    view.setVisibility(View.INVISIBLE);
                }
            }

            // Handle ACTION_CANCEL motion events.
            else if (motionEvent.getActionMasked() == MotionEvent.ACTION_CANCEL)
            {
                debug("//////////////bookShelfTouchListner ACTION_CANCEL");

                // shelfDragListener is attached to shelfLayout only here, when the row's touch
                // stream is cancelled.
                shelfLayout.setOnDragListener(new shelfDragListener());
            }

            // Returning true keeps the rest of the touch stream coming to this row.
            return true;
        }

    }

    /**
     * Touch handler for book rows in the library list. A press selects or deselects the row and
     * records which library holds it. Movement after the tap timeout starts a drag handled by
     * MyDragListener or libraryDragListener.
     */
    private final class MyTouchListener implements View.OnTouchListener
    {
        long startClickTime;

        @Override
        public boolean onTouch(View view, MotionEvent motionEvent)
        {
            // Restores the shelf's drop listener on every touch, undoing the removal done by
            // bookShelfTouchListener.
            shelfBookLayout.setOnDragListener(new MyDragListener());

            if (motionEvent.getAction() == MotionEvent.ACTION_DOWN)
            {
                // A book press closes the library popups and the library confirmation, and clears
                // any library selection.
                duplicateLibraryPopUpWindow.dismiss();
                renameLibraryPopUpWindow.dismiss();
                sureRemoveLibraryMessageLayout.setVisibility(View.GONE);

                if (selectedLibrary != null)
                {
                    ((TextView) (selectedLibrary.findViewById(R.id.library_name))).setTextColor(getColorFromAttribute(activity, R.attr.textColor));
                    LibraryHelper.this.selectedIsLibrary = false;
                    LibraryHelper.this.selectedLibrary.setSelected(false);
                }
                // A different book that was selected loses its highlight. Pressing the same row
                // again falls through to the toggle below.
                if (LibraryHelper.this.selectedBook != null && !LibraryHelper.this.selectedBook.equals(view))
                {
                    ((TextView) (selectedBook.findViewById(R.id.book_name_textView))).setTextColor(getColorFromAttribute(activity, R.attr.textColor));
                    LibraryHelper.this.selectedBook.setSelected(false);
                }

                LibraryHelper.this.selectedBook = view;

                if (!LibraryHelper.this.selectedBook.isSelected())
                {
                    LibraryHelper.this.selectedBook.setSelected(true);
                    ((TextView) (view.findViewById(R.id.book_name_textView))).setTextColor(getColorFromAttribute(activity, R.attr.TextActionActiveColor));
                    LibraryHelper.this.setActionButton(R.attr.TextActionActiveColor, true);

                    // Looks across all libraries for the BookView whose key equals the row's tag.
                    // A match sets the selection fields and tells the service which book and
                    // library are selected; without a match the previous keys stay.
                    for (LibraryView libraryView : getLibraryService().libraryViews())
                    {
                        for (BookView bookView : libraryView.getBookViews())
                        {
                            if (bookView.getKey().equals(view.getTag()))
                            {
                                debug("////////////bookSelectedKey " + bookView.getKey() + "///parentKey " + libraryView.getKey());
                                getLibraryService().bookSelect(bookView.getKey());
                                getLibraryService().librarySelect(libraryView.getKey());
                                LibraryHelper.this.parentLibraryName = libraryView.getName();
                                LibraryHelper.this.parentLibraryKey = libraryView.getKey();
                                LibraryHelper.this.selectBookKey = bookView.getKey();
                                LibraryHelper.this.selectedBookType = bookView.getBookType();

                            }
                        }
                    }
                }
                else
                {
                    debug("/////////book is selected");
                    ((TextView) (view.findViewById(R.id.book_name_textView))).setTextColor(getColorFromAttribute(activity, R.attr.textColor));
                    LibraryHelper.this.selectedBook.setSelected(false);
                    // Deselection clears the parent key, while selectBookKey keeps its value until
                    // a drag ends.
                    LibraryHelper.this.parentLibraryKey = "";
                    setActionButton(R.attr.TextActionInActiveColor, false);
                }

                // The press time starts the tap-timeout clock checked on ACTION_MOVE.
                startClickTime = System.currentTimeMillis();
            }
            else if (motionEvent.getAction() == MotionEvent.ACTION_MOVE)
            {
                long clickDuration = System.currentTimeMillis() - startClickTime;
                if (clickDuration >= ViewConfiguration.getTapTimeout())
                {
                    debug("/////////Not simple tap ");
                    ClipData data = ClipData.newPlainText("", "");
                    View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(view);
                    draggedView = view;
                    // Unlike shelf rows, the library row is not hidden here; the drag listeners
                    // hide it on ACTION_DRAG_STARTED.
                    view.startDrag(data, shadowBuilder, view, 0);
                }
            }
            return true;
        }
    }

    /**
     * Drop listener of the shelf row: a library book dropped there is added to the bookshelf.
     */
    class MyDragListener implements View.OnDragListener
    {

        @Override
        public boolean onDrag(View v, DragEvent event)
        {
            int action = event.getAction();

            switch (action)
            {

                case DragEvent.ACTION_DRAG_STARTED:
                    // Each drag start hides the dragged row and clears the book selection, reading
                    // selectedBook as set by a library-row press.
                    draggedView.setVisibility(View.INVISIBLE);
                    selectedBook.setSelected(false);
                    ((TextView) (selectedBook.findViewById(R.id.book_name_textView))).setTextColor(getColorFromAttribute(activity, R.attr.textColor));
                    setActionButton(R.attr.TextActionInActiveColor, false);
                    break;
                case DragEvent.ACTION_DRAG_ENTERED:
                    break;
                case DragEvent.ACTION_DRAG_EXITED:
                    break;
                case DragEvent.ACTION_DROP:
                    // A book already on the shelf is refused; otherwise bookAdd() puts it on the
                    // shelf and a row is appended.
                    if (getBookshelfService().bookExist(selectBookKey))
                    {
                        debug("//////////////myDragListner action can not bookExist");
                        nonSelectionTextMessage.setVisibility(View.VISIBLE);
                        nonSelectionTextMessage.setText("A note with the same name already exists");
                        nonSelectionTextMessage.postDelayed(new Runnable()
                        {
                            @Override
                            public void run()
                            {
                                nonSelectionTextMessage.setVisibility(View.GONE);
                            }
                        }, 3000);
                    }
                    else
                    {
                        BookView bookView = getBookshelfService().bookAdd(selectBookKey);
                        if (bookView != null)
                        {
                            addBookToBookshelf(bookView);
                            debug("//////////////myDragListner add to bookShelf");
                        }
                        else
                        {
                            debug("//////////////myDragListner action can not bookView null");
                            nonSelectionTextMessage.setVisibility(View.VISIBLE);
                            nonSelectionTextMessage.setText("Action can't be completed");
                            nonSelectionTextMessage.postDelayed(new Runnable()
                            {
                                @Override
                                public void run()
                                {
                                    nonSelectionTextMessage.setVisibility(View.GONE);
                                }
                            }, 3000);
                        }
                    }
                    // handle dropped event
                    break;
                case DragEvent.ACTION_DRAG_ENDED:
                    debug("//////////////myDragListner ended");
                    // Drag end always shows the row again and clears the keys used by the drop.
                    draggedView.setVisibility(View.VISIBLE);
                    selectBookKey = "";
                    parentLibraryKey = "";
                    break;
            }
            return true;
        }
    }

    /**
     * Hides the PDF overlay once the feature is available. The null check covers a call made
     * before the add-book popup is built.
     */
    public void enablePDFFeature()
    {
        if (this.pdfDimContainer != null)
        {
            this.pdfDimContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Leaves the panel. The bookshelf helper is reinitialised and its thumbnails refreshed, the
     * page counter is shown from 1 (index 0 appears as page 1 of pageCount()), the page view and
     * format settings are updated, and the panel slides down and stops taking clicks.
     */
    public void close()
    {
        getBookshelfHelper().init();
        getBookshelfHelper().refreshThumbnailList();
        getPageHelper().refreshPageNumber(getBookshelfService().pageNumber() + 1, getBookshelfService().pageCount());
        getPageHelper().update();
        getBackgroundHelper().updateFormatSettings();
        menuLibraryLayout.setVisibility(View.GONE);
        menuLibraryLayout.startAnimation(AnimationUtils.loadAnimation(activity.getApplicationContext(), R.anim.slide_down));
        menuLibraryLayout.setClickable(false);
    }

    /**
     * Returns true when the panel was visible and has now been closed, so the caller knows the
     * back press was used, and false when the panel was already hidden.
     */
    public boolean back()
    {
        if (menuLibraryLayout.getVisibility() == View.VISIBLE)
        {
            close();
            return true;
        }
        return false;
    }
}
