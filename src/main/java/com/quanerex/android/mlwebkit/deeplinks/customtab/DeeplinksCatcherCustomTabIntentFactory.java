/*
 * Builds Custom Tab intents coloured with the theme's brand fill colour. The colour is resolved
 * once, in the constructor, which throws IllegalArgumentException when the theme lacks the
 * attribute. createIntent sets that colour on the toolbar and ties the intent to the Chrome
 * package.
 */
package com.quanerex.android.mlwebkit.deeplinks.customtab;

import android.content.Context;
import android.content.Intent;
import android.util.TypedValue;

import androidx.browser.customtabs.CustomTabsIntent;

import com.bugsnag.android.d;
import com.tortadex.driver.R;
import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.quanerex.android.mlwebkit.landing.helper.CustomTabIntentFactory;

public final class DeeplinksCatcherCustomTabIntentFactory extends CustomTabIntentFactory {
    public final int fillBrandColor;

    public DeeplinksCatcherCustomTabIntentFactory(final Context context) {
        LandingUtils.checkParameterNotNull(context, "context");
        TypedValue themeAttributeValue = new TypedValue();
        // resolveRefs is true, so references are followed and data holds the final value; a false
        // return means the theme does not define the attribute.
        if (!context.getTheme().resolveAttribute(R.attr.andesColorFillBrand, themeAttributeValue, true)) {
            themeAttributeValue = null;
        }

        if (themeAttributeValue == null) {
            Object[] formatArgs = {context.getResources().getResourceName(R.attr.andesColorFillBrand)};
            // The message names the missing attribute by its resource name.
            throw new IllegalArgumentException(d.n(formatArgs, 1, "Value for the %1$s attribute need to be set in your app/activity theme. Please update your theme to inherit from AndesTheme (or a descendant).", "format(format, *args)"));
        }
        fillBrandColor = themeAttributeValue.data;
    }

    @Override
    public final CustomTabsIntent createIntent() {
        CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
        builder.setToolbarColor(fillBrandColor);

        CustomTabsIntent intent = builder.build();
        // Restricting the intent to this package keeps other browsers from handling it.
        intent.intent.setPackage("com.android.chrome");

        return intent;
    }
}
