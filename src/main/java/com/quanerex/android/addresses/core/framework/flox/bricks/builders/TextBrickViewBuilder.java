/*
 * Builds and binds text bricks keyed as text, with TextData as their data. Each view is an
 * AddressesTextView that starts with wrap-content LinearLayout params, and createView ignores the
 * brick. onBind copies each non-null TextData property onto the view, so an absent property leaves
 * whatever the view already had. Line spacing is the exception: it is set on every bind. onBind
 * then forwards to the shared onBind helper last. onUpdate, onBeforeBind and bindView only cast
 * their arguments and forward them.
 */
package com.quanerex.android.addresses.core.framework.flox.bricks.builders;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.quanerex.android.addresses.core.framework.flox.bricks.data.FloxColor;
import com.quanerex.android.xprod_flox_components.core.framework.flox.common.Gravity;
import com.quanerex.android.addresses.core.framework.flox.bricks.data.TextData;
import com.quanerex.android.addresses.core.framework.flox.core.FloxDataKeysArg;
import com.quanerex.android.addresses.core.presentation.widgets.AddressesTextView;
import com.quanerex.android.addresses.core.presentation.widgets.extensions.ViewExtensions;
import com.quanerex.android.flox.engine.Flox;
import com.quanerex.android.flox.engine.flox_models.FloxBrick;
import com.quanerex.android.flox.engine.flox_models.FloxEvent;
import com.quanerex.android.flox.engine.view_builders.BrickViewBuilder;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import java.util.List;

@FloxDataKeysArg(
    dataType = TextData.class,
    keys = {"text"}
)
public final class TextBrickViewBuilder implements BrickViewBuilder, BrickViewBinder {

    @Override
    public View createView(Flox flox, FloxBrick brick) {
        return createContainerView(flox);
    }

    @Override
    public View createContainerView(Flox flox) {
        LandingUtils.checkParameterNotNull(flox, "flox");
        Context context = flox.getCurrentContext();
        LandingUtils.checkNotNullValue(context, "flox.currentContext");
        // Passes the platform textViewStyle attribute as the default style, so the view is created
        // with the standard TextView style.
        AddressesTextView addressesTextView = new AddressesTextView(context, null, android.R.attr.textViewStyle);
        // These wrap-content params stay in place unless a gravity is bound later, which replaces
        // them.
        addressesTextView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        return addressesTextView;
    }

    @Override
    public final void onUpdate(Flox flox, View view, Object base, Object partial) {
        com.datadog.android.log.internal.logger.b.v(this, flox, (AddressesTextView) view, (TextData) base);
    }

    @Override
    public final void onBeforeBind(Flox flox, View view, Object data) {
        com.datadog.android.log.internal.logger.b.c(this, flox, (AddressesTextView) view, (TextData) data);
    }

    @Override
    public void onBind(Flox flox, View viewBound, Object dataBound) {
        AddressesTextView view = (AddressesTextView) viewBound;
        TextData data = (TextData) dataBound;
        LandingUtils.checkParameterNotNull(flox, "flox");
        LandingUtils.checkParameterNotNull(view, "view");
        LandingUtils.checkParameterNotNull(data, "data");

        String text = data.getText();
        if (text != null) {
            view.setText(text);
            // The same string becomes the content description, so accessibility services announce
            // exactly the displayed text.
            view.setContentDescription(text);
        }

        String appearance = data.getAppearance();
        if (appearance != null) {
            // The appearance is resolved from its name string through the TextAppearance companion
            // lookup.
            view.setAppearance(AddressesTextView.TextAppearance.Companion.findAppearance(appearance));
        }

        String color = data.getColor();
        // The current context is needed only to parse the color, and it is checked for null only
        // when a color is present.
        if (color != null) {
            FloxColor.Companion companion = FloxColor.Companion;
            Context context = flox.getCurrentContext();
            LandingUtils.checkNotNullValue(context, "flox.currentContext");
            view.setTextColor(companion.parseColor(context, color));
        }

        TextUtils.TruncateAt ellipsize = data.getEllipsize();
        if (ellipsize != null) {
            view.setEllipsize(ellipsize);
        }

        Number maxLines = data.getMaxLines();
        if (maxLines != null) {
            // intValue truncates fractional values. Example: a maxLines of 2.7 becomes 2.
            view.setMaxLines(maxLines.intValue());
        }

        Number minLines = data.getMinLines();
        if (minLines != null) {
            view.setMinLines(minLines.intValue());
        }

        Boolean disabled = data.getDisabled();
        if (disabled != null) {
            // The flag is inverted: disabled true turns the view off, false turns it on, and null
            // leaves it as it is.
            view.setEnabled(!disabled);
        }

        Gravity gravity = data.getGravity();
        if (gravity != null) {
            // Any gravity also widens the view to match the parent's width, replacing the
            // wrap-content params from creation, so horizontal gravity has room to move the text.
            view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            view.setGravity(gravity.getViewValue());
        }

        List onClick = data.getOnClicked();
        if (onClick != null) {
            ViewExtensions.setSelectableBackground(view);
            // Clickable text gets a selectable background and a listener of kind 4, which sends
            // the events through the FloxEventsKt helper. The raw List is passed on unchecked.
            view.setOnClickListener(new ClickEventListener(onClick, flox, 4));
        }

        Number extra = data.getLineSpacingExtra();
        // When a value is absent, the defaults are 0 extra spacing and a 1.2 multiplier. Because
        // spacing is set on every bind, a view rebound without these values goes back to the
        // defaults. Example: extra 4 with a null multiplier gives setLineSpacing(4, 1.2).
        float extraLine = extra != null ? extra.floatValue() : 0.0f;

        Number multiplier = data.getLineSpacingMultiplier();
        float multiplierLine = multiplier != null ? multiplier.floatValue() : 1.2f;

        view.setLineSpacing(
            extraLine,
            multiplierLine
        );
        // The shared onBind helper runs after every property above is applied, so anything it sets
        // on the view overrides those values.
        com.datadog.android.log.internal.logger.b.w(flox, view, data);
    }

    @Override
    public final void bindView(Flox flox, View view, FloxBrick brick) {
        com.datadog.android.log.internal.logger.b.b(this, flox, (AddressesTextView) view, brick);
    }
}
