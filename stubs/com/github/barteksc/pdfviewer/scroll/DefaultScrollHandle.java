// Stand-in for android-pdf-viewer's default scroll handle (not the real library): it holds nothing;
// the PDFView it is given draws the page label itself.
package com.github.barteksc.pdfviewer.scroll;

import android.content.Context;

public class DefaultScrollHandle implements ScrollHandle {
    public DefaultScrollHandle(Context context, boolean inverted) {
    }
}
