/*
 * Connects an on-demand resource fetch to the UI. The kind value decides how the shared tag,
 * target and holder fields are read. For kind 0, target is an optional two-argument callback,
 * holder is a weak reference to an ImageView, and tag is crash metadata. For any other kind,
 * target is an AndesThumbnail, holder is a Context, and tag is the fallback text. On a fetch, both
 * paths buffer the source and decode it into a Bitmap, then close the buffer whether or not
 * decoding throws.
 */
package com.tortadex.android.charlie_toolkit.extension;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.quanerex.android.andesui.thumbnail.AndesThumbnail;
import com.quanerex.android.andesui.thumbnail.assetType.ImageAssetType;
import com.quanerex.android.andesui.thumbnail.assetType.TextAssetType;
import com.quanerex.android.commons.crashtracking.TrackableException;
import com.quanerex.android.commons.crashtracking.CrashTracker;

import java.io.InputStream;
import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

import kotlin.io.CloseableKt;
import kotlin.jvm.functions.Function2;

import okio.BufferedSource;
import okio.Okio;
import okio.Source;

/**
 * Resource listener that shows a fetched image in an ImageView (kind 0) or in an AndesThumbnail.
 */
public final class ImageLoadCallback implements com.quanerex.android.on.demand.resources.core.listener.ResourceListener {

    public final String tag;
    public final Object target;
    public final Object holder;
    /**
     * Any value other than 0 takes the thumbnail path. The objects passed for a kind must match
     * the casts made in both callbacks; a mismatch fails with ClassCastException only when a
     * callback fires.
     */
    public final int kind;

    @Override
    public final void onFailure(String resourceName, Throwable cause) {
        switch (kind) {
            case 0:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(resourceName, "resourceName");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(cause, "cause");
                // For kind 0 a failure is only reported, never shown, so the ImageView keeps
                // whatever drawable it already had.
                CrashTracker.notifyWithMetadata("LOAD_IMAGE", tag, new TrackableException("There was an error loading the image", cause));
                break;
            default:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(resourceName, "resourceName");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(cause, "cause");
                // A null tag leaves the thumbnail unchanged on failure.
                if (tag != null) {
                    ((AndesThumbnail) target).setAssetType(new TextAssetType(tag));
                }
                break;
        }
    }

    @Override
    public final void onResourceFetch(String resourceName, Source source) {
        BufferedSource bufferedSource;
        switch (kind) {
            case 0: {
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(resourceName, "resourceName");
                Function2 callback = (Function2) target;
                // The callback is given the source before it is buffered and read below, so any
                // bytes it consumes are no longer there for decoding.
                if (callback != null) {
                    callback.invoke(resourceName, source);
                }
                bufferedSource = Okio.buffer(source);
                // The weak reference lets the view be collected while the fetch is pending; if it
                // has been cleared, the decoded image is simply dropped.
                Reference reference = (WeakReference<ImageView>) holder;
                try {
                    InputStream stream = bufferedSource.inputStream();
                    // BitmapFactory.decodeStream returns null instead of throwing when the bytes
                    // are not a decodable image.
                    Bitmap imageSource = BitmapFactory.decodeStream(stream);
                    ImageView imageView = (ImageView) reference.get();
                    if (imageView != null) {
                        imageView.setImageDrawable(new BitmapDrawable(imageView.getContext().getResources(), imageSource));
                    }
                } catch (Throwable th) {
                    // closeFinally closes the buffer, which also closes the wrapped source. Any
                    // failure in close is attached to th as suppressed, so the decode error is the
                    // one rethrown.
                    CloseableKt.closeFinally(bufferedSource, th);
                    throw th;
                }
                // With no cause passed, a failure in close itself propagates.
                CloseableKt.closeFinally(bufferedSource, null);
                break;
            }
            default:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(resourceName, "resourceName");
                bufferedSource = Okio.buffer(source);
                try {
                    InputStream stream = bufferedSource.inputStream();
                    Bitmap imageSource = BitmapFactory.decodeStream(stream);
                    // The drawable takes the Context's resources for density scaling.
                    BitmapDrawable bitmapDrawable = new BitmapDrawable(((Context) holder).getResources(), imageSource);
                    ((AndesThumbnail) target).setAssetType(new ImageAssetType(bitmapDrawable));
                } catch (Throwable th) {
                    CloseableKt.closeFinally(bufferedSource, th);
                    throw th;
                }
                CloseableKt.closeFinally(bufferedSource, null);
                break;
        }
    }

    public ImageLoadCallback(String tag, Object target, Object holder, int kind) {
        this.kind = kind;
        this.tag = tag;
        this.target = target;
        this.holder = holder;
    }
}
