/*
 * Turns a picked image's URI into a filesystem path. file: URIs are answered directly, and any
 * other URI through a MediaStore query.
 */
package app.utils;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

public final class FilePathResolver {

    /**
     * The file path of a picked image: a file: URI gives its own path, a content: URI the
     * MediaStore DATA column of its row. Null when the provider has no such row.
     */
    public static String getPath(Context context, Uri uri) {
        // A URI with no scheme also falls through to the query, because equalsIgnoreCase(null) is
        // false.
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        String[] projection = {MediaStore.Images.Media.DATA};
        Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null);
        if (cursor == null) {
            return null;
        }
        try {
            // Only the first row is read. A provider without the DATA column makes
            // getColumnIndexOrThrow throw IllegalArgumentException.
            return cursor.moveToFirst() ? cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)) : null;
        } finally {
            // Runs on every path, including that exception.
            cursor.close();
        }
    }
}
