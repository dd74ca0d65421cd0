/*
 * Creates and configures the AndesTextView brick that the Flox engine registers under ui type
 * "xprodfe_text". createView hands off to createContainerView, which makes a wrap-content view
 * from the engine's current context. onRelease then copies each non-null field of
 * AndesTextViewData onto that view: text, appearance, color, ellipsis, line limits, enabled state,
 * gravity, click handling, visibility, margins and line spacing. onPrepare, bind and
 * updateFromBrick pass their arguments straight to static methods of class a.
 */
package com.quanerex.android.xprod_flox_components.core.framework.flox.bricks.andesTextView.viewBuilder;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.quanerex.android.addresses.core.framework.flox.bricks.builders.ClickEventListener;
import com.quanerex.android.andesui.textview.AndesTextView;
import com.quanerex.android.andesui.textview.style.AndesFontWeight;
import com.quanerex.android.andesui.textview.style.AndesTextStyle;
import com.quanerex.android.andesui.textview.style.DefaultFontWeight;
import com.quanerex.android.andesui.textview.style.DefaultTextStyle;
import com.quanerex.android.flox.engine.Flox;
import com.quanerex.android.flox.engine.flox_models.FloxBrick;
import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.quanerex.android.xprod_flox_components.core.framework.flox.bricks.FloxBrick2;
import com.quanerex.android.xprod_flox_components.core.framework.flox.bricks.andesTextView.data.AndesTextViewData;
import com.quanerex.android.xprod_flox_components.core.framework.flox.common.BrickUiType;
import com.quanerex.android.xprod_flox_components.core.framework.flox.common.Dimension;
import com.quanerex.android.xprod_flox_components.core.framework.flox.common.FloxColor;
import com.quanerex.android.xprod_flox_components.core.framework.flox.common.Gravity;
import com.quanerex.android.xprod_flox_components.core.framework.flox.common.Spacing;
import com.quanerex.android.xprod_flox_components.core.framework.flox.common.TextAppearance$TextAppearance;
import com.quanerex.android.xprod_flox_components.core.framework.flox.common.Visibility;

import java.util.List;

import kotlin.text.StringsKt;

/**
 * registerViewBuilders reads this uiType through reflection and uses it as the registration key,
 * so this annotation is required for the class to be registered at all.
 */
@BrickUiType(uiType = "xprodfe_text")
public final class AndesTextViewViewBuilder implements FloxBrick2<AndesTextView, AndesTextViewData> {

    @Override
    public void onPrepare(Flox flox, AndesTextView view, AndesTextViewData data) {
        com.facebook.appevents.integrity.a.d(this, flox, view, data);
    }

    @Override
    public void bind(Flox flox, AndesTextView view, AndesTextViewData oldData, AndesTextViewData newData) {
        com.facebook.appevents.integrity.a.Z(this, flox, view, oldData);
    }

