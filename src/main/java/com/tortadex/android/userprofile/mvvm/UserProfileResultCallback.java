/*
 * Handles activity results for the profile identification fragment. Case index 0 takes an image
 * pick or camera result, writes the picture to a cache file, rejects files over 5 MB and otherwise
 * starts the profile picture upload. Any other index treats the result as a map of permission
 * grants. When every permission is granted, it launches a chooser that combines gallery pick and
 * camera, and that result returns through the index-0 path. A denial becomes a navigation event.
 * Checked exceptions from the file work leave the method unwrapped.
 */
package com.tortadex.android.userprofile.mvvm;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.webkit.MimeTypeMap;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;

import com.tortadex.android.charlie_toolkit.model.EmptyScreenState;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;


/**
 * The activity result callback's.
 */
public final class UserProfileResultCallback implements ActivityResultCallback {
    /**
     * 0 selects the image-result path, and any other value selects the permission path.
     */
    public final int caseIndex;

    public final UserProfileIdentificationFragment fragment;

    public UserProfileResultCallback(UserProfileIdentificationFragment fragment, int index) {
        this.caseIndex = index;
        this.fragment = fragment;
    }

    @Override
    public final void onActivityResult(Object result) {
        try {
            switch (this.caseIndex) {
                case 0:
                    UserProfileIdentificationFragment fragment = this.fragment;

                    ActivityResult imagePickerResult = (ActivityResult) result;
                    // Any result code other than 0 is processed. Code 0, which is RESULT_CANCELED
                    // on Android, returns with nothing done.
                    if (imagePickerResult.getResultCode() != 0) {
                        File imageFile = null;
                        // requireContext throws if the fragment is no longer attached to a
                        // context.
                        Context context = fragment.requireContext();
                        LandingUtils.checkNotNullExpressionValue(context, "requireContext()");
                        Intent data = imagePickerResult.getData();

                        Uri uri;
                        if (data != null) {
                            uri = data.getData();
                        } else {
                            uri = null;
                        }

                        if (uri == null) {
                            // Without a URI the camera result carries the picture as a bitmap extra.
                            Object imageBitmap = null;
                            if (data != null) {
                                Bundle extras = data.getExtras();
                                if (extras != null) {
                                    // Anything stored under "data" that is not a Bitmap is treated
                                    // as no image, which leads to ON_FILE_ERROR.
                                    imageBitmap = extras.get("data");
                                }
                            }

                            Bitmap bitmap;
                            if (imageBitmap instanceof Bitmap) {
                                bitmap = (Bitmap) imageBitmap;
                            } else {
                                bitmap = null;
                            }

                            File capturedImageFile;
                            if (bitmap != null) {
                                // Because the file name is fixed, each camera capture overwrites
                                // the previous one in the cache directory.
                                capturedImageFile = new File(context.getCacheDir(), "temp_file.png");
                                capturedImageFile.createNewFile();
                                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                                // PNG is lossless, so the quality argument of 0 does not reduce
                                // the image.
                                bitmap.compress(Bitmap.CompressFormat.PNG, 0, bos);
                                // The whole PNG is buffered in memory first. A write failure here
                                // propagates out of onActivityResult through rethrow.
                                FileOutputStream fos = new FileOutputStream(capturedImageFile);
                                fos.write(bos.toByteArray());
                                fos.flush();
                                fos.close();
                            } else {
                                capturedImageFile = null;
                            }

                            imageFile = capturedImageFile;
                        } else if (uri != null) {
                            String extension;
                            // For content URIs the extension comes from the resolver's MIME type,
                            // so image/jpeg gives jpg. Other schemes take the extension from the
                            // file path instead.
                            if (LandingUtils.areEqual(uri.getScheme(), "content")) {
                                extension = MimeTypeMap.getSingleton()
                                        .getExtensionFromMimeType(context.getContentResolver().getType(uri));
                            } else {
                                String path = uri.getPath();
                                extension = MimeTypeMap.getFileExtensionFromUrl(
                                        Uri.fromFile(path != null ? new File(path) : null).toString());
                            }
                            // An unknown extension leaves imageFile null, which later sends
                            // ON_FILE_ERROR.
                            if (extension != null) {
                                String suffix = "." + extension;

                                try {
                                    InputStream inputStream = context.getContentResolver().openInputStream(uri);
                                    LandingUtils.checkNotNull(inputStream);
                                    // createTempFile adds a unique part to the name, so picked
                                    // files do not overwrite each other the way the camera file
                                    // does.
                                    final File out = File.createTempFile("temp_file", suffix, context.getCacheDir());
                                    LandingUtils.checkNotNullExpressionValue(out, "file");
                                    FileOutputStream outputStream = new FileOutputStream(out);
                                    kotlin.io.ByteStreamsKt.copyTo(inputStream, outputStream, 8192);
                                    outputStream.close();
                                    inputStream.close();
                                    imageFile = out;
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }

                        if (imageFile == null) {
                            fragment.getViewModel().navigate("ON_FILE_ERROR", null);
                        } else {
                            // Converts bytes to megabytes. For example, 6,291,456 bytes / 1024 /
                            // 1024 = 6.0, which exceeds the limit, while exactly 5,242,880 bytes
                            // gives 5.0, which passes because the test is <=.
                            double fileSizeMB = (double) imageFile.length() / 1024 / 1024;
                            if (fileSizeMB <= (double)5) {
                                final UserProfileIdentificationViewModel viewModel = fragment.getViewModel();
                                File file = imageFile;
                                viewModel.getScreenState().postValue(EmptyScreenState.instance);
                                viewModel.uploadProfilePicture(file);
                            } else {

                                fragment.getViewModel().navigate("ON_FILE_SIZE_EXCEEDED", null);

                            }
                        }
                    }

                    return;
                default:
                    this.invoke((Map) result);
                    return;
            }
        } catch (Throwable thrown) {
            // Any throwable, checked I/O exceptions included, leaves through rethrow unchanged.
            // Since rethrow never returns, this throw is never reached.
            throw rethrow(thrown);
        }
    }

    public final void invoke(final Map permissions) {
        LandingUtils.checkNotNullExpressionValue(permissions, "permissions");
        // granted is true for an empty map as well as when every value is true, so an empty result
        // also launches the picker.
        boolean granted = true;
        if (!permissions.isEmpty()) {
            Iterator iterator = permissions.entrySet().iterator();

            while (iterator.hasNext()) {
                Map.Entry entry = (Map.Entry) iterator.next();
                if (!(Boolean) entry.getValue()) {
                    granted = false;
                    break;
                }
            }
        }

        // Keeps only the denied entries, in the map's iteration order. deniedPermission is the
        // first of them, or null when none were denied.
        Map denied = new LinkedHashMap();
        Iterator deniedIterator = permissions.entrySet().iterator();

        while (deniedIterator.hasNext()) {
            Map.Entry entry = (Map.Entry) deniedIterator.next();
            if (!((Boolean) entry.getValue())) {
                denied.put(entry.getKey(), entry.getValue());
            }
        }

        String deniedPermission = (String) kotlin.collections.CollectionsKt.firstOrNull(denied.keySet());

        // Camera capture is added as an initial intent of the chooser, so it is offered next to
        // the gallery pick.
        if (granted) {
            Intent pickIntent = new Intent(Intent.ACTION_PICK);
            pickIntent.setType("image/*");
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            Intent chooserIntent = new Intent(Intent.ACTION_CHOOSER);
            chooserIntent.putExtra(Intent.EXTRA_INTENT, pickIntent);
            chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, (Parcelable[]) new Intent[]{intent});
            ActivityResultLauncher imagePickerLauncher = this.fragment.imagePickerLauncher;
            if (imagePickerLauncher != null) {
                imagePickerLauncher.launch(chooserIntent);
            } else {
                // If the fragment's launcher is not set, offsetSource is called and then throw
                // null raises a NullPointerException.
                LandingUtils.offsetSource("imagePickerLauncher");
                throw null;
            }
        } else {
            boolean shouldShowRationale = deniedPermission != null
                    ? com.facebook.appevents.internal.d.A(this.fragment, deniedPermission) : false;
            if (shouldShowRationale || deniedPermission != null) {
                String storagePermission;
                // The storage permission to match depends on the running platform:
                // READ_MEDIA_IMAGES from TIRAMISU on, READ_EXTERNAL_STORAGE before it.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                    storagePermission = Manifest.permission.READ_EXTERNAL_STORAGE;
                } else {
                    storagePermission = Manifest.permission.READ_MEDIA_IMAGES;
                }

                String deniedEvent;
                // Only the first denied permission picks the event. For example, if storage and
                // camera are both denied and storage comes first in the map, the event is
                // DENY_STORAGE_PERMISSION.
                if (LandingUtils.areEqual(deniedPermission, storagePermission)) {
                    deniedEvent = "DENY_STORAGE_PERMISSION";
                } else if (LandingUtils.areEqual(deniedPermission, Manifest.permission.CAMERA)) {
                    deniedEvent = "DENY_CAMERA_PERMISSION";
                } else {
                    deniedEvent = "DENY_UNKNOWN_PERMISSION";
                }

                this.fragment.getViewModel().navigate(deniedEvent, null);
            } else {
                ActivityResultLauncher permissionLauncher = this.fragment.permissionPickerLauncher;
                if (permissionLauncher != null) {
                    permissionLauncher.launch((String[]) com.facebook.appevents.integrity.a.b(new String[]{
                            Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU ? Manifest.permission.READ_EXTERNAL_STORAGE : Manifest.permission.READ_MEDIA_IMAGES,
                            Manifest.permission.CAMERA}).toArray(new String[0]));
                } else {
                    LandingUtils.offsetSource("permissionPickerLauncher");
                    throw null;
                }
            }
        }
    }

    /**
     * Rethrows any throwable, checked ones included, without declaring it.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast lets a checked throwable be thrown as is, without wrapping and
        // without a throws clause on the caller.
        throw (T) thrown;
    }
}
