/*
 * Builds a PDF outline tree, with a title and page number per entry.
 */
package calbetix.view;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class PDFIndexView {
    protected String title;
    protected int pageNumber;
    protected List<PDFIndexView> children;

    public PDFIndexView(String title, int pageNumber) {
        this.title = title;
        this.pageNumber = pageNumber;
        children = new ArrayList<>();
    }

    /**
     * Appends in call order, so children keep insertion order. Each call logs the new child count
     * together with the parent title.
     */
    public void addChild(PDFIndexView indexView) {
        children.add(indexView);
        Log.e("PDF Trace", "Add Child: " + children.size() + " Of Title: " + title);
    }

    public String getTitle() {
        return title;
    }

    public int getPageNumber() {
        return pageNumber;
    }

    public List<PDFIndexView> getChildren() {
        return children;
    }
}
