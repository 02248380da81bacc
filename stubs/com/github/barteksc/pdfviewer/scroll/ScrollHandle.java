// Stand-in for android-pdf-viewer's scroll handle type (not the real library): a marker; a PDFView
// given one shows "page / pages" in its corner.
package com.github.barteksc.pdfviewer.scroll;

public interface ScrollHandle {
}
