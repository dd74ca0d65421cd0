/*
 * Declares how intents are built from a URI or a class, and the extras bundle both can carry.
 */
package com.quanerex.android.flox.factories;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

/**
 * Factory of intents.
 */
public interface IntentFactory {

    Intent createIntent(Uri uri, FloxOptions floxOptions);

    Intent createIntentForClass(Class idClass, FloxOptions floxOptions);

    Bundle createExtras(FloxOptions floxOptions);
}
