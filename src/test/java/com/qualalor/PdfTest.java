/*
 * Builds a three-page PDF with PDFBox in the downloads folder, then drives MainActivity through
 * AppDriver to turn it into a book and checks its page rendering, outline tree, both search
 * panels, PDF export and what survives a restart. samplePdf writes the fixture before the app
 * starts, BillingTestAccess.purchase unlocks the PDF feature, and the after hook resets billing
 * between tests. The popup helpers click through the activity field, which each test sets with
 * AppDriver.start. The other two tests check that a missing or unreadable PDF makes no book and
 * that, without the purchase, the PDF list stays gated.
 */
package com.qualalor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TabHost;

import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.BillingTestAccess;
import com.qualalor.android.note.activity.MainActivity;
import com.tom_roush.pdfbox.android.PDFBoxResourceLoader;
import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.pdmodel.PDPage;
import com.tom_roush.pdfbox.pdmodel.PDPageContentStream;
import com.tom_roush.pdfbox.pdmodel.font.PDType1Font;
import com.tom_roush.pdfbox.pdmodel.interactive.documentnavigation.outline.PDDocumentOutline;
import com.tom_roush.pdfbox.pdmodel.interactive.documentnavigation.outline.PDOutlineItem;
import com.tom_roush.pdfbox.pdmodel.PDResources;
import com.tom_roush.pdfbox.pdmodel.graphics.image.PDImageXObject;
import com.tom_roush.pdfbox.rendering.PDFRenderer;

import java.io.File;
import java.time.Duration;

import org.apache.commons.io.IOUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** A PDF becomes a book whose pages show it under their ink, with its outline, search and export. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w1280dp-h800dp-xlarge-land-mdpi")
public class PdfTest {
    /**
     * Set by AppDriver.start at the start of each test and again after each AppDriver.stop, so the
     * helpers that click through it need a start first.
     */
    MainActivity activity;

    @After
    public void unpaid() {
        // Runs after every test here, so a purchase made with BillingTestAccess.purchase does not
        // carry into the next test; unpaidThePdfListStaysBehindItsGate makes no purchase of its
        // own.
        BillingTestAccess.reset();
    }

