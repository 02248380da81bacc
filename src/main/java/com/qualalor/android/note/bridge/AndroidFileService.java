/*
 * Supplies Android-specific services built on a Context: conversion between dp and pixels from the
 * screen density, public storage folder paths, and copying a raw resource to a file. The public
 * copyResource turns an IOException into a false result after printing the stack trace. The
 * private helper does the copy itself and lets the exception rise.
 */
package com.qualalor.android.note.bridge;

import android.content.Context;
import android.os.Environment;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import mbase.service.FileService;

public class AndroidFileService extends FileService {
    protected Context context;

    public AndroidFileService(Context context) {
        this.context = context;
    }

    @Override
    public float px(float dp) {
        // 160 dpi is the baseline density, so on a 480 dpi screen 10 dp becomes 10 * 3 = 30 px.
        return dp * (context.getResources().getDisplayMetrics().densityDpi / 160f);
    }

    @Override
    public float dp(float px) {
        // The inverse of px: on a 480 dpi screen 30 px becomes 10 dp.
        return px / (context.getResources().getDisplayMetrics().densityDpi / 160f);
    }

    @Override
    public String documentPath() {
        return Environment.getExternalStoragePublicDirectory("/Documents").getAbsolutePath();
    }

    @Override
    public String downloadPath() {
        return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();
    }

    @Override
    public String dataRoot() {
        // Data is kept in the same public documents folder that documentPath returns.
        return documentPath();
    }

    @Override
    public boolean copyResource(int resourceId, String path) {
        try {
            copyResource(context, resourceId, path);
            return true;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }

    private static void copyResource(final Context context, int resourceId, final String outFilename) throws IOException {
        final InputStream is = context.getResources().openRawResource(resourceId);
        FileOutputStream os = new FileOutputStream(outFilename);

        final byte[] buf = new byte[1024];

        try {
            // Copies in 1024-byte chunks; read returns -1 at end of stream, which ends the loop.
            for (int read; (read = is.read(buf)) > 0; ) {
                os.write(buf, 0, read);
            }
        } finally {
            is.close();
            os.close();
        }
    }
}
