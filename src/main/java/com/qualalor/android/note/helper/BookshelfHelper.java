/*
 * Runs the bookshelf part of the note screen: a horizontal list of books, a vertical
 * page-thumbnail list (plus a second list for reading mode, both on one adapter), the add-note
 * popup that creates a plain note or a book from a PDF file, the page add/delete/duplicate/move
 * buttons, and the two search bars. The constructor builds the drawer tabs, then init runs load
 * (finds views and wires listeners), onDataLoaded (fills the lists from the bookshelf service) and
 * onResize. pagesList and bookViewList back the adapters, and each adapter's position mirrors the
 * service's selected book or page. After any change in the service, the code rebuilds the
 * thumbnails, refreshes the page number and redraws the page. The selected book's type decides
 * which drawer tabs and quick buttons are visible.
 */
package com.qualalor.android.note.helper;

import android.animation.LayoutTransition;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TabHost;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.qualalor.R;
import com.qualalor.android.note.activity.MainActivity;
import com.qualalor.android.note.adapter.BookListAdapter;
import com.qualalor.android.note.adapter.PDFListAdapter;
import com.qualalor.android.note.adapter.PDFTitlesViewFactory;
import com.qualalor.android.note.adapter.PageListAdapter;
import com.qualalor.android.note.view.PageWritingPad;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.texy.treeview.TreeNode;
import me.texy.treeview.TreeView;

import calbetix.enums.BookTypeEnum;
import calbetix.view.BookView;
import calbetix.view.PDFIndexView;

import org.apache.commons.io.FilenameUtils;

public class BookshelfHelper extends NoteHelper{
	/**
	 * Bound view fields are used from the constructor on (createLeftTab touches leftTabHost), so
	 * they must already be bound when the superclass constructor returns.
	 */
	@BindView(R.id.left_book_list)
	RecyclerView bookRecyclerView;
	@BindView(R.id.left_page_list)
	RecyclerView pageListView;
	@BindView(R.id.right_search_layout)
	RelativeLayout searchLayout;
	@BindView(R.id.dim_search_layout)
	RelativeLayout dimSearchLayout;
	@BindView(R.id.selected_page_remove_layout)
	RelativeLayout selectedPageRemoveLayout;
	@BindView(R.id.left_pdf_search_layout)
	RelativeLayout leftSearchLayout;
	@BindView(R.id.pdf_left_collapse_normal)
	ImageButton pdfSlideButton;
	@BindView(R.id.reading_page_list)
	RecyclerView readingPageListView;
	@BindView(R.id.left_collapse_normal)
	ImageButton pageSlideButton;
	@BindView(R.id.format_collapse_normal)
	ImageButton formatSlideButton;
	@BindView(R.id.book_action_save)
	ImageButton saveImageButton;
	@BindView(R.id.book_action_pdf)
	ImageButton pdfExportImageButton;
	@BindView(R.id.book_action_share)
	ImageButton shareImageButton;
	@BindView(R.id.book_action_text)
	TextView bookActionTextView;
	@BindView(R.id.left_page_up)
	ImageButton upPage;
	@BindView(R.id.left_page_down)
	ImageButton downPage;
	@BindView(R.id.left_page_duplicate)
	ImageButton duplicatePage;
	@BindView(R.id.left_page_delete)
	ImageButton deletePage;
	@BindView(R.id.left_tab_host)
	TabHost leftTabHost;
	@BindView(R.id.left_page_add)
	ImageButton addPage;
	@BindView(R.id.add_Note)
	ImageButton addNoteButton;
	@BindView(R.id.drawer_left_title)
	RelativeLayout drawerLeftTitle;
	@BindView(R.id.shelf_book)
	RelativeLayout shelfBookLayout;
	private View currentSelectedView;
	/**
	 * Holds the manager created last in load, which is the reading list's manager. Each
	 * RecyclerView needs its own LayoutManager instance, so the page list and the reading list get
	 * separate ones.
	 */
	RecyclerView.LayoutManager pageLayoutManager;
	RecyclerView.LayoutManager bookLayoutManager;
	/**
	 * One-based page numbers 1..pageCount, rebuilt by populateThumbnail. The same list feeds both
	 * the page list and the reading list through pageListAdapter.
	 */
	List<Integer> pagesList;
	/**
	 * The same list object is handed to BookListAdapter, so clearing or adding here changes what
	 * the book list shows once the adapter is notified.
	 */
	List<BookView> bookViewList;
	PageListAdapter pageListAdapter;
	BookListAdapter bookListAdapter;
	/**
	 * Two-state toggle for buttonClick: while it equals the maximize drawable, the next click
	 * collapses the drawer header; otherwise it restores it.
	 */
	int backgroundId;
	MainActivity activity;
	ArrayAdapter adapter;
	PopupWindow addNotePopupWindow;
	EditText bookNameEditText;
	Button exitPdfDimButton,addNoteLightButton,exitAddBookPopUpButton,cancelAddBookPopUpButton;
	RecyclerView pdfList;
	PDFListAdapter pdfListAdapter;
	/**
	 * Last name picked in the PDF list; the key used in the library helper's fileMap to find the
	 * source file when a PDF book is created.
	 */
	String pdfNameSelected;
	ScrollView pdfDimContainer;
	Switch enablePDFSwitch;
	TextView emptyPdfTextMessage,addBookErrorMessageTextView,addNoteLightMessageTextView;
	LinearLayout pdfListContainer;
	ImageButton refreshPdfList;
	RelativeLayout mainSearchContainer,nonOccurrencesFoundContainer,searchFoundContainer,leftMainSearchContainer,leftNonOccurrencesFoundContainer,leftSearchFoundContainer;
	ImageButton previousSearchButton,nextSearchButton,leftPreviousSearchButton,leftNextSearchButton;
	TextView mainSearchNavTextView;
	EditText mainSearchEditText;
	Resources resources;
	/**
	 * createLeftTab must run before init, because populateBookshelf and selectBook index tab
	 * widget children 0 to 2, which exist only after the three tabs are added.
	 */
	public BookshelfHelper (MainActivity mainActivity){
		super(mainActivity);
		this.activity=mainActivity;
		resources=activity.getResources();
		createLeftTab();
		init();
	}
	/**
	 * Order matters: load creates the lists and adapters that onDataLoaded fills, and onResize
	 * then sizes the thumbnails against the page.
	 */
	public void init(){
		load();
		onDataLoaded();
		onResize();
	}
	public void load(){
		// Both search layouts hold children with the same ids, so each lookup is scoped to its own
		// layout to keep the top-bar and drawer controls apart.
		mainSearchContainer=searchLayout.findViewById(R.id.main_search_container);
		nonOccurrencesFoundContainer=searchLayout.findViewById(R.id.non_occurrence_container);
		searchFoundContainer=searchLayout.findViewById(R.id.found_container);
		previousSearchButton=searchLayout.findViewById(R.id.previous_search_button);
		nextSearchButton=searchLayout.findViewById(R.id.next_search_button);
		leftMainSearchContainer=leftSearchLayout.findViewById(R.id.main_search_container);
		leftNonOccurrencesFoundContainer=leftSearchLayout.findViewById(R.id.non_occurrence_container);
		leftSearchFoundContainer=leftSearchLayout.findViewById(R.id.found_container);
		leftPreviousSearchButton=leftSearchLayout.findViewById(R.id.previous_search_button);
		leftNextSearchButton=leftSearchLayout.findViewById(R.id.next_search_button);
		applyLeftTabTheme(leftTabHost,activity.getApplicationContext(),activity);
		find(R.id.last_save_container).setVisibility(View.GONE);
		// The popup must be built here, before loadPdfList and the listeners below, because
		// addNotePopUpWindowBuilder is what assigns pdfList, enablePDFSwitch, bookNameEditText and
		// the other popup fields.
		addNotePopupWindow=addNotePopUpWindowBuilder();
		loadPdfList();

		Button okRemovedButton=selectedPageRemoveLayout.findViewById(R.id.ok_remove_selected_item_button);
		Button cancelRemovedButton=selectedPageRemoveLayout.findViewById(R.id.cancel_remove_selected_item_button);
		TextView selectedItemTextView=selectedPageRemoveLayout.findViewById(R.id.selected_item_remove_textview);
		selectedItemTextView.setText("Are you sure you want to Delete current Active Page, you can't undo this action");
		bookViewList=new ArrayList<BookView>();
		bookListAdapter =new BookListAdapter(bookViewList);
		bookRecyclerView.setHasFixedSize(true);
		bookLayoutManager = new LinearLayoutManager(activity,
				LinearLayoutManager.HORIZONTAL,
				false);
		this.bookRecyclerView.setLayoutManager(bookLayoutManager);
		this.bookRecyclerView.setAdapter(bookListAdapter);
		// Tapping a book makes it the service's selected book and rebuilds the drawer for its
		// type.
		bookListAdapter.setOnItemClickListener(new BookListAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(View view, int position) {
				selectBook(position);
				debug("///////selectBookIndex "+position);
			}
		});
		pagesList=new ArrayList<Integer>();
		pageListAdapter = new PageListAdapter(pagesList,activity);
		pageLayoutManager = new LinearLayoutManager(activity,
				LinearLayoutManager.VERTICAL,
				false);
		this.pageListView.setLayoutManager(pageLayoutManager);
		this.pageListView.setAdapter(pageListAdapter);
		// Keeps up to five off-screen thumbnail views ready for reuse.
		pageListView.setItemViewCacheSize(5);
		pageListView.setDrawingCacheEnabled(true);
		pageListView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
		// The reading list gets its own vertical manager but shares pageListAdapter, so the
		// selected position and reading-mode flag apply to both lists. It stays hidden until
		// toggleReadingMode shows it.
		pageLayoutManager = new LinearLayoutManager(activity,
				LinearLayoutManager.VERTICAL,
				false);
		this.readingPageListView.setLayoutManager(pageLayoutManager);
		this.readingPageListView.setAdapter(pageListAdapter);
		readingPageListView.setVisibility(View.GONE);

