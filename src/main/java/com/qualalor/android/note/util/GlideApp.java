package com.qualalor.android.note.util;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.LifecycleListener;

import java.util.Collections;

/**
 * Entry point of the app's Glide API: GlideApp.with(context) gives the app's GlideRequests.
 */
public final class GlideApp {
  private GlideApp() {
  }

  /**
   * The requests run at once and live as long as the application.
   */
  @NonNull
  public static GlideRequests with(@NonNull Context context) {
    Lifecycle started = new Lifecycle() {
      @Override
      public void addListener(@NonNull LifecycleListener listener) {
        listener.onStart();
      }

      @Override
      public void removeListener(@NonNull LifecycleListener listener) {
      }
    };
    return new GlideRequests(Glide.get(context), started, Collections::<RequestManager>emptySet,
        context.getApplicationContext());
  }
}
