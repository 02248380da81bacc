/*
 * Maps between file paths and Uris and copies a Uri's content into a local file through the
 * ContentResolver, with copyFile doing the streaming.
 */
package com.qualalor.android.note.util;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileUtil {

    public static Uri toUri(String path) {
        return Uri.fromFile(new File(path));
    }

    /**
     * The file path behind a file Uri or a media Uri, or null when it has none.
     */
    public static String getPath(Context context, Uri uri) {
        if (uri == null) return null;
        if ("file".equals(uri.getScheme())) return uri.getPath();
        // Other schemes are queried for the MediaStore DATA column; a null cursor, no rows or a
        // RuntimeException all yield null.
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
            return cursor != null && cursor.moveToFirst() ? cursor.getString(0) : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    /**
     * Both Object parameters are cast: context to Context, and uri to a path String that is turned
     * into a file Uri. IOExceptions are logged, not thrown.
     */
    public static void saveUri(Object context, Object uri, String path) {
        Context context1 = (Context) context;
        Uri uri1 = toUri((String) uri);

        File target = new File(path);
        try {
            target.createNewFile();
            copyFile(context1.getContentResolver().openInputStream(uri1),
                    new FileOutputStream(target));
        } catch (IOException io) {
            Log.e("Master Note: ", "Save URI", io);
        }
    }

    /**
     * Copies through a 1 KB buffer until read returns 0 or less, closing both streams in finally
     * even if copying throws.
     */
    public static void copyFile(InputStream in, OutputStream out) throws IOException {
        try {
            byte[] buffer = new byte[1024];
            int read;
            while ((read = in.read(buffer)) > 0) {
                out.write(buffer, 0, read);
            }
        } finally {
            in.close();
            out.close();
        }

    }
}