    /** A three-page PDF in storage, each page with a line of words, and an outline. */
    static void samplePdf() throws Exception {
        // PDFBox on Android needs its resource loader initialised with a context before standard
        // fonts such as HELVETICA_BOLD can be loaded, so this comes before the first PDDocument.
        PDFBoxResourceLoader.init(RuntimeEnvironment.getApplication());
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "Sample.pdf");
        // The downloads folder may not exist yet in the test's storage, and save cannot create the
        // file without its parent folder.
        file.getParentFile().mkdirs();
        try (PDDocument document = new PDDocument()) {
            // Page index 2 is the only one holding "zebra", all three hold the letter "a" and none
            // holds "quokka"; the search checks rely on this spread.
            String[] words = {"alpha beta", "gamma delta", "zebra crossing"};
            for (String line : words) {
                PDPage page = new PDPage();
                document.addPage(page);
                try (PDPageContentStream content = new PDPageContentStream(document, page)) {
                    content.beginText();
                    // At 60 pt from (50, 600), measured up from the bottom of the default 612 by
                    // 792 point page, the words sit large near the top, giving ink and shape many
                    // dark pixels.
                    content.setFont(PDType1Font.HELVETICA_BOLD, 60);
                    content.newLineAtOffset(50, 600);
                    content.showText(line);
                    content.endText();
                }
            }
            // "Part One" points at page index 0, and "Section", added under it rather than under
            // the outline root, points at index 1, so the app's outline tree gets a nested row.
            PDDocumentOutline outline = new PDDocumentOutline();
            document.getDocumentCatalog().setDocumentOutline(outline);
            PDOutlineItem part = new PDOutlineItem();
            part.setTitle("Part One");
            part.setDestination(document.getPage(0));
            outline.addLast(part);
            PDOutlineItem section = new PDOutlineItem();
            section.setTitle("Section");
            section.setDestination(document.getPage(1));
            part.addLast(section);
            document.save(file);
        }
    }

    void openAddNotePopup() {
        AppDriver.click(activity, R.id.top_action_sliding);
        // One second of main-looper time runs so the work queued by the drawer tap finishes before
        // add_Note is tapped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        AppDriver.click(activity, R.id.add_Note);
        popup().findViewById(R.id.enable_pdf_switch).performClick();
        AppDriver.idle();
    }

    View popup() {
        // Robolectric's latest popup window: after a confirm that raises a message box, this
        // returns the message box's content rather than the add-book popup's.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /** Taps the row of the tree that the view is in. */
    static void tapRow(View view) {
        while (!view.hasOnClickListeners()) view = (View) view.getParent();
        view.performClick();
        AppDriver.idle();
    }

    /**
     * Samples every second column and row, counting red below 60 as dark; an 800 by 600 bitmap
     * gives 400 × 300 = 120,000 samples. Blue #0000ff has red 0, so a blue stroke counts as dark
     * too.
     */
    int ink(Bitmap bitmap) {
        int dark = 0;
        for (int x = 0; x < bitmap.getWidth(); x += 2) {
            for (int y = 0; y < bitmap.getHeight(); y += 2) if (Color.red(bitmap.getPixel(x, y)) < 60) dark++;
        }
        return dark;
    }

    /** Width over height of the box round the pixels that are dark. */
    static float shape(int width, int height, java.util.function.BiPredicate<Integer, Integer> dark) {
        // Starting left and top at the far edge and right and bottom at zero lets the first dark
        // pixel set all four; with no dark pixel they stay put and the result is (1 − width) / (1
        // − height).
        int left = width, right = 0, top = height, bottom = 0;
        for (int x = 0; x < width; x++) {
            for (int y = 0; y < height; y++) {
                if (dark.test(x, y)) {
                    left = Math.min(left, x);
                    right = Math.max(right, x);
                    top = Math.min(top, y);
                    bottom = Math.max(bottom, y);
                }
            }
        }
        // The + 1 makes the box inclusive and 1f forces float division: dark pixels spanning x
        // 10..29 and y 5..9 give 20 / 5 = 4.0.
        return (right - left + 1f) / (bottom - top + 1);
    }

    @Test
    public void aPdfBookShowsItsPagesOutlineSearchAndExport() throws Exception {
        // The PDF is written and the feature bought before the app starts, so both are in place
        // when the app and its popup look for them.
        samplePdf();
        BillingTestAccess.purchase("qualalor.note.pdf");
        activity = AppDriver.start(null);
        openAddNotePopup();
        RecyclerView pdfs = popup().findViewById(R.id.left_pdf_list);
        // Sample.pdf is the only file this test writes, so row 0 is it; picking it fills the name
        // field with the file name minus ".pdf".
        pdfs.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals("Sample", ((EditText) popup().findViewById(R.id.book_name_edittext)).getText().toString());
        popup().findViewById(R.id.exit_add_book_popup_button).performClick();
        AppDriver.idle();
        // The book is keyed by the PDF's name plus ".mbook", has one page per PDF page, and keeps
        // its own copy as Reference.pdf, which is rendered later to compare shapes.
        assertEquals("Sample.mbook", activity.getBookShelfService().bookKey());
        assertEquals(3, activity.getBookShelfService().pageCount());
        assertTrue(new File(AppDriver.core().noteLibrary(), "Sample.mbook/Resource/PDF/Reference.pdf").isFile());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.quick_search).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.left_pdf_search_layout).getVisibility());

        AppDriver.click(activity, R.id.next_page);
        assertEquals(1, activity.getBookShelfService().pageNumber());
        // pageNumber counts from zero, so 1 is the second PDF page; ink above 50 shows "gamma
        // delta" drawn under the page before any stroke exists.
        assertTrue("page 2's words", ink(AppDriver.pixels(activity.findViewById(R.id.page))) > 50);
        // A pure blue pen stroke from (100, 600) to (600, 600) on this second page; the export
        // check looks for its blue pixels and the restart check counts it as the page's one sketch
        // item.
        activity.getToolOptionService().strokeColor("#0000ff");
        AppDriver.click(activity, R.id.tablet_tool_pen_container);
        AppDriver.drag(activity.findViewById(R.id.page_container), 100, 600, 600, 600);

        ((TabHost) activity.findViewById(R.id.left_tab_host)).setCurrentTab(2);
        // Idles after selecting tab index 2 so the outline rows under pdf_titles exist before they
        // are looked up.
        AppDriver.idle();
        ViewGroup titles = activity.findViewById(R.id.pdf_titles);
        assertTrue(LibraryTest.find(titles, R.id.item_name, "Part One") != null);
        tapRow(LibraryTest.find(titles, R.id.item_name, "Part One"));
        AppDriver.click(activity, R.id.previous_page);
        // Only the final position is asserted: index 1 is Section's destination, reached after
        // Part One and previous_page moved the view.
        tapRow(LibraryTest.find(titles, R.id.item_name, "Section"));
        AppDriver.idle();
        assertEquals(1, activity.getBookShelfService().pageNumber());

        View search = activity.findViewById(R.id.right_search_layout);
        ((EditText) search.findViewById(R.id.main_search_edittext)).setText("ZEBRA");
        // The match ignores case: "ZEBRA" finds "zebra crossing" and moves to index 2, showing the
        // found bar.
        search.findViewById(R.id.main_search_button).performClick();
        assertEquals(2, activity.getBookShelfService().pageNumber());
        assertEquals(View.VISIBLE, search.findViewById(R.id.found_container).getVisibility());
        // "zebra" is on one page only, so stepping back from its sole hit leaves the page at index
        // 2.
        search.findViewById(R.id.previous_search_button).performClick();
        assertEquals(2, activity.getBookShelfService().pageNumber());
        // search returns whether anything matched: true for "a", present on all three pages, false
        // for "quokka".
        assertTrue(activity.getPageService().search("a"));
        search.findViewById(R.id.next_search_button).performClick();
        assertEquals(1, activity.getBookShelfService().pageNumber());
        assertFalse(activity.getPageService().search("quokka"));

        AppDriver.click(activity, R.id.top_action_sliding);
        // The drawer slides open as its frames are drawn, which here only drawing the window does.
        for (int i = 0; i < 20; i++) {
            AppDriver.idle();
            AppDriver.pixels(activity.getWindow().getDecorView());
        }
        // The drawer holds a second search panel, driven below with AppDriver.touch rather than
        // performClick.
        View drawer = activity.findViewById(R.id.left_pdf_search_layout);
        EditText words = drawer.findViewById(R.id.main_search_edittext);
        words.setText("quokka");
        AppDriver.touch(drawer.findViewById(R.id.main_search_button));
        assertEquals(View.VISIBLE, drawer.findViewById(R.id.non_occurrence_container).getVisibility());
        // A miss shows the non-occurrence bar, whose button is touched before searching again, as
        // found_search_button is after the "a" search.
        AppDriver.touch(drawer.findViewById(R.id.no_occurrences_search_button));
        words.setText("a");
        AppDriver.touch(drawer.findViewById(R.id.main_search_button));
        AppDriver.touch(drawer.findViewById(R.id.next_search_button));
        assertEquals(1, activity.getBookShelfService().pageNumber());
        AppDriver.touch(drawer.findViewById(R.id.previous_search_button));
        assertEquals(0, activity.getBookShelfService().pageNumber());
        AppDriver.touch(drawer.findViewById(R.id.found_search_button));
        words.setText("zebra");
        // The lowercase hit again lands on index 2, leaving page 3's words on screen for the shape
        // check.
        AppDriver.touch(drawer.findViewById(R.id.main_search_button));
        assertEquals(2, activity.getBookShelfService().pageNumber());
        assertEquals(View.VISIBLE, drawer.findViewById(R.id.found_container).getVisibility());
        // page 3's words keep the shape that the PDF gives them
        float pdfShape;
        // Renders the book's stored copy, not Sample.pdf; renderImage(2) draws page index 2 at
        // PDFBox's default 72 dpi, 612 by 792 pixels for this page.
        try (PDDocument document = PDDocument.load(new File(AppDriver.core().noteLibrary(), "Sample.mbook/Resource/PDF/Reference.pdf"))) {
            Bitmap pdf = new PDFRenderer(document).renderImage(2);
            pdfShape = shape(pdf.getWidth(), pdf.getHeight(), (x, y) -> Color.green(pdf.getPixel(x, y)) < 60);
        }
        Bitmap shown = AppDriver.pixels(activity.findViewById(R.id.page));
        // The box ratio must agree within a tenth of itself: a PDF ratio of 8.0 accepts 7.2 to
        // 8.8, so uniform scaling passes while stretching one way fails.
        assertEquals(pdfShape, shape(shown.getWidth(), shown.getHeight(), (x, y) -> Color.green(shown.getPixel(x, y)) < 60), pdfShape / 10);

        AppDriver.click(activity, R.id.book_action_pdf);
        File exported = new File(AppDriver.core().externalPdfRoot(), "Sample.pdf");
        try (PDDocument document = PDDocument.load(exported)) {
            assertEquals(3, document.getNumberOfPages());
            // the pixels of page 2's picture, as the PDF keeps them
            PDResources resources = document.getPage(1).getResources();
            // The first XObject of page index 1 is taken as the exported page picture, and its
            // stream is read below as three bytes per pixel.
            PDImageXObject picture = (PDImageXObject) resources.getXObject(resources.getXObjectNames().iterator().next());
            byte[] rgb = IOUtils.toByteArray(picture.getStream().createInputStream());
            int blue = 0;
            // i + 2 < length keeps the last triple whole; & 255 turns signed bytes into 0..255,
            // and a pixel counts as the blue stroke when red is below 40 and blue above 215.
            for (int i = 0; i + 2 < rgb.length; i += 3) if ((rgb[i] & 255) < 40 && (rgb[i + 2] & 255) > 215) blue++;
            assertTrue("page 2's stroke", blue > 20);
            PDResources third = document.getPage(2).getResources();
            PDImageXObject picture3 = (PDImageXObject) third.getXObject(third.getXObjectNames().iterator().next());
            byte[] rgb3 = IOUtils.toByteArray(picture3.getStream().createInputStream());
            // Pixel (x, y) starts at byte (y × width + x) × 3 and + 1 picks its green: at width
            // 612, (10, 2) reads byte (1224 + 10) × 3 + 1 = 3703.
            assertEquals(pdfShape, shape(picture3.getWidth(), picture3.getHeight(),
                    (x, y) -> (rgb3[(y * picture3.getWidth() + x) * 3 + 1] & 255) < 60), pdfShape / 10);
        }

        AppDriver.stop();
        activity = AppDriver.start(null);
        assertEquals("Sample.mbook", activity.getBookShelfService().bookKey());
        // After the restart the PDF book is still open and page index 1 holds one sketch item, the
        // blue stroke, so it was saved with the book.
        assertEquals(1, AppDriver.core().activeBook().page(1).getSketch().getItems().size());
    }

    /** Switches the PDF list on in the add-book popup of the library panel's General library. */
    void openLibraryAddBookPopup() {
        AppDriver.click(activity, R.id.book_action_library);
        View general = LibraryTest.find(activity.findViewById(R.id.item_library_layout), R.id.library_name, "General");
        while (general.findViewById(R.id.add_book) == null) general = (View) general.getParent();
        AppDriver.touch(general.findViewById(R.id.add_book));
        popup().findViewById(R.id.enable_pdf_switch).performClick();
        AppDriver.idle();
    }

    /** Confirms the popup and returns the message it shows. */
    String confirm() {
        popup().findViewById(R.id.exit_add_book_popup_button).performClick();
        AppDriver.idle();
        // By now popup() is the message box the confirm raised, so its warning text is what is
        // returned.
        return ((android.widget.TextView) popup().findViewById(R.id.message_box_warning_textview)).getText().toString();
    }

    @Test
    public void aPdfBookIsMadeOnlyOfAPdfPicked() throws Exception {
        BillingTestAccess.purchase("qualalor.note.pdf");
        activity = AppDriver.start(null);
        // With no PDF in storage there is none to pick, nor a name to give.
        openAddNotePopup();
        // With no PDF picked the name field stays disabled, and confirming gives the name warning
        // instead of making a book.
        assertFalse(popup().findViewById(R.id.book_name_edittext).isEnabled());
        assertEquals("Please enter a name for the note", confirm());
        popup().findViewById(R.id.cancel_add_book_popup_button).performClick();
        openLibraryAddBookPopup();
        assertFalse(popup().findViewById(R.id.book_name_edittext).isEnabled());
        popup().findViewById(R.id.cancel_add_book_popup_button).performClick();
        AppDriver.stop();

        // A file named as a PDF that is none makes no book, and says so.
        File broken = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "Broken.pdf");
        broken.getParentFile().mkdirs();
        // The file has a .pdf name but holds plain text, so it is listed as row 0 yet cannot be
        // read as a PDF.
        org.apache.commons.io.FileUtils.writeStringToFile(broken, "no PDF", "UTF-8");
        activity = AppDriver.start(null);
        openAddNotePopup();
        ((RecyclerView) popup().findViewById(R.id.left_pdf_list)).findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals("Action can't be completed", confirm());
        // The shelf still holds one book, so the failed add made none.
        assertEquals(1, activity.getBookShelfService().bookViews().length);
        popup().findViewById(R.id.cancel_add_book_popup_button).performClick();
        openLibraryAddBookPopup();
        ((RecyclerView) popup().findViewById(R.id.pdf_list)).findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals("Action can't be completed", confirm());
        assertFalse(new File(AppDriver.core().noteLibrary(), "Broken.mbook").exists());
    }

    @Test
    public void unpaidThePdfListStaysBehindItsGate() throws Exception {
        samplePdf();
        activity = AppDriver.start(null);
        openAddNotePopup();
        // No purchase here: the PDF exists and the switch is on, yet this text container shows,
        // the gated state the test expects.
        assertEquals(View.VISIBLE, popup().findViewById(R.id.left_add_book_popup_pdf_text_container).getVisibility());
    }
}
