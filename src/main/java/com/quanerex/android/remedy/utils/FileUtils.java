package com.quanerex.android.remedy.utils;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;

import androidx.work.impl.model.f;

import com.quanerex.android.remedy.dtos.InputStreamRequestBody;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;

public abstract class FileUtils {
    /**
     * Get the file name from a {@link Uri}.
     *
     * @param resolver The content resolver to query the file.
     * @param uri The file uri.
     * @return The file name if successful, or an empty string if unable to retrieve the name.
     */
    public static String getFileName(ContentResolver resolver, Uri uri) {
        String fileName = "";
        // Only content uris are queried for a display name; other schemes go straight to the path
        // fallback.
        if ("content".equals(uri.getScheme())) {
            try (Cursor cursor = resolver.query(uri, null, null, null, null)) {
                // A null or empty cursor leaves the name empty, which leads on to the fallback
                // below.
                if (cursor != null && cursor.moveToFirst()) {
                    fileName = cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME));
                }
            }
        }
        // When this check passes, the name becomes the text after the last slash of the uri path.
        // For example, "/a/b/doc.pdf" gives "doc.pdf".
        if (f.D(fileName)) {
            fileName = uri.getPath();
            int cut = fileName.lastIndexOf('/');
            if (cut != -1) {
                fileName = fileName.substring(cut + 1);
            }
        }
        return fileName;
    }

    /**
     * Get the file size of a file located at a {@link Uri}
     *
     * @param resolver The content resolver to query the file.
     * @param uri The file uri.
     * @return The file size in megabytes, or -1 if unable to retrieve the size.
     */
    public static long getFileSize(ContentResolver resolver, Uri uri) {
        // Bytes are divided by 1,000,000 with integer division. For example, 2,500,000 bytes gives
        // 2, and anything under 1,000,000 bytes gives 0.
        long fileSize;
        try {
            // A null cursor or missing size column throws inside the try, and the catch turns it
            // into -1.
            Cursor cursor = resolver.query(uri, null, null, null, null);
            try {
                final int sizeIndex = cursor.getColumnIndex(OpenableColumns.SIZE);
                cursor.moveToFirst();
                fileSize = cursor.getLong(sizeIndex) / 1000000L;
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        } catch (Exception e) {
            fileSize = -1;
        }
        return fileSize;
    }

    private static long getFileSizeBytes(ContentResolver resolver, Uri uri) {
        try (Cursor cursor = resolver.query(uri, null, null, null, null)) {
            final int sizeIndex = cursor.getColumnIndex(OpenableColumns.SIZE);
            cursor.moveToFirst();
            return cursor.getLong(sizeIndex);
        } catch (Exception e) {
            return -1;
        }
    }

    /**
     * Get the total file size of all the file uris.
     *
     * @param resolver The content resolver to query the files.
     * @param fileUris The file uris.
     * @return The total file size.
     */
    public static long getTotalSize(ContentResolver resolver, List<Uri> fileUris) {
        // Bytes are summed first and the total is divided by 1,000,000 once. A failed lookup adds
        // nothing.
        long totalBytes = 0;
        for (Uri uri : fileUris) {
            final long size = getFileSizeBytes(resolver, uri);
            if (size > 0) {
                totalBytes += size;
            }
        }
        return totalBytes / 1000000L;
    }

    /**
     * Builds one part per uri in input order, all under the same form key. The file name comes
     * from getFileName.
     */
    public static List<MultipartBody.Part> createMultipartParts(final ContentResolver resolver, final String key, final List<Uri> fileUris) {
        final List<MultipartBody.Part> parts = new ArrayList<>(fileUris.size());
        for (final Uri uri : fileUris) {
            final InputStreamRequestBody requestBody = new InputStreamRequestBody(
                MediaType.parse(resolver.getType(uri)), resolver, uri);
            final String fileName = FileUtils.getFileName(resolver, uri);
            final MultipartBody.Part part = MultipartBody.Part.createFormData(key, fileName, requestBody);
            parts.add(part);
        }
        return parts;
    }
}