		// Two entry points for the same action: each calls setInvisible and then flips reading
		// mode.
		find(R.id.reading_mode_container).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				setInvisible();
				toggleReadingMode();
			}
		});
		find(R.id.quick_reading_mode).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				setInvisible();
				toggleReadingMode();
			}
		});
		// Quick search toggles the top search bar together with its dim backdrop; a tap on the
		// backdrop closes both.
		find(R.id.quick_search).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				v.startAnimation(AnimationUtils.loadAnimation(
						activity.getApplicationContext(), R.anim.fade_in));
					if(searchLayout.getVisibility()==View.VISIBLE){
						searchLayout.setVisibility(View.GONE);
						dimSearchLayout.setVisibility(View.GONE);
					}else{
						searchLayout.setVisibility(View.VISIBLE);
						dimSearchLayout.setVisibility(View.VISIBLE);
					}
			}
		});
		dimSearchLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
					searchLayout.setVisibility(View.GONE);
					dimSearchLayout.setVisibility(View.GONE);
			}
		});
		searchLayout.findViewById(R.id.main_search_button).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				v.startAnimation(AnimationUtils.loadAnimation(
						activity.getApplicationContext(), R.anim.fade_in));
				search(searchLayout);
			}
		});
		// Both result buttons return the search bar from its result state to the input state.
		searchLayout.findViewById(R.id.no_occurrences_search_button).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				v.startAnimation(AnimationUtils.loadAnimation(
						activity.getApplicationContext(), R.anim.fade_in));
				nonOccurrencesFoundContainer.setVisibility(View.GONE);
				searchFoundContainer.setVisibility(View.GONE);
				mainSearchContainer.setVisibility(View.VISIBLE);
			}
		});
		searchLayout.findViewById(R.id.found_search_button).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				v.startAnimation(AnimationUtils.loadAnimation(
						activity.getApplicationContext(), R.anim.fade_in));
				nonOccurrencesFoundContainer.setVisibility(View.GONE);
				searchFoundContainer.setVisibility(View.GONE);
				mainSearchContainer.setVisibility(View.VISIBLE);
			}
		});
		// The drawer's PDF search steps through the hits with these same listeners.
		View.OnClickListener searchNext=new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// After the service moves to the next or previous hit, the page is redrawn and its
				// number refreshed so the hit's page is what the user sees.
				v.startAnimation(AnimationUtils.loadAnimation(
						activity.getApplicationContext(), R.anim.fade_in));
				getPageService().searchNext();
				getPageHelper().update();
				getPageHelper().refreshPageNumber();
			}
		};
		nextSearchButton.setOnClickListener(searchNext);
		View.OnClickListener searchPrev=new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				v.startAnimation(AnimationUtils.loadAnimation(
						activity.getApplicationContext(), R.anim.fade_in));
				getPageService().searchPrev();
				getPageHelper().update();
				getPageHelper().refreshPageNumber();
			}
		};
		previousSearchButton.setOnClickListener(searchPrev);
		leftSearchLayout.findViewById(R.id.main_search_button).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				v.startAnimation(AnimationUtils.loadAnimation(
						activity.getApplicationContext(), R.anim.fade_in));
				search(leftSearchLayout);
			}
		});
		leftSearchLayout.findViewById(R.id.no_occurrences_search_button).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				v.startAnimation(AnimationUtils.loadAnimation(
						activity.getApplicationContext(), R.anim.fade_in));
				leftNonOccurrencesFoundContainer.setVisibility(View.GONE);
				leftSearchFoundContainer.setVisibility(View.GONE);
				leftMainSearchContainer.setVisibility(View.VISIBLE);
			}
		});
		leftSearchLayout.findViewById(R.id.found_search_button).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				v.startAnimation(AnimationUtils.loadAnimation(
						activity.getApplicationContext(), R.anim.fade_in));
				leftNonOccurrencesFoundContainer.setVisibility(View.GONE);
				leftSearchFoundContainer.setVisibility(View.GONE);
				leftMainSearchContainer.setVisibility(View.VISIBLE);
			}
		});
		leftPreviousSearchButton.setOnClickListener(searchPrev);
		leftNextSearchButton.setOnClickListener(searchNext);

		// In reading mode, a tap on a page first leaves reading mode, so the normal page view
		// reappears already at the tapped page.
		pageListAdapter.setOnItemClickListener(new PageListAdapter.OnItemClickListener() {

			@Override
			public void onItemClick(View view, int position) {
				if (pageListAdapter.isReadingMode()){
					toggleReadingMode();
				}
				selectPage(position);
			}

		});
		RelativeLayout actionLayout=activity.findViewById( R.id.book_action_layout);
		// Starts in the maximized state, so the first slide-button click takes the collapsing
		// branch of buttonClick.
		backgroundId=R.drawable.general_action_maximize;
		// All three slide buttons share buttonClick and one toggle state, so a click on any of
		// them flips the layout for all.
		pageSlideButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
			buttonClick(pageSlideButton);
			}
		});
		formatSlideButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				buttonClick(formatSlideButton);
			}
		});
		pdfSlideButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				buttonClick(pdfSlideButton);
			}
		});
		saveImageButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				v.startAnimation(AnimationUtils.loadAnimation(
						activity.getApplicationContext(), R.anim.fade_in));
				// The boolean from save picks the message. Each status message hides itself 2500
				// ms later through a delayed post on the same view.
				boolean saved=getSaveService().save();
				if (saved){
					bookActionTextView.setVisibility(View.VISIBLE);
					bookActionTextView.setText("Book Saved Successfully");
					bookActionTextView.postDelayed(new Runnable() {
						@Override
						public void run() {
							bookActionTextView.setVisibility(View.GONE);
						}
					}, 2500);
				}else{
					bookActionTextView.setVisibility(View.VISIBLE);
					bookActionTextView.setText("Action can't be completed!");
					bookActionTextView.postDelayed(new Runnable() {
						@Override
						public void run() {
							bookActionTextView.setVisibility(View.GONE);
						}
					}, 2500);
				}
			}
		});
		pdfExportImageButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				v.startAnimation(AnimationUtils.loadAnimation(
						activity.getApplicationContext(), R.anim.fade_in));
				// The export call runs first, then the status text is shown for 2500 ms.
				getBookshelfService().pdfExport();
				bookActionTextView.setVisibility(View.VISIBLE);
				bookActionTextView.setText("PDF Exported To Documents/Master Note/PDF");
				bookActionTextView.postDelayed(new Runnable() {
					@Override
					public void run() {
						bookActionTextView.setVisibility(View.GONE);
					}
				}, 2500);
			}
		});
		shareImageButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				v.startAnimation(AnimationUtils.loadAnimation(
						activity.getApplicationContext(), R.anim.fade_in));
				// shareBook returns a file path that is sent as a zip through a chooser. On API 23
				// and up the file is wrapped in a content URI by FileProvider, using the package
				// name as authority; getUriForFile throws if no provider with that authority
				// covers the file. Older versions use a plain file URI.
				String path=getPageService().shareBook();
				File file=new File(path);
				Uri shareUri=null;
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
					shareUri = FileProvider.getUriForFile(activity, activity.
							getPackageName(), file);
				}else{
					shareUri=Uri.fromFile(file);
				}
				Intent shareIntent = new Intent();
				shareIntent.setAction(Intent.ACTION_SEND);
				shareIntent.setType("application/zip");
				shareIntent.putExtra(Intent.EXTRA_STREAM, shareUri);
				Intent chooser = Intent.createChooser(shareIntent, "Share via:");
				activity.startActivity(chooser);
			}
		});
		addNoteButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				v.startAnimation(AnimationUtils.loadAnimation(
						activity.getApplicationContext(), R.anim.fade_in));
				// The popup is centered over the left drawer, and a separate background view is
				// shown behind it. Unchecking the switch resets the popup to plain-note mode; the
				// change listener fires only if the switch was checked.
				addNotePopupWindow.showAtLocation(
						(View) activity.findViewById(R.id.drawer_left),
						Gravity.CENTER, 0, 0);
				activity.findViewById(R.id.add_note_popup_background).setVisibility(View.VISIBLE);
				enablePDFSwitch.setChecked(false);
			}
		});
		exitPdfDimButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The background's current drawable must be a GradientDrawable or this cast
				// throws. The color changes briefly and is set again 200 ms later, and then the
				// PDF purchase flow starts.
				GradientDrawable grad = (GradientDrawable) exitPdfDimButton.getBackground().getCurrent();
				grad.setColor(Color.parseColor("#cc2eb2ef"));
				exitPdfDimButton.postDelayed(new Runnable() {
					@Override
					public void run() {
						GradientDrawable grad = (GradientDrawable) exitPdfDimButton.getBackground().getCurrent();
						grad.setColor(Color.parseColor("#002eb2ef"));
					}
				}, 200);
				getPurchaseHelper().startPDFPurchaseProcess();
			}
		});
		// Switching off hides every PDF control, re-enables the name field and shrinks the popup
		// to its default size. Switching on clears the name and shows the refresh button when a
		// name array exists. With an empty array it shows the empty message. Otherwise it shows
		// the list, adds the dim overlay unless the PDF feature is owned, keeps the name disabled
		// until a PDF is picked, and stretches the popup to the screen height.
		enablePDFSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (!isChecked){
					refreshPdfList.setVisibility(View.GONE);
					pdfListContainer.setVisibility(View.GONE);
					emptyPdfTextMessage.setVisibility(View.GONE);
					pdfDimContainer.setVisibility(View.GONE);
					bookNameEditText.setEnabled(true);
					addNotePopupWindow.update((int) activity.getResources().getDimension(R.dimen.popup_add_book_size),
							(int) activity.getResources().getDimension(R.dimen.popup_add_book_height));
				}else{
					bookNameEditText.getText().clear();
					if (getLibraryHelper().pdfNames!=null){
						refreshPdfList.setVisibility(View.VISIBLE);
					}
					if (getLibraryHelper().pdfNames.length==0){
						emptyPdfTextMessage.setVisibility(View.VISIBLE);
						// With no PDF to pick, no name can be given either.
						bookNameEditText.setEnabled(false);
						RelativeLayout.LayoutParams layoutParam=
								(RelativeLayout.LayoutParams) exitAddBookPopUpButton.getLayoutParams();
					}else{
						pdfListContainer.setVisibility(View.VISIBLE);
						if (!activity.isHasPdfFeature()){
							pdfDimContainer.setVisibility(View.VISIBLE);
						}
						bookNameEditText.setEnabled(false);
						addNotePopupWindow.update((int) activity.getResources().getDimension(R.dimen.popup_add_book_size),
								activity.getScreenHeight());
						RelativeLayout.LayoutParams layoutParam=
								(RelativeLayout.LayoutParams) exitAddBookPopUpButton.getLayoutParams();
					}
				}
			}
		});
		// Reloads the PDF names in the library helper first, because loadPdfList builds a new
		// adapter from whatever pdfNames holds at that moment.
		refreshPdfList.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				v.startAnimation(AnimationUtils.loadAnimation(
						activity.getApplicationContext(), R.anim.fade_in));
				getLibraryHelper().loadPdfBooks();
				loadPdfList();
			}
		});
		exitAddBookPopUpButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// This button confirms the new note. The checks run in order: empty name, name
				// already used, then name validation; the first that fails shows its message for
				// 2500 ms and stops. Existence is checked on the library key plus name plus
				// extension, so "Math" in plain mode checks generalLibraryKey + "Math.mnote".
				if (!bookNameEditText.getText().toString().isEmpty()){
					String bookName=bookNameEditText.getText().toString();
					if (!enablePDFSwitch.isChecked()){
						if (getLibraryService().bookExist(getLibraryHelper().generalLibraryKey +
								bookName+".mnote")){
							addBookErrorMessageTextView.setVisibility(View.VISIBLE);
							addBookErrorMessageTextView.setText("A note with the same name already exists");
							addBookErrorMessageTextView.postDelayed(new Runnable() {
								@Override
								public void run() {
									addBookErrorMessageTextView.setVisibility(View.GONE);
								}
							}, 2500);
						}else if (!getAndroidStringService().validateFileName(bookName)){
							addBookErrorMessageTextView.setVisibility(View.VISIBLE);
							addBookErrorMessageTextView.setText("You can not use '/' for names");
							addBookErrorMessageTextView.postDelayed(new Runnable() {
								@Override
								public void run() {
									addBookErrorMessageTextView.setVisibility(View.GONE);
								}
							}, 2500);
						}else {
							// On success the book is registered on the shelf, appended to
							// bookViewList and selected by its index, and the popup is closed. A
							// null result leaves the popup open with a generic error.
							BookView bookView=getLibraryService().bookAdd(getLibraryHelper().generalLibraryKey,
									bookName+".mnote");
							if (bookView!=null){

								debug("/////////////added note "+bookView.getKey());
								getBookshelfService().bookAdd(bookView.getKey());
								bookViewList.add(bookView);
								int pos=bookViewList.indexOf(bookView);
								selectBook(pos);
								bookNameEditText.getText().clear();
								addNotePopupWindow.dismiss();
							}else{
								addBookErrorMessageTextView.setVisibility(View.VISIBLE);
								addBookErrorMessageTextView.setText("Action can't be completed");
								addBookErrorMessageTextView.postDelayed(new Runnable() {
									@Override
									public void run() {
										addBookErrorMessageTextView.setVisibility(View.GONE);
									}
								}, 2500);
							}
						}
					}else{
						// PDF mode does the same checks, but with the .mbook extension.
						if (getLibraryService().bookExist(getLibraryHelper().generalLibraryKey +
								bookName+".mbook")){
							addBookErrorMessageTextView.setVisibility(View.VISIBLE);
							addBookErrorMessageTextView.setText("A note with the same name already exists");
							addBookErrorMessageTextView.postDelayed(new Runnable() {
								@Override
								public void run() {
									addBookErrorMessageTextView.setVisibility(View.GONE);
								}
							}, 2500);
						}else if (!getAndroidStringService().validateFileName(bookName)){
							addBookErrorMessageTextView.setVisibility(View.VISIBLE);
							addBookErrorMessageTextView.setText("You can not use '/' for names");
							addBookErrorMessageTextView.postDelayed(new Runnable() {
								@Override
								public void run() {
									addBookErrorMessageTextView.setVisibility(View.GONE);
								}
							}, 2500);
						}else {
							// The source file comes from fileMap under pdfNameSelected. In PDF
							// mode the name field is enabled only by a click in the PDF list,
							// which is what sets pdfNameSelected.
							BookView bookView=getLibraryService().pdfBookAdd(getLibraryHelper().generalLibraryKey,
									bookName+".mbook",getLibraryHelper().fileMap.get(pdfNameSelected).getAbsolutePath());
							if (bookView!=null){
								getBookshelfService().bookAdd(bookView.getKey());
								bookViewList.add(bookView);
								int pos=bookViewList.indexOf(bookView);
								selectBook(pos);
								bookNameEditText.getText().clear();
								addNotePopupWindow.dismiss();
							}else{
								addBookErrorMessageTextView.setVisibility(View.VISIBLE);
								addBookErrorMessageTextView.setText("Action can't be completed");
								addBookErrorMessageTextView.postDelayed(new Runnable() {
									@Override
									public void run() {
										addBookErrorMessageTextView.setVisibility(View.GONE);
									}
								}, 2500);
							}
						}
					}
				}else{
					addBookErrorMessageTextView.setVisibility(View.VISIBLE);
					addBookErrorMessageTextView.setText("Please enter a name for the note");
					addBookErrorMessageTextView.postDelayed(new Runnable() {
						@Override
						public void run() {
							addBookErrorMessageTextView.setVisibility(View.GONE);
						}
					}, 2500);
				}
			}
		});
		cancelAddBookPopUpButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				addNotePopupWindow.dismiss();
				debug("////////rootLibraryKey "+getLibraryService().rootLibraryView().getKey());
			}
		});
		// Runs on every dismissal (confirm, cancel or outside touch), so the background view and
		// name text are always reset.
		addNotePopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				activity.findViewById(R.id.add_note_popup_background).setVisibility(View.GONE);
				bookNameEditText.getText().clear();
			}
		});
		// Only shows an information message for 2500 ms; it does not add anything.
		addNoteLightButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				addNoteLightMessageTextView.setVisibility(View.VISIBLE);
				addNoteLightMessageTextView.setText("Note will be add to General library");
				addNoteLightMessageTextView.postDelayed(new Runnable() {
					@Override
					public void run() {
						addNoteLightMessageTextView.setVisibility(View.GONE);
					}
				}, 2500);
			}
		});

		addPage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				activity.animFadeIn = AnimationUtils.loadAnimation(activity.getApplicationContext(), R.anim.fade_in);
				v.startAnimation(activity.animFadeIn);
				addPage();
			}
		});
		deletePage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				activity.animFadeIn = AnimationUtils.loadAnimation(activity.getApplicationContext(), R.anim.fade_in);
				v.startAnimation(activity.animFadeIn);
				// A one-page book cannot lose its last page, so the click does nothing. Otherwise
				// the confirmation overlay opens, and removal happens only in okRemovedButton.
				int count = getBookshelfService().pageCount();
				if (count == 1) return;
				selectedPageRemoveLayout.setVisibility(View.VISIBLE);
			}
		});
		okRemovedButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The service removes the page first. populateThumbnail then rebuilds pagesList
				// from the new page count, and the page number is read back from the service as
				// its 0-based index plus one.
				getBookshelfService().selectedPageRemove();
				pagesList.remove(pageListAdapter.getPosition());
				populateThumbnail();
				getPageHelper().refreshPageNumber(getBookshelfService().pageNumber()+1,
						getBookshelfService().pageCount());
				// The page that is current now is shown.
				getPageHelper().update();
				selectedPageRemoveLayout.setVisibility(View.GONE);

			}
		});
		cancelRemovedButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				selectedPageRemoveLayout.setVisibility(View.GONE);

			}
		});
		this.duplicatePage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				activity.animFadeIn = AnimationUtils.loadAnimation(activity.getApplicationContext(), R.anim.fade_in);
				v.startAnimation(activity.animFadeIn);
				// The appended value lasts only until populateThumbnail rebuilds pagesList from
				// the new count. The selection and the shown number use pageNumber as read after
				// duplicating, plus one for display.
				getBookshelfService().pageDuplicate();
				int currentPageIndex = getBookshelfService().pageNumber();
				pagesList.add(currentPageIndex + 1);
				populateThumbnail();
				pageListAdapter.setPosition(currentPageIndex);
				getPageHelper().refreshPageNumber(currentPageIndex+1,
						getBookshelfService().pageCount());
			}
		});
		this.upPage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				activity.animFadeIn = AnimationUtils.loadAnimation(activity.getApplicationContext(), R.anim.fade_in);
				v.startAnimation(activity.animFadeIn);
				// Index 0 has no page above it. Otherwise the thumbnail selection moves up one
				// before the service moves the page. The shown number is currentPageIndex, the new
				// 0-based index plus one: a page at index 3 (shown as 4) becomes index 2 and is
				// shown as 3.
				int currentPageIndex = getBookshelfService().pageNumber();
				if (currentPageIndex == 0) return;
				pageListAdapter.notifyItemMoved(currentPageIndex, currentPageIndex - 1);//move source to target
				pageListAdapter.notifyDataSetChanged();
				pageListAdapter.setPosition(currentPageIndex - 1);
				pageListView.scrollToPosition(pageListAdapter.getPosition());
				getBookshelfService().selectedPageUp();
				getPageHelper().refreshPageNumber(currentPageIndex,
						getBookshelfService().pageCount());

			}
		});
		this.downPage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				activity.animFadeIn = AnimationUtils.loadAnimation(activity.getApplicationContext(), R.anim.fade_in);
				v.startAnimation(activity.animFadeIn);
				// The last page cannot move down. Otherwise the selection moves down one and the
				// shown number is currentPageIndex + 2: index 3 (shown as 4) becomes index 4 and
				// is shown as 5.
				int currentPageIndex = getBookshelfService().pageNumber();
				if (currentPageIndex == getBookshelfService().pageCount() - 1) return;
				pageListAdapter.notifyItemMoved(currentPageIndex, currentPageIndex + 1);
				pageListAdapter.notifyDataSetChanged();
				pageListAdapter.setPosition(currentPageIndex + 1);
				pageListView.scrollToPosition(pageListAdapter.getPosition());
				getBookshelfService().selectedPageDown();
				getPageHelper().refreshPageNumber(currentPageIndex + 2,
						getBookshelfService().pageCount());

			}
		});
	}
	/**
	 * Replaces the adapter on each call, so the list always reflects the current pdfNames array. A
	 * click highlights the item, stores its name, and fills the name field with the base name
	 * (directory and extension removed, then trimmed): "docs/Report.pdf" gives "Report".
	 */
	public void loadPdfList(){
		pdfList.setVisibility(View.GONE);
		pdfList.setLayoutManager(new LinearLayoutManager(activity,
				LinearLayoutManager.VERTICAL,
				false));
		pdfListAdapter=new PDFListAdapter(activity,getLibraryHelper().pdfNames,
				R.layout.item_list_pdf);
		pdfList.setAdapter(pdfListAdapter);
		pdfList.setVisibility(View.VISIBLE);
		pdfListAdapter.setClickListener(new PDFListAdapter.ItemClickListener() {
			@Override
			public void onItemClick(View view, int position) {
				pdfListAdapter.setPosition(position);
				pdfList.scrollToPosition(position);
				pdfListAdapter.notifyDataSetChanged();
				pdfNameSelected=pdfListAdapter.getItem(position);
				bookNameEditText.setEnabled(true);
				bookNameEditText.requestFocus();
				bookNameEditText.setText(FilenameUtils.getBaseName(pdfNameSelected).trim(),
						TextView.BufferType.EDITABLE);
			}
		});
	}
	/**
	 * Inflates the add-note popup at the default size. The last constructor argument makes it
	 * focusable, so its EditText can take keyboard input. It also sets every popup field that
	 * load's listeners use.
	 */
	public PopupWindow addNotePopUpWindowBuilder(){
		final LayoutInflater inflater = (LayoutInflater) activity.getSystemService
				(Context.LAYOUT_INFLATER_SERVICE);
		View popupView = inflater.inflate(R.layout.left_add_note_popup, null);

		final PopupWindow popupWindow=new PopupWindow(
				popupView,
				(int) activity.getResources().getDimension(R.dimen.popup_add_book_size),
				(int) activity.getResources().getDimension(R.dimen.popup_add_book_height), true);

		final Drawable d = new ColorDrawable(Color.TRANSPARENT);
		popupWindow.setBackgroundDrawable(d);


		bookNameEditText=popupView.findViewById(R.id.book_name_edittext);
		enablePDFSwitch=popupView.findViewById(R.id.enable_pdf_switch);
		refreshPdfList=popupView.findViewById(R.id.refresh_pdf_list);
		pdfListContainer=popupView.findViewById(R.id.pdf_list_container);
		pdfList=popupView.findViewById(R.id.left_pdf_list);
		emptyPdfTextMessage=popupView.findViewById(R.id.empty_pdf_list_text);
		exitAddBookPopUpButton=popupView.findViewById(R.id.exit_add_book_popup_button);
		cancelAddBookPopUpButton=popupView.findViewById(R.id.cancel_add_book_popup_button);
		addBookErrorMessageTextView=popupView.findViewById(R.id.message_box_warning_textview);
		addNoteLightMessageTextView=popupView.findViewById(R.id.add_note_light_textview);
		addNoteLightButton=popupView.findViewById(R.id.add_note_light_button);
		exitPdfDimButton=(Button) popupView.findViewById(R.id.exit_left_add_book_popup_pdf_text_container_button);
		pdfDimContainer=(ScrollView)popupView.findViewById(R.id.left_add_book_popup_pdf_text_container);
		TextView textView = (TextView) popupView.findViewById(R.id.enable_pdf_text);
		// The label's existing text is joined with an HTML fragment and parsed as a whole by
		// Html.fromHtml, so the label keeps its text with a small marker after it.
		String text = "<font color='#2eb2ef'><sup><small><i>*pro</i></small></sup></font>";
		textView.setText(Html.fromHtml(textView.getText() + text));
		return popupWindow;
	}
	/**
	 * Flips the adapter's flag, then sets the screen to match it. Entering reading mode hides the
	 * editing views, shows the reading list, draws thumbnails at the full page width and sets the
	 * thumbnail factor to 1. Leaving reading mode restores the toolbar and page, and brings back
	 * the writing pad, quick actions or navigation only when its toggle label reads "Hide ...",
	 * that is, only if it was shown before. The factor then returns to thumbnail width / page
	 * width, e.g. 150 / 1200 = 0.125.
	 */
	public void toggleReadingMode(){
		pageListAdapter.toggleReadingMode();
		if(pageListAdapter.isReadingMode()){
			find(R.id.tool_bar).setVisibility(View.GONE);
			find(R.id.page).setVisibility(View.GONE);
			((PageWritingPad)find(R.id.page_writing_pad)).hide();
			find(R.id.quick_option_container).setVisibility(View.GONE);
			find(R.id.prev_next_page_container).setVisibility(View.GONE);
			find(R.id.reading_page_list).setVisibility(View.VISIBLE);
			pageListAdapter.updateWidth(getPageHelper().pageWidth());
			activity.setThumbnailFactor(1f);
		}else{
			find(R.id.tool_bar).setVisibility(View.VISIBLE);
			find(R.id.page).setVisibility(View.VISIBLE);
			if ("Hide Writing Pad".equals(((TextView) find(R.id.writing_pad_text)).getText())){
				((PageWritingPad)find(R.id.page_writing_pad)).show();
			}
			if ("Hide Quick Action".equals(((TextView) find(R.id.quick_option_toggle_text)).getText())){
				find(R.id.quick_option_container).setVisibility(View.VISIBLE);
			}
			if ("Hide Page Navigation".equals(((TextView) find(R.id.toggle_navigation_text)).getText())){
				find(R.id.prev_next_page_container).setVisibility(View.VISIBLE);
			}
			find(R.id.reading_page_list).setVisibility(View.GONE);
			pageListAdapter.updateWidth(activity.getResources().getDimension(R.dimen.bookshelf_thumbnail_width));
			activity.setThumbnailFactor(pageListAdapter.getThumbnailWidth()/getPageHelper().pageWidth());
		}
	}
	/**
	 * The thumbnail selection and both lists update first. The service then selects the page,
	 * before update, so the redraw and format settings read the new page. The shown number is the
	 * 1-based position + 1.
	 */
	public void selectPage(int position){
		debug("///////position "+position);
		pageListAdapter.setPosition(position);
		pageListView.scrollToPosition(pageListAdapter.getPosition());
		readingPageListView.scrollToPosition(pageListAdapter.getPosition());
		pageListAdapter.notifyDataSetChanged();
		getBookshelfService().pageSelect(position);
		getPageHelper().refreshPageNumber(position + 1,
				getBookshelfService().pageCount());
		getPageHelper().update();
		getBackgroundHelper().updateFormatSettings();
	}
	/**
	 * Appends the new page count as the new last number, then selects whatever page the service
	 * reports as current after the add.
	 */
	public void addPage() {
		getBookshelfService().pageAdd();
		pagesList.add(getBookshelfService().pageCount());
		selectPage(getBookshelfService().pageNumber());
		debug("////currentPageIndex "+getBookshelfService().pageCount());
	}
	/**
	 * Searches the PDF book for the words in the search layout (the top bar's or the drawer's), and
	 * shows there what was found or that nothing was.
	 */
	void search(View layout){
		// The keyboard is hidden from the focused view first, so the result containers are not
		// covered.
		View view = activity.getCurrentFocus();
		if (view != null) {
			InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
		}
		EditText searchEditText=layout.findViewById(R.id.main_search_edittext);
		// The input container is always hidden. Only a hit causes a redraw and a page-number
		// refresh; on a miss the page is left as it was.
		boolean occurenceFound=getPageService().search(searchEditText.getText().toString());
		layout.findViewById(R.id.main_search_container).setVisibility(View.GONE);
		if (occurenceFound){
			getPageHelper().update();
			getPageHelper().refreshPageNumber();
			((TextView)layout.findViewById(R.id.main_search_nav_textview)).setText(searchEditText.getText());
			layout.findViewById(R.id.found_container).setVisibility(View.VISIBLE);
		}else{
			layout.findViewById(R.id.non_occurrence_container).setVisibility(View.VISIBLE);
		}
	}
	/**
	 * The page is updated before calculateThumbnailSize, which reads the page helper's width and
	 * height.
	 */
	public void onResize() {
		debug("onResize BookshelfHelper "+getBookshelfService().bookKey());
		getPageHelper().update();
		calculateThumbnailSize();
		pageListAdapter.notifyDataSetChanged();
	}
	public void onDataLoaded() {
		show();
	}
	/**
	 * Books come before thumbnails, because selecting the shelf's book decides which pages
	 * pageCount and pageNumber describe.
	 */
	public void show() {
		populateBookshelf();
		populateThumbnail();
		debug("//////bookShelf size" +bookListAdapter.getItemCount());
	}

	/**
	 * Rebuilds bookViewList from the service's array. The index of a book marked selected becomes
	 * the shelf position (0 if none is marked; the last one if several are). That book's type sets
	 * the tab and quick-button layout. Tab children 0, 1 and 2 are Pages, Format and Titles, as
	 * added in createLeftTab.
	 */
	public void populateBookshelf(){
		bookViewList.clear();
		int index=0;
		int position=0;
		BookView[] bookViews=getBookshelfService().bookViews();
		for (BookView bookView:bookViews){
			bookViewList.add(bookView);
			if (bookView.isSelected()){
				position=index;
				// A PDF book shows Pages and Titles, hides Format and the page-editing actions,
				// and offers reading mode and search instead of the writing pad and web feeding.
				// Other books get the reverse.
				if (bookView.getBookType()== BookTypeEnum.PDF_BOOK){
					TabHost tabHost=activity.findViewById(R.id.left_tab_host);
					tabHost.getTabWidget().getChildAt(0).setVisibility(View.VISIBLE);
					tabHost.getTabWidget().getChildAt(1).setVisibility(View.GONE);
					tabHost.getTabWidget().getChildAt(2).setVisibility(View.VISIBLE);
					tabHost.setCurrentTab(0);
					setupPDFTitleTree();
					find(R.id.left_page_action).setVisibility(View.GONE);
					find(R.id.pdf_left_collapse_normal).setVisibility(View.VISIBLE);
					find(R.id.quick_reading_mode).setVisibility(View.VISIBLE);
					leftSearchLayout.setVisibility(View.VISIBLE);
					find(R.id.quick_search).setVisibility(View.VISIBLE);
					find(R.id.quick_writing_pad).setVisibility(View.GONE);
					find(R.id.quick_web_feeding).setVisibility(View.GONE);
				}else{
					TabHost tabHost=activity.findViewById(R.id.left_tab_host);
					tabHost.getTabWidget().getChildAt(0).setVisibility(View.VISIBLE);
					tabHost.getTabWidget().getChildAt(1).setVisibility(View.VISIBLE);
					tabHost.getTabWidget().getChildAt(2).setVisibility(View.GONE);
					tabHost.setCurrentTab(0);
					find(R.id.left_page_action).setVisibility(View.VISIBLE);
					find(R.id.pdf_left_collapse_normal).setVisibility(View.GONE);
					leftSearchLayout.setVisibility(View.GONE);
					find(R.id.quick_reading_mode).setVisibility(View.GONE);
					find(R.id.quick_search).setVisibility(View.GONE);
					find(R.id.quick_writing_pad).setVisibility(View.VISIBLE);
					find(R.id.quick_web_feeding).setVisibility(View.VISIBLE);
				}
			}
			index++;
		}
		bookListAdapter.setPosition(position);
		debug("/////////////////populateBookshelfMethod "+position);
		bookRecyclerView.scrollToPosition(position);
		bookListAdapter.notifyDataSetChanged();
	}
	/**
	 * Marks the position in the shelf UI, then asks the service to select the book by key; the
	 * returned BookView supplies the type. Thumbnails, page number, page and format settings are
	 * refreshed afterwards, because they all read the newly selected book from the service.
	 */
	public void selectBook(int position){
		 bookListAdapter.setPosition(position);
		this.bookRecyclerView.scrollToPosition(position);
		bookListAdapter.notifyDataSetChanged();
		String bookKey=bookListAdapter.getItemAtPosition(position).getKey();
		BookView bookView=getBookshelfService().bookSelect(bookKey);
		if (bookView.getBookType()==BookTypeEnum.PDF_BOOK){
			TabHost tabHost=activity.findViewById(R.id.left_tab_host);
			tabHost.getTabWidget().getChildAt(0).setVisibility(View.VISIBLE);
			tabHost.getTabWidget().getChildAt(1).setVisibility(View.GONE);
			tabHost.getTabWidget().getChildAt(2).setVisibility(View.VISIBLE);
			tabHost.setCurrentTab(0);
			setupPDFTitleTree();
			find(R.id.left_page_action).setVisibility(View.GONE);
			find(R.id.pdf_left_collapse_normal).setVisibility(View.VISIBLE);
			find(R.id.quick_reading_mode).setVisibility(View.VISIBLE);
			leftSearchLayout.setVisibility(View.VISIBLE);
			find(R.id.quick_search).setVisibility(View.VISIBLE);
			find(R.id.quick_writing_pad).setVisibility(View.GONE);
			find(R.id.quick_web_feeding).setVisibility(View.GONE);
		}else{
			TabHost tabHost=activity.findViewById(R.id.left_tab_host);
			tabHost.getTabWidget().getChildAt(0).setVisibility(View.VISIBLE);
			tabHost.getTabWidget().getChildAt(1).setVisibility(View.VISIBLE);
			tabHost.getTabWidget().getChildAt(2).setVisibility(View.GONE);
			tabHost.setCurrentTab(0);
			find(R.id.left_page_action).setVisibility(View.VISIBLE);
			find(R.id.pdf_left_collapse_normal).setVisibility(View.GONE);
			leftSearchLayout.setVisibility(View.GONE);
			find(R.id.quick_reading_mode).setVisibility(View.GONE);
			find(R.id.quick_search).setVisibility(View.GONE);
			find(R.id.quick_writing_pad).setVisibility(View.VISIBLE);
			find(R.id.quick_web_feeding).setVisibility(View.VISIBLE);
		}
		populateThumbnail();
		getPageHelper().refreshPageNumber(getBookshelfService().pageNumber()+1,
				getBookshelfService().pageCount());
		getPageHelper().update();
		getBackgroundHelper().updateFormatSettings();
	}
	/**
	 * Only the first child of the titles container is removed, which clears the tree added by the
	 * previous call so repeated selections do not stack trees. The tree has two levels: the root's
	 * children at level 0 and their children at level 1. Entries deeper than that are not added.
	 */
	public void setupPDFTitleTree(){
		if (((ViewGroup) activity.findViewById(R.id.pdf_titles)).getChildCount() > 0)
			((ViewGroup) activity.findViewById(R.id.pdf_titles)).removeViewAt(0);
		PDFIndexView indexView=getBookshelfService().pdfIndexRoot();
		indexView.getTitle();
		indexView.getChildren();
		TreeNode root = TreeNode.root();
		for(PDFIndexView pdfIndex1:indexView.getChildren()){
			TreeNode node1  = new TreeNode(pdfIndex1) ;
			node1.setLevel(0);
			root.addChild(node1);
			for (PDFIndexView pdfIndex2:pdfIndex1.getChildren()){
				TreeNode node2  = new TreeNode(pdfIndex2);
				node2.setLevel(1);
				node1.addChild(node2);
			}
		}
		TreeView treeView = new TreeView(root,activity,new PDFTitlesViewFactory(this));
		View view = treeView.getView();
		view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

		((ViewGroup) activity.findViewById(R.id.pdf_titles)).addView(view);
	}
	/**
	 * For a three-page book pagesList becomes [1, 2, 3]. The selection takes the service's 0-based
	 * current page, and both lists scroll to it.
	 */
	public void populateThumbnail(){
		pagesList.clear();
		for (int i=0;i<getBookshelfService().pageCount();i++){
			pagesList.add(i+1);
		}
		pageListAdapter.setPosition(getBookshelfService().pageNumber());
		pageListView.scrollToPosition(pageListAdapter.getPosition());
		readingPageListView.scrollToPosition(pageListAdapter.getPosition());
		pageListAdapter.notifyDataSetChanged();
	}
	/**
	 * Scrolls the shelf and both page lists back to their current selections and redraws
	 * thumbnails, without rebuilding any list.
	 */
	public void refreshThumbnailList(){
		bookRecyclerView.scrollToPosition(bookListAdapter.getPosition());
		pageListAdapter.notifyDataSetChanged();
		pageListView.scrollToPosition(pageListAdapter.getPosition());
		readingPageListView.scrollToPosition(pageListAdapter.getPosition());
	}
	public int getCurrentBookPosition(){
		return bookListAdapter.getPosition();
	}
	/**
	 * The factor scales page drawing down to thumbnail size, and the ratio keeps the page's
	 * proportions. A page of 800 × 1200 with a 160-wide thumbnail gives a factor of 0.2 and a
	 * ratio of 1.5.
	 */
	public void calculateThumbnailSize(){
		float pageWidth=getPageHelper().pageWidth();
		float pageHeight=getPageHelper().pageHeight();
		activity.setThumbnailFactor(pageListAdapter.getThumbnailWidth()/pageWidth);
		pageListAdapter.setHeightWidthRatio(pageHeight / pageWidth);

	}
	public void createLeftTab() {
		///creating tab
		leftTabHost.setup();
		leftTabHost.getTabWidget().setDividerDrawable(null);
		////adding text to the tabs
		TextView tabOneTextView = ToolOptionHelper.setTabText(activity.getApplicationContext(),
				"Pages");
		TextView tabTwoTextView = ToolOptionHelper.setTabText(activity.getApplicationContext(),
				"Format");
		TextView tabThreeTextView = ToolOptionHelper.setTabText(activity.getApplicationContext(),
				"Titles");
		///populating tabs

		TabHost.TabSpec firstTabSpec = leftTabHost.newTabSpec("First Tab");
		firstTabSpec.setContent(R.id.pages_layout);
		firstTabSpec.setIndicator(tabOneTextView);
		leftTabHost.addTab(firstTabSpec);
		TabHost.TabSpec secondTabSpec = leftTabHost.newTabSpec("Second Tab");
		secondTabSpec.setContent(R.id.format_layout);
		secondTabSpec.setIndicator(tabTwoTextView);
		leftTabHost.addTab(secondTabSpec);
		TabHost.TabSpec thirdTabSpec = leftTabHost.newTabSpec("Third Tab");
		thirdTabSpec.setContent(R.id.pdf_titles);
		thirdTabSpec.setIndicator(tabThreeTextView);
		leftTabHost.addTab(thirdTabSpec);
		ToolOptionHelper.applyTheme(leftTabHost,activity.getApplicationContext(),activity);
		// Switching away and back leaves Pages as the current tab once setup is done.
		leftTabHost.setCurrentTab(1);
		leftTabHost.setCurrentTab(0);

	}
	/**
	 * On every tab change, all tabs are painted with the unselected colors and then the current
	 * one with the selected colors, read from theme attributes. Each tab indicator must contain a
	 * tab_text view, or the text-color lookups get null. After recoloring, the page is formatted
	 * and the format settings are refreshed.
	 */
	public void applyLeftTabTheme(final TabHost tabHost,final Context context,
								  final Activity activity) {
		tabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
			@Override
			public void onTabChanged(String s) {
				for (int i = 0; i < tabHost.getTabWidget().getChildCount(); i++)
				{
					tabHost.getTabWidget().getChildAt(i).setBackgroundColor(
							MainActivity.getColorFromAttribute(
									activity, R.attr.unSelectedTabHostBackground)); // unselected
					TextView title = tabHost.getTabWidget().getChildAt(i)
							.findViewById(R.id.tab_text);
					title.setTextColor(MainActivity.getColorFromAttribute(activity,
							R.attr.unSelectedTabHostText));
				}

				tabHost.getTabWidget().getChildAt(tabHost.getCurrentTab())
						.setBackgroundColor(
								MainActivity.getColorFromAttribute(activity,
										R.attr.selectedTabHostBackground)); // selected
				View customTabView = LayoutInflater.from(context).inflate(R.layout.tab_style_text, null);
				TextView currentTitle = tabHost.getCurrentTabView().findViewById(R.id.tab_text);
				currentTitle.setTextColor(MainActivity.getColorFromAttribute(activity,
						R.attr.selectedTabHostText));
				getPageService().formatPage();
				getBackgroundHelper().updateFormatSettings();
			}
		});
	}
	public boolean isReadingMode() {
		return pageListAdapter.isReadingMode();
	}
	
	/**
	 * The drawer content must have a LayoutTransition (animated layout changes), or these calls
	 * fail on a null. On API 17 and up, size changes are animated over 1500 ms.
	 */
	public void buttonClick(View view){
		RelativeLayout drawerLeftContent=activity.findViewById( R.id.drawer_left_content );
		RelativeLayout pageLayout=activity.findViewById( R.id.page_layout );
		if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.JELLY_BEAN_MR1) {
			drawerLeftContent.getLayoutTransition().enableTransitionType(LayoutTransition.CHANGING);
			drawerLeftContent.getLayoutTransition().setDuration(1500);
		}
		// Collapsing hides the drawer title and divider line and drops the page layout's BELOW
		// rule, which exists only from API 17, so the pages move up under the top edge. Expanding
		// hides nothing and puts the page layout back below the shelf. The icon and backgroundId
		// change together so the next click reverses the step.
		if (backgroundId==R.drawable.general_action_maximize){
			drawerLeftTitle.setVisibility(View.GONE);
			activity.findViewById(R.id.line).setVisibility(View.GONE);
			RelativeLayout.LayoutParams layoutParams=(RelativeLayout.LayoutParams)pageLayout.getLayoutParams();
			if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.JELLY_BEAN_MR1){
				layoutParams.removeRule(RelativeLayout.BELOW);
			}
			pageLayout.requestLayout();
			pageSlideButton.setImageResource(R.drawable.general_action_minimize);
			formatSlideButton.setImageResource(R.drawable.general_action_minimize);
			backgroundId=R.drawable.general_action_minimize;
		}
		else {
			drawerLeftTitle.setVisibility(View.VISIBLE);
			activity.findViewById(R.id.line).setVisibility(View.VISIBLE);
			RelativeLayout.LayoutParams layoutParams=(RelativeLayout.LayoutParams)pageLayout.getLayoutParams();
			layoutParams.addRule(RelativeLayout.BELOW, R.id.shelf_book);
			pageLayout.requestLayout();
			pageSlideButton.setImageResource(R.drawable.general_action_maximize);
			formatSlideButton.setImageResource(R.drawable.general_action_maximize);
			backgroundId=R.drawable.general_action_maximize;
		}
	}

	/**
	 * Hides the purchase overlay in the add-note popup once the PDF feature is available. The null
	 * check covers a call made before addNotePopUpWindowBuilder has assigned the field.
	 */
	public void enablePDFFeature(){
		if (pdfDimContainer!=null){
			pdfDimContainer.setVisibility(View.GONE);
		}

	}
}
