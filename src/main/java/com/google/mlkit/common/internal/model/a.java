package com.google.mlkit.common.internal.model;

import com.quanerex.android.on.demand.resources.internal.listener.RenderListener;
import com.quanerex.android.on.demand.resources.internal.listener.ViewRenderListener;
import com.quanerex.android.on.demand.resources.internal.listener.notifier.ResourceCallback;
import com.quanerex.android.remedy.unified_onboarding.widgets.search_dialog.SearchDialogCallback;
import com.quanerex.android.remedy.unified_onboarding.widgets.search_dialog.SearchWidget;

import java.io.File;
import java.io.IOException;

/**
 * A merged class. Here, the listener a renderer reports to once it has drawn a fetched file into
 * a view: it tells the callbacks of the view's ViewRenderListener how the render went. In its
 * other role it pairs a search widget (b_2) with the callback (a_3) that its dialog reports to; in
 * a third it is the zip code finder's repository.
 */
public class a implements RenderListener {

    public final ViewRenderListener owner;
    public final File file;
    public Object b_2;
    public Object a_3;

    public a(ViewRenderListener owner, File file) {
        this.owner = owner;
        this.file = file;
    }

    public a(SearchWidget searchWidget, SearchDialogCallback callback) {
        this.owner = null;
        this.file = null;
        this.b_2 = searchWidget;
        this.a_3 = callback;
    }

    /**
     * The zip code finder's role: the repository of the zip code lookup, holding its api (a_3) and
     * the lookup call that runs (b_2), which a new lookup cancels.
     */
    public a(Object zipCodeApi) {
        this.owner = null;
        this.file = null;
        this.a_3 = zipCodeApi;
    }

    /** Which role the two-argument constructor built (2: the logout use case's flag source). */
    public int kind;

    /**
     * Kind 2: the logout use case's holder of the feature flag service source (a_3) that decides
     * between the async and the legacy logout request.
     */
    public a(Object value, int kind) {
        this.owner = null;
        this.file = null;
        this.a_3 = value;
        this.kind = kind;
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
