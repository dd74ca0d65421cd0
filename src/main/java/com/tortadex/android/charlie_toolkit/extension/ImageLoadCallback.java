package com.tortadex.android.charlie_toolkit.extension;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.facebook.appevents.codeless.internal.d;
import com.facebook.appevents.codeless.l;
import com.quanerex.android.andesui.thumbnail.AndesThumbnail;
import com.quanerex.android.andesui.thumbnail.assetType.f;
import com.quanerex.android.andesui.thumbnail.assetType.j;
import com.quanerex.android.commons.crashtracking.TrackableException;
import com.quanerex.android.commons.crashtracking.g;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

import kotlin.jvm.functions.n;

import okio.BufferedSource;
import okio.Source;
import okio.p;
import okio.q;

/**
 * Resource listener that shows a fetched image in an ImageView (kind 0) or in an AndesThumbnail.
 */
public final class ImageLoadCallback implements com.quanerex.android.on.demand.resources.core.listener.a {

    public final String tag;
    public final Object target;
    public final Object holder;
    public final int kind;

    @Override
    public final void onFailure(String resourceName, Throwable cause) {
        switch (kind) {
            case 0:
                com.quanerex.android.mlwebkit.landing.b.k(resourceName, "resourceName");
                com.quanerex.android.mlwebkit.landing.b.k(cause, "cause");
                g.d("LOAD_IMAGE", tag, new TrackableException("There was an error loading the image", cause));
                break;
            default:
                com.quanerex.android.mlwebkit.landing.b.k(resourceName, "resourceName");
                com.quanerex.android.mlwebkit.landing.b.k(cause, "cause");
                if (tag != null) {
                    ((AndesThumbnail) target).setAssetType(new j(tag));
                }
                break;
        }
    }

    @Override
    public final void onResourceFetch(String resourceName, Source source) {
        BufferedSource bufferedSource;
        switch (kind) {
            case 0: {
                com.quanerex.android.mlwebkit.landing.b.k(resourceName, "resourceName");
                n callback = (n) target;
                if (callback != null) {
                    callback.invoke(resourceName, source);
                }
                bufferedSource = d.g(source);
                Reference reference = (WeakReference<ImageView>) holder;
                try {
                    p stream = new p((q) bufferedSource);
                    Bitmap imageSource = BitmapFactory.decodeStream(stream);
                    ImageView imageView = (ImageView) reference.get();
                    if (imageView != null) {
                        imageView.setImageDrawable(new BitmapDrawable(imageView.getContext().getResources(), imageSource));
                    }
                } catch (Throwable th) {
                    l.j(bufferedSource, th);
                    throw th;
                }
                l.j(bufferedSource, null);
                break;
            }
            default:
                com.quanerex.android.mlwebkit.landing.b.k(resourceName, "resourceName");
                bufferedSource = d.g(source);
                p stream = new p((q) bufferedSource);
                Bitmap imageSource = BitmapFactory.decodeStream(stream);
                BitmapDrawable bitmapDrawable = new BitmapDrawable(((Context) holder).getResources(), imageSource);
                ((AndesThumbnail) target).setAssetType(new f(bitmapDrawable));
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
