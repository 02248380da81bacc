/*
 * Drives a popup for jumping between books and pages, plus two remembered positions for switching
 * back and forth. One popup holds a horizontal list of the bookshelf's books and a vertical list
 * of page thumbnails. Picking a book reloads the page list, and picking a page closes the popup;
 * both push the choice to the bookshelf service and refresh the page and background helpers.
 * onShowSnapshotPopup saves the current spot as sourceBook/sourcePage and jumps to
 * distBook/distPage when set. The topActionSnapshot button saves the current spot into
 * distBook/distPage and returns to the source.
 */
package com.qualalor.android.note.helper;

import android.annotation.SuppressLint;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.qualalor.R;
import com.qualalor.android.note.activity.MainActivity;
import com.qualalor.android.note.adapter.BookListAdapter;
import com.qualalor.android.note.adapter.PageListAdapter;

import java.util.ArrayList;
import java.util.List;

import calbetix.view.BookView;

public class SnapshotHelper extends NoteHelper {

    /**
     * Lives inside the popup and is assigned by snapshotPopUpWindowBuilder, not by view binding,
     * so it is null until that method runs.
     */
    RecyclerView snapshotBookRecyclerView;
    RecyclerView.LayoutManager snapshotBookLayoutManager;
    BookListAdapter snapshotBookListAdapter;
    List<BookView> snapshotBookViewList;

    RecyclerView snapshotPageListView;
    RecyclerView.LayoutManager snapshotPageLayoutManager;
    PageListAdapter snapshotPageListAdapter;
    /**
     * Holds 1-based page labels, one per page of the current book; the list position itself is the
     * 0-based index passed to selectPage.
     */
    List<Integer> snapshotPagesList;

    PopupWindow snapshotPopUpWindow;
    /**
     * Saved book position and page for the onShowSnapshotPopup jump; -1 means nothing is saved
     * yet.
     */
    int distBook;
    int distPage;
    /**
     * Book position and page that were current when onShowSnapshotPopup last ran; the
     * topActionSnapshot button returns to them once sourceBook is not -1.
     */
    int sourceBook;
    int sourcePage;

    /**
     * These three come from the activity layout, not the popup, and init dereferences all of them,
     * so they must already be bound when the constructor calls init.
     */
    @BindView(R.id.top_action_snapshot)
    ImageButton topActionSnapshot;
    @BindView(R.id.show_snapshot_button)
    ImageButton showSnapshotButton;
    @BindView(R.id.quick_web_feeding)
    ImageButton quickWebFeedingButton;

    public SnapshotHelper(MainActivity activity) {
        super(activity);

        this.activity = activity;

        distBook = -1;
        distPage = -1;
        sourceBook = -1;
        sourcePage = -1;

        init();
        populateSnapshotBookshelf();
        populateSnapshotThumbnail();
        onResize();
    }

