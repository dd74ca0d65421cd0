/*
 * Builds intents for a URI or a target class, attaching a bundle with the flox id, module,
 * optional mode, crash context and track module, all taken from public fields. The context is held
 * weakly and is set through setCurrentContext. createIntentForClass needs that context, while
 * createIntent falls back to a plain ACTION_VIEW intent when the SafeIntent cannot be built.
 */
package com.quanerex.android.flox.factories;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.quanerex.android.commons.core.intent.SafeIntent;

import java.lang.ref.WeakReference;

/**
 * Class in charge of creating intents.
 */
public class DefaultIntentFactory implements IntentFactory {

    public transient WeakReference contextRef;

    public String crashContext;
    public String trackModule;
    public String floxModule;
    public String floxId;

    public final Intent createIntent(Uri uri, FloxOptions floxOptions) {
        Intent intent;
        // floxOptions must be non-null here, unlike in createExtras. When external is set, a plain
        // ACTION_VIEW intent without extras is returned.
        if (floxOptions.external) {
            intent = new Intent(Intent.ACTION_VIEW, uri);
        } else {
            // Any exception while building the SafeIntent or its extras, such as contextRef never
            // having been set, yields the plain ACTION_VIEW intent without extras.
            try {
                intent = new SafeIntent((Context) contextRef.get(), uri);
                intent.putExtras(createExtras(floxOptions));
            } catch (Exception e) {
                intent = new Intent(Intent.ACTION_VIEW, uri);
            }
        }
        return intent;
    }

    public final Intent createIntentForClass(Class idClass, FloxOptions floxOptions) {
        Intent intent = new Intent((Context) contextRef.get(), idClass);
        intent.putExtras(createExtras(floxOptions));
        return intent;
    }

    public final Bundle createExtras(FloxOptions floxOptions) {
        Bundle bundle = new Bundle();
        String appId = floxId;
        bundle.putString("FLOX_ID", appId);
        bundle.putSerializable("FLOX_MODULE", floxModule);
        // A null floxOptions only drops MODE; null field values are still put as null entries.
        if (floxOptions != null) {
            bundle.putString("MODE", floxOptions.mode);
        }
        bundle.putString("FLOX_CRASH_CONTEXT", crashContext);
        bundle.putString("FLOX_TRACK_MODULE", trackModule);
        return bundle;
    }

    @Deprecated
    public void setCurrentContext(Context context) {
        // The weak reference lets the context be collected, after which get() returns null.
        contextRef = new WeakReference(context);
    }
}
