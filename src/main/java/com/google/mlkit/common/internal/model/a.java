package com.google.mlkit.common.internal.model;

import com.quanerex.android.on.demand.resources.internal.listener.RenderListener;
import com.quanerex.android.on.demand.resources.internal.listener.ViewRenderListener;
import com.quanerex.android.on.demand.resources.internal.listener.notifier.ResourceCallback;

import java.io.File;
import java.io.IOException;

/**
 * A merged class. Here, the listener a renderer reports to once it has drawn a fetched file into
 * a view: it tells the callbacks of the view's ViewRenderListener how the render went.
 */
public class a implements RenderListener {

    public final ViewRenderListener owner;
    public final File file;

    public a(ViewRenderListener owner, File file) {
        this.owner = owner;
        this.file = file;
    }

    /** The file was rendered. */
    public void o() {
        for (Object callback : owner.callbacks) {
            ((ResourceCallback) callback).onSuccess(file);
        }
    }

    /** The file could not be rendered. */
    public void m(IOException error) {
        for (Object callback : owner.callbacks) {
            ((ResourceCallback) callback).onError(error);
        }
    }
}
