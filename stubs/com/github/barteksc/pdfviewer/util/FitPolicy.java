// Stand-in for android-pdf-viewer's fit policy (not the real library): fit a page to the view's width or height.
package com.github.barteksc.pdfviewer.util;

public enum FitPolicy {
    WIDTH, HEIGHT
}
