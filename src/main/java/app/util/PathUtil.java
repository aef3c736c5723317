/*
 * Maps an image Uri to a filesystem path. File Uris give their path directly, document Uris are
 * routed by provider authority, and any other Uri is looked up in the content resolver's DATA
 * column. Every lookup goes through queryData, which returns null instead of throwing when no row
 * or column is found.
 */
package app.util;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.text.TextUtils;

/**
 * Turns a picked image Uri into a file path that BitmapFactory and ExifInterface can open.
 */
public final class PathUtil {

    /**
     * Handles file Uris, media-store and downloads documents, external-storage documents and plain
     * content Uris. Returns null when the provider has no file path for the Uri.
     */
    public static String getPathFromUri(Context context, Uri uri) {
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        if (DocumentsContract.isDocumentUri(context, uri)) {
            String docId = DocumentsContract.getDocumentId(uri);
            // split[1] is the second colon-separated part of the id: a relative path for external
            // storage, a row id for media documents.
            String[] split = docId.split(":");
            switch (uri.getAuthority()) {
                case "com.android.externalstorage.documents":
                    return Environment.getExternalStorageDirectory() + "/" + split[1];
                case "com.android.providers.downloads.documents":
                    // Ids with the "raw:" prefix already carry a path; substring(4) drops those
                    // four characters.
                    if (docId.startsWith("raw:")) {
                        return docId.substring(4);
                    }
                    // A numeric id is appended to the public downloads Uri, so id 42 queries
                    // .../public_downloads/42.
                    if (TextUtils.isDigitsOnly(docId)) {
                        return queryData(context, ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.parseLong(docId)), null, null);
                    }
                    return queryData(context, uri, null, null);
                case "com.android.providers.media.documents":
                    return queryData(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "_id=?", new String[]{split[1]});
                default:
                    return null;
            }
        }
        return queryData(context, uri, null, null);
    }

    private static String queryData(Context context, Uri uri, String selection, String[] selectionArgs) {
        // Only the DATA column is requested; try-with-resources closes the cursor, and a null
        // cursor is allowed as the resource.
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, selection, selectionArgs, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
