package com.qualalor;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/** Lets TabHost run its own code under Robolectric, whose default shadow replaces addTab and the tab widget. */
@Implements(TabHost.class)
public class RealTabHost extends ShadowViewGroup {
    /** The tab specs are TabHost's own too. */
    @Implements(TabHost.TabSpec.class)
    public static class RealTabSpec {
    }
}
