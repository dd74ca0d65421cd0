/*
 * Lets a web page pick an image from the device and get it back as bytes or Base64. handle stores
 * the host and callback in fields, subscribes a PickResultListener carrying the request options,
 * and launches the system image picker. When the picker result is published, onPickResult reads
 * those fields. It turns the returned uri into a file path, reads the EXIF rotation, checks the
 * extension against the allowed list, decodes and rotates the image, and re-encodes it as JPEG. It
 * then checks the size limit and answers once through the callback with a result map or an error
 * code, so handle must run before any result arrives.
 */
package com.quanerex.android.mlwebkit.webkitcomponent.strategy;

import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Base64;

import com.quanerex.android.commons.logging.Logger2;
import com.quanerex.android.mlwebkit.utils.events.EventDispatcher;
import com.quanerex.android.mlwebkit.webkitcomponent.interfaces.ResultCallback;
import com.quanerex.android.mlwebkit.webkitcomponent.interfaces.WebViewHost;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.regex.Pattern;

public final class ImagePickerStrategy implements ActionStrategy {

    /**
     * Set by handle; every reply from onPickResult goes through it, with the result map first or
     * an error code second.
     */
    public ResultCallback callback;

    /**
     * Set by handle; its context supplies the content resolver for both the path lookup and the
     * image bytes.
     */
    public WebViewHost host;