    @Override
    public AndesTextView createContainerView(Flox flox) {
        LandingUtils.checkNotNullParameter(flox, "flox");
        AndesTextView view = new AndesTextView(flox.getCurrentContext());
        // These wrap-content params hold only until onRelease: the gravity and spacing branches
        // each replace them with params of match-parent width.
        view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    @Override
    public void onRelease(Flox flox, AndesTextView view, AndesTextViewData data) {
        LandingUtils.checkNotNullParameter(flox, "flox");
        LandingUtils.checkNotNullParameter(view, "view");
        com.facebook.appevents.integrity.a.Y(flox, view, data);

        // The same string is set as content description, so accessibility services announce the
        // shown text; a null text leaves both the old text and the old description in place.
        final String text = data.getText();
        if(text != null) {
            view.setText(text);
            view.setContentDescription(text);
        }

        final String appearance = data.getAppearance();
        if (appearance != null) {
            // An appearance string that from does not recognise, or one whose weight is null,
            // falls back to DefaultFontWeight.INSTANCE instead of leaving the previous weight.
            TextAppearance$TextAppearance fontWeight = TextAppearance$TextAppearance.Companion.from(appearance);
            AndesFontWeight fontWeightStyle = fontWeight != null ? fontWeight.getFontWeightStyle() : null;
            view.setFontWeight(fontWeightStyle != null ? fontWeightStyle : DefaultFontWeight.INSTANCE);
            // The same lookup runs again for the text style, with DefaultTextStyle.INSTANCE as the
            // fallback.
            TextAppearance$TextAppearance fontSize = TextAppearance$TextAppearance.Companion.from(appearance);
            AndesTextStyle style = fontSize != null ? fontSize.getStyle() : null;
            view.setStyle(style != null ? style : DefaultTextStyle.INSTANCE);
        }

        final String color = data.getColor();
        if (color != null) {
            Context currentContext = flox.getCurrentContext();
            // Named colors are matched case-insensitively, anything else is parsed as a color string
            FloxColor floxColor = null;
            for (FloxColor candidate : FloxColor.values()) {
                if (StringsKt.equals(candidate.name(), color, true)) {
                    floxColor = candidate;
                    break;
                }
            }
            // Only when no enum name matches does the string go to Color.parseColor, which throws
            // IllegalArgumentException on text it cannot parse; "#FF0000" parses, but an unknown
            // name throws.
            view.setTextColor(floxColor != null ? ContextCompat.getColor(currentContext, floxColor.getColor()) : Color.parseColor(color));
        }

        TextUtils.TruncateAt ellipsize = data.getEllipsize();
        if (ellipsize != null) {
            view.setEllipsize(ellipsize);
        }

        Number maxLines = data.getMaxLines();
        if (maxLines != null) {
            // Fractional values are truncated by intValue, so a maxLines of 2.9 limits the view to
            // 2 lines.
            view.setMaxLines(maxLines.intValue());
        }

        Number minLines = data.getMinLines();
        if (minLines != null) {
            view.setMinLines(minLines.intValue());
        }

        Boolean disabled = data.getDisabled();
        if (disabled != null) {
            // The flag is inverted: disabled true means setEnabled(false). A null value leaves the
            // current enabled state as it is.
            view.setEnabled(!disabled);
        }

        Gravity gravity = data.getGravity();
        if (gravity != null) {
            // Gravity needs a full-width view to have any visible effect, because a wrap-content
            // view gives the text no free space to align within.
            view.setLayoutParams(new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            view.setGravity(gravity.getViewValue());
        }

        final List onClicked = data.getOnClicked();
        if (onClicked != null) {
            final TypedValue typedValue = new TypedValue();
            // The theme's selectableItemBackground gives clickable text a pressed feedback
            // background; resolveRefs true makes typedValue.resourceId a usable drawable id.
            view.getContext().getTheme().resolveAttribute(android.R.attr.selectableItemBackground, typedValue, true);
            view.setBackgroundResource(typedValue.resourceId);
            view.setOnClickListener(new ClickEventListener(flox, onClicked, 7));
        }

        Number lineSpacingExtra = data.getLineSpacingExtra();
        float extra = lineSpacingExtra != null ? lineSpacingExtra.floatValue() : 0.0f;
        Number lineSpacingMultiplier = data.getLineSpacingMultiplier();
        // These defaults always apply, because setLineSpacing runs at the end of onRelease: with
        // no spacing data, line height is the font height times 1.2 plus 0 px.
        float multiplier = lineSpacingMultiplier != null ? lineSpacingMultiplier.floatValue() : 1.2f;
        final Visibility visibility = data.getVisibility();
        if (visibility != null) {
            view.setVisibility(visibility.getAndroidVisibility());
        }
        final Spacing spacing = data.getSpacing();
        if (spacing != null) {
            // These params always replace any earlier ones, including those set by the gravity
            // branch. Width becomes match-parent, and any side with no Dimension gets a margin of
            // 0 px.
            ViewGroup.MarginLayoutParams marginLayoutParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            int left = 0;
            Dimension l = spacing.getLeft();
            if (l != null) {
                Context context = view.getContext();
                LandingUtils.checkNotNullExpressionValue(context, "context");
                // Each Dimension is turned into pixels with the view's own context, so the value
                // depends on that context's display density.
                left = l.getDimensionPixelSize(context);
            }
            int top = 0;
            Dimension t = spacing.getTop();
            if (t != null) {
                Context context = view.getContext();
                LandingUtils.checkNotNullExpressionValue(context, "context");
                top = t.getDimensionPixelSize(context);
            }
            int right = 0;
            Dimension r = spacing.getRight();
            if (r != null) {
                Context context = view.getContext();
                LandingUtils.checkNotNullExpressionValue(context, "context");
                right = r.getDimensionPixelSize(context);
            }
            int bottom = 0;
            Dimension b = spacing.getBottom();
            if (b != null) {
                Context context = view.getContext();
                LandingUtils.checkNotNullExpressionValue(context, "context");
                bottom = b.getDimensionPixelSize(context);
            }
            // For example, a spacing with only left and top set gives margins (left, top, 0, 0).
            marginLayoutParams.setMargins(left, top, right, bottom);
            view.setLayoutParams(marginLayoutParams);
        }
        // Line spacing is set last, after every optional branch, so it applies even when no other
        // field is present.
        view.setLineSpacing(extra, multiplier);
    }

    @Override
    public void updateFromBrick(Flox flox, AndesTextView view, FloxBrick brick) {
        com.facebook.appevents.integrity.a.c(this, flox, view, brick);
    }

    @Override
    public AndesTextView createView(Flox flox, FloxBrick brick) {
        // The brick itself is not used: every view starts the same way, and its content is filled
        // in later by onRelease.
        return createContainerView(flox);
    }
}
