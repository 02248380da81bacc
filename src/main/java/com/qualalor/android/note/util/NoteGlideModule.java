package com.qualalor.android.note.util;

import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

/**
 * Application Glide module; its annotation makes Glide generate the {@link GlideApp} API.
 */
@GlideModule
public final class NoteGlideModule extends AppGlideModule {}