    /**
     * obj is the options Map passed to handle and must hold "mimeTypes"; bundle carries
     * request_code, result_code and the picked uri under "data".
     */
    public static void onPickResult(final ImagePickerStrategy imagePickerStrategy, Object obj, Bundle bundle) {
        Bitmap bitmap;
        // Results with any other request code return without calling the callback.
        if (bundle.getInt("request_code") == 1010) {
            // -1 is Activity.RESULT_OK; any other result, such as a cancelled pick, is answered
            // with PICK_FILE_ERROR.
            if (bundle.getInt("result_code") == -1) {
                final Map map = (Map) obj;
                Uri uri = (Uri) bundle.getParcelable("data");
                String string = null;
                // Try-with-resources closes the cursor; a null cursor is accepted by the try and
                // leaves the path null.
                try (Cursor query = imagePickerStrategy.host.getContext().getContentResolver().query(uri, null, null, null, null)) {
                    if (query != null && query.moveToFirst()) {
                        // The path comes from the data column of the first row; it supplies the
                        // file name, the type check and the reported type.
                        int column = query.getColumnIndex(MediaStore.MediaColumns.DATA);
                        // getColumnIndex returns -1 when the provider has no data column, which
                        // also leaves the path null.
                        if (column >= 0) {
                            string = query.getString(column);
                        }
                    }
                }
                // Without a path there is no file name or extension to check, so the request fails
                // here.
                if (string == null) {
                    imagePickerStrategy.callback.onResult(null, "PICK_FILE_ERROR");
                    return;
                }
                final File file = new File(string);
                // Rotation in degrees taken from the EXIF orientation tag
                int rotation = 0;
                // The path is opened only to read EXIF; if opening fails, rotation stays 0 and
                // processing continues.
                try (FileInputStream fileInputStream = new FileInputStream(file.getAbsolutePath())) {
                    // The ExifInterface stream constructor exists only from API 24, so older
                    // devices never rotate.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        try {
                            ExifInterface exifInterface = new ExifInterface(fileInputStream);
                            int attributeInt = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);
                            // Any other orientation leaves the image unrotated.
                            if (attributeInt == ExifInterface.ORIENTATION_ROTATE_180) {
                                rotation = 180;
                            } else if (attributeInt == ExifInterface.ORIENTATION_ROTATE_90) {
                                rotation = 90;
                            } else if (attributeInt == ExifInterface.ORIENTATION_ROTATE_270) {
                                rotation = 270;
                            }
                        } catch (IOException e) {
                            e.getMessage();
                            Logger2.error("ERRO_IOEXCEPTION");
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // mimeTypes must be present. Its entries are joined into a regex alternation
                // searched in the file extension, e.g. ["jpg","png"] gives "jpg|png"; an empty list accepts
                // any file.
                ArrayList arrayList = (ArrayList) map.get("mimeTypes");
                boolean matchesMimeType = true;
                if (!arrayList.isEmpty()) {
                    StringBuilder sb = new StringBuilder();
                    Iterator it = arrayList.iterator();
                    while (it.hasNext()) {
                        sb.append(((String) it.next()).concat("|"));
                    }
                    // The trailing "|" is removed and the pattern is searched, not fully matched,
                    // in the text after the last dot. For "IMG_1.jpeg" with ["jpg","jpeg"], "jpeg"
                    // is found and the file passes. A name without a dot gives lastIndexOf -1, so
                    // the whole name is tested. Entries are regex syntax, not literal text.
                    if (!Pattern.compile(sb.deleteCharAt(sb.length() - 1).toString()).matcher(file.getName().substring(file.getName().lastIndexOf(".") + 1)).find()) {
                        matchesMimeType = false;
                    }
                }
                if (matchesMimeType) {
                    ContentResolver contentResolver = imagePickerStrategy.host.getContext().getContentResolver();
                    // The bytes are read through the uri, not the file path.
                    try (InputStream openInputStream = contentResolver.openInputStream(uri)) {
                        bitmap = BitmapFactory.decodeStream(openInputStream);
                    } catch (FileNotFoundException unused) {
                        bitmap = null;
                    } catch (IOException e) {
                        e.getMessage();
                        Logger2.error("ERRO_IOEXCEPTION");
                        bitmap = null;
                    }
                    // A missing stream or content that BitmapFactory cannot decode ends with
                    // PICK_FILE_ERROR.
                    if (bitmap == null) {
                        imagePickerStrategy.callback.onResult(null, "PICK_FILE_ERROR");
                        return;
                    }
                    ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
                    if (rotation != 0) {
                        Matrix matrix = new Matrix();
                        matrix.preRotate(rotation);
                        // The matrix rotation produces a new bitmap; for 90 or 270 degrees its
                        // width and height swap.
                        bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, false);
                    }
                    // The image is always re-encoded as JPEG at quality 70, so "size" and "data"
                    // describe these bytes, not the original file.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 70, outputStream);
                    byte[] bytes = outputStream.toByteArray();
                    // maxSize is read as a Double and rejects only when it is positive and
                    // exceeded. For example, maxSize 500000 with 612345 bytes gives
                    // INVALID_FILE_SIZE_ERROR. A null, zero or negative maxSize disables the
                    // limit.
                    if (map.get("maxSize") == null || !(((Double) map.get("maxSize")).doubleValue() > 0.0d && bytes.length > ((Double) map.get("maxSize")).doubleValue())) {
                        // A missing isBase64 means raw bytes are returned.
                        Boolean isBase64 = map.get("isBase64") != null ? (Boolean) map.get("isBase64") : false;
                        HashMap hashMap = new HashMap();
                        hashMap.put("filename", file.getName());
                        hashMap.put("size", Integer.valueOf(bytes.length));
                        // "type" is the original extension taken from the full path, even though
                        // the data is now JPEG.
                        hashMap.put("type", file.toString().substring(file.toString().lastIndexOf(".") + 1));
                        // The string has no line breaks.
                        hashMap.put("data", isBase64.equals(true) ? Base64.encodeToString(bytes, Base64.NO_WRAP) : bytes);
                        imagePickerStrategy.callback.onResult(hashMap, null);
                        return;
                    }
                    imagePickerStrategy.callback.onResult(null, "INVALID_FILE_SIZE_ERROR");
                    return;
                }
                // Reached when the extension search fails.
                imagePickerStrategy.callback.onResult(null, "INVALID_FILE_TYPE_ERROR");
            } else {
                imagePickerStrategy.callback.onResult(null, "PICK_FILE_ERROR");
            }
        }
    }

    /**
     * The fields are set and the listener subscribed before the picker starts, so the result finds
     * them ready.
     */
    @Override
    public final void handle(WebViewHost webViewHost, Object obj, ResultCallback resultCallback) {
        this.callback = resultCallback;
        this.host = webViewHost;
        EventDispatcher.subscribe("activity_for_result_topic", new PickResultListener(this, obj));
        // ACTION_PICK over the external images collection; the chosen uri comes back in the result
        // bundle under "data".
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        this.host.startActivityForResult2(intent);
        intent.setType("image/*");
    }
}
