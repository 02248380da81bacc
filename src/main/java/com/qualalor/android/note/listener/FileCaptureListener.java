/*
 * Callback that receives a captured file as both a path and a Uri.
 */
package com.qualalor.android.note.listener;

import android.net.Uri;

public interface FileCaptureListener {

    void onCapture(String filePath, Uri fileUri);

}