    public void init() {
        // Must come before any use of snapshotBookRecyclerView or snapshotPageListView, because
        // the builder assigns both from the inflated popup; otherwise the setHasFixedSize call
        // below would hit null.
        snapshotPopUpWindow = snapshotPopUpWindowBuilder();

        snapshotBookViewList = new ArrayList<>();
        snapshotBookListAdapter = new BookListAdapter(snapshotBookViewList);
        snapshotBookRecyclerView.setHasFixedSize(true);
        snapshotBookLayoutManager = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
        snapshotBookRecyclerView.setLayoutManager(snapshotBookLayoutManager);
        snapshotBookRecyclerView.setAdapter(snapshotBookListAdapter);
        snapshotBookListAdapter.setOnItemClickListener(new BookListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int selectBookIndex) {
                selectBook(selectBookIndex);
                debug("///////selectBookIndex " + selectBookIndex);
            }
        });

        snapshotPagesList = new ArrayList<>();
        snapshotPageListAdapter = new PageListAdapter(snapshotPagesList, activity);
        snapshotPageLayoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        snapshotPageListView.setLayoutManager(snapshotPageLayoutManager);
        snapshotPageListView.setAdapter(snapshotPageListAdapter);
        snapshotPageListView.setItemViewCacheSize(5);
        snapshotPageListView.setDrawingCacheEnabled(true);
        snapshotPageListView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        snapshotPageListAdapter.setOnItemClickListener(new PageListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int selectPageIndex) {
                selectPage(selectPageIndex);
                snapshotPopUpWindow.dismiss();
            }
        });

        topActionSnapshot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showSnapshotButton.setVisibility(View.GONE);
                topActionSnapshot.setVisibility(View.GONE);

                find(R.id.top_action_sliding).setVisibility(View.VISIBLE);

                // Saves the popup's highlighted book and the service's current page as the dist
                // pair before moving; this is the spot the next onShowSnapshotPopup jumps back to.
                setDistBook(snapshotBookListAdapter.getPosition());
                setDistPage(getBookshelfService().pageNumber());

                if (sourceBook != -1) {
                    getBookshelfHelper().selectBook(sourceBook);
                    getBookshelfHelper().selectPage(sourcePage);
                }
            }
        });

        showSnapshotButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                snapshotPopUpWindow.showAtLocation((View) activity.findViewById(R.id.drawer_right), Gravity.CENTER, 0,
                    (int)find(R.id.tool_bar).getY());
            }
        });

        quickWebFeedingButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setInvisible();
                find(R.id.web_feeding_layout).setVisibility(View.VISIBLE);
            }
        });
    }

    @SuppressLint("InflateParams")
    public PopupWindow snapshotPopUpWindowBuilder() {

        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(activity.LAYOUT_INFLATER_SERVICE);
        View popupView = inflater.inflate(R.layout.popup_snapshot, null);

        int sizeAddPopUp = (int) activity.getResources().getDimension(R.dimen.popup_add_book_size);
        PopupWindow addBookPopUpWindow =
            new PopupWindow(popupView, sizeAddPopUp, activity.getScreenHeight(), true);
        addBookPopUpWindow.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

        snapshotBookRecyclerView = popupView.findViewById(R.id.snapshot_book_list);
        snapshotPageListView = popupView.findViewById(R.id.snapshot_page_list);

        return addBookPopUpWindow;
    }

    /**
     * Copies the service's books into the list and highlights the selected one. If several report
     * selected, the last one wins; if none does, position 0 is used. Example: books A, B
     * (selected), C give position 1.
     */
    public void populateSnapshotBookshelf() {

        int position = 0;
        snapshotBookViewList.clear();
        BookView[] bookViews = getBookshelfService().bookViews();

        int index = 0;
        for (BookView bookView : bookViews) {
            snapshotBookViewList.add(bookView);
            if (bookView.isSelected()) position = index;
            ++index;
        }

        snapshotBookListAdapter.setPosition(position);
        debug("/////////////////populateBookshelfMethod " + position);
        snapshotBookRecyclerView.scrollToPosition(position);
        snapshotBookListAdapter.notifyDataSetChanged();
    }

    /**
     * Rebuilds the page labels for the current book and highlights the service's current page.
     * Example: pageCount 3 and pageNumber 1 give labels 1, 2, 3 with the second one highlighted.
     * Zero pages leave the list empty.
     */
    public void populateSnapshotThumbnail() {
        snapshotPagesList.clear();
        for (int i = 0; i < getBookshelfService().pageCount(); i++) {
            snapshotPagesList.add(i + 1);
        }

        snapshotPageListAdapter.setPosition(getBookshelfService().pageNumber());
        snapshotPageListView.scrollToPosition(snapshotPageListAdapter.getPosition());
        snapshotPageListAdapter.notifyDataSetChanged();

    }


    public void onResize() {
        debug("onResize BookshelfHelper " + getBookshelfService().bookKey());
        getPageHelper().update();
        calculateThumbnailSize();
        snapshotPageListAdapter.notifyDataSetChanged();
    }

    /**
     * Derives thumbnail scale and shape from the page size. Example: thumbnail width 150 and a
     * 1000 by 1400 page give a factor of 0.15 and a height/width ratio of 1.4. A page width of 0
     * yields an infinite or NaN float rather than an exception.
     */
    public void calculateThumbnailSize() {
        float pageWidth = getPageHelper().pageWidth();
        float pageHeight = getPageHelper().pageHeight();
        activity.setThumbnailFactor(snapshotPageListAdapter.getThumbnailWidth() / pageWidth);
        snapshotPageListAdapter.setHeightWidthRatio(pageHeight / pageWidth);
    }

    public void selectBook(int position) {

        snapshotBookListAdapter.setPosition(position);
        snapshotBookRecyclerView.scrollToPosition(position);
        snapshotBookListAdapter.notifyDataSetChanged();
        String bookKey = snapshotBookListAdapter.getItemAtPosition(position).getKey();

        getBookshelfService().bookSelect(bookKey);

        populateSnapshotThumbnail();

        // The service page number is 0-based while refreshPageNumber receives it 1-based; for
        // example, index 0 in a 12-page book passes 1 and 12.
        getPageHelper().refreshPageNumber(getBookshelfService().pageNumber() + 1, getBookshelfService().pageCount());
        getPageHelper().update();
        getBackgroundHelper().updateFormatSettings();
    }

    /**
     * Takes a 0-based page index; for example, 4 in a 10-page book selects the fifth page and
     * passes 5 and 10 to refreshPageNumber.
     */
    public void selectPage(int position) {

        debug("///////position " + position);

        snapshotPageListAdapter.setPosition(position);
        snapshotPageListView.scrollToPosition(snapshotPageListAdapter.getPosition());
        snapshotPageListAdapter.notifyDataSetChanged();
        getBookshelfService().pageSelect(position);

        getPageHelper().refreshPageNumber(position + 1, getBookshelfService().pageCount());
        getPageHelper().update();
        getBackgroundHelper().updateFormatSettings();
    }

    public void onShowSnapshotPopup() {
        find(R.id.top_action_sliding).setVisibility(View.GONE);
        topActionSnapshot.setVisibility(View.VISIBLE);

        setSourceBook(getBookshelfHelper().getCurrentBookPosition());
        setSourcePage(getBookshelfService().pageNumber());

        populateSnapshotBookshelf();
        populateSnapshotThumbnail();

        // Jumps straight to the dist pair only if one was saved and its book index is still inside
        // the freshly populated list; a stale distBook past the end falls back to opening the
        // popup.
        if ((distBook != -1) && (distBook < snapshotBookListAdapter.getItemCount())) {
            selectBook(distBook);
            selectPage(distPage);
            showSnapshotButton.setVisibility(View.VISIBLE);
        } else {
            snapshotPopUpWindow.showAtLocation((View) find(R.id.drawer_right), Gravity.CENTER, 0,
                (int) find(R.id.tool_bar).getY());
        }
    }

    public void setDistBook(int distBook) {
        this.distBook = distBook;
    }

    public void setDistPage(int distPage) {
        this.distPage = distPage;
    }

    public void setSourceBook(int sourceBook) {
        this.sourceBook = sourceBook;
    }

    public void setSourcePage(int sourcePage) {
        this.sourcePage = sourcePage;
    }
}
