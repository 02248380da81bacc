package com.qualalor.android.note.util;

import com.bumptech.glide.request.RequestOptions;

/**
 * The app's request options, as GlideRequests keeps them.
 */
public final class GlideOptions extends RequestOptions {
}
