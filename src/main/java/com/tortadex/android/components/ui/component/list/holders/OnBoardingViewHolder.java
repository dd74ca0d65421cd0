/*
 * Binds an onboarding row: a title and a subtitle styled with spacing, and an image loaded from a
 * URL with optional padding and margins taken from the image's style. The three child views are
 * looked up once in the constructor, which throws a named null check if the layout lacks any of
 * them; onBind then applies the data to those same views on every bind.
 */
package com.tortadex.android.components.ui.component.list.holders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tortadex.android.charlie_toolkit.extension.ViewExtensions;
import com.tortadex.android.charlie_toolkit.model.ComponentLayoutUtils;
import com.tortadex.android.components.ui.EventTriggerListener;
import com.tortadex.android.components.util.ViewStyler;
import com.tortadex.delta_components.model.component.ComponentSpacing;
import com.tortadex.delta_components.model.component.StyleableImage;
import com.tortadex.delta_components.model.component.list.OnBoardingRowComponents;
import com.tortadex.driver.R;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

public final class OnBoardingViewHolder extends ListViewHolder<OnBoardingRowComponents> {
    private final ImageView image;
    private final TextView subtitle;
    private final TextView title;
    private final View view;

    public OnBoardingViewHolder(View view2) {
        super(view2);
        LandingUtils.checkParameterNotNull(view2, "view");
        this.view = view2;
        View findViewById = view2.findViewById(R.id.component_title_onboarding);
        LandingUtils.checkNotNullValue(findViewById, "view.findViewById(R.id.component_title_onboarding)");
        this.title = (TextView) findViewById;
        View findViewById2 = view2.findViewById(R.id.component_sub_tittle_onboarding);
        LandingUtils.checkNotNullValue(findViewById2, "view.findViewById(R.id.c\u2026nt_sub_tittle_onboarding)");
        this.subtitle = (TextView) findViewById2;
        View findViewById3 = view2.findViewById(R.id.component_row_image_onboarding);
        LandingUtils.checkNotNullValue(findViewById3, "view.findViewById(R.id.c\u2026ent_row_image_onboarding)");
        this.image = (ImageView) findViewById3;
    }

    public final View getView() {
        return this.view;
    }

    @Override
    public Class<OnBoardingRowComponents> getDataClass() {
        return OnBoardingRowComponents.class;
    }

    @Override
    public void onBind(String str, OnBoardingRowComponents onBoardingRowComponents, EventTriggerListener eventTriggerListener, boolean z) {
        LandingUtils.checkParameterNotNull(str, "id");
        LandingUtils.checkParameterNotNull(onBoardingRowComponents, "data");
        LandingUtils.checkParameterNotNull(eventTriggerListener, "eventListener");
        ViewStyler.applyTextStyleWithSpacing(this.title, onBoardingRowComponents.getTitleText());
        ViewStyler.applyTextStyleWithSpacing(this.subtitle, onBoardingRowComponents.getSubTitleText());
        ImageView imageView = this.image;
        StyleableImage image2 = onBoardingRowComponents.getImage();
        // The data's image must be non-null; a row without one fails here before any loading
        // starts.
        LandingUtils.checkParameterNotNull(imageView, "<this>");
        LandingUtils.checkParameterNotNull(image2, "styleableImage");
        // The image loads from the style's URL, with null passed as the third argument.
        ViewExtensions.loadImage(imageView, image2.getImageUrl(), null);
        // getStyle() is read without a check, so the style itself must be present; only its two
        // spacings may be null.
        ComponentSpacing spacing = image2.getStyle().getSpacing();
        ComponentSpacing outerSpacing = image2.getStyle().getOuterSpacing();
        // Spacing sets the inner padding and outerSpacing sets the margins, each only when
        // present.
        if (spacing != null) {
            ComponentLayoutUtils.applyPadding(imageView, spacing);
        }
        if (outerSpacing != null) {
            ComponentLayoutUtils.applyMargins(imageView, outerSpacing);
        }
    }
}
