/*
 * Shows an Explanation as an optional banner image, a title and a description, and turns each view
 * on or off based on its field. A null explanation leaves the widget untouched, including its
 * current visibility.
 */
package com.quanerex.android.remedy.unified_onboarding.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.tortadex.driver.R;
import com.quanerex.android.remedy.unified_onboarding.dtos.Explanation;

public class ExplanationWidget extends ConstraintLayout {

    public ExplanationWidget(final Context context) {
        this(context, null);
    }

    public ExplanationWidget(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExplanationWidget(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        // Inflating first lets setData find the banner and text views by id.
        inflate(getContext(), R.layout.remedy_widget_ou_explanation, this);
    }

    public void setData(final Explanation explanation) {
        if (explanation != null) {
            this.setVisibility(VISIBLE);
            String imageUrl = explanation.image;
            ImageView imageView = (ImageView) findViewById(R.id.remedy_ou_explanation_banner);
            // The same check that is used for the texts decides the banner: when it holds, the
            // view is hidden, and otherwise the view is shown and loaded from the URL.
            if (androidx.work.impl.model.f.D(imageUrl)) {
                imageView.setVisibility(GONE);
            } else {
                imageView.setVisibility(VISIBLE);
                androidx.camera.core.d.N(getContext(), imageUrl, imageView);
            }
            setTextOrHide(R.id.remedy_ou_explanation_title, explanation.title);
            setTextOrHide(R.id.remedy_ou_explanation_description, explanation.description);
        }
    }

    public final void setTextOrHide(final int id, final String text) {
        // The view is looked up on every call, so the id must name a TextView in the inflated
        // layout, or the cast fails.
        TextView info = (TextView) findViewById(id);
        if (androidx.work.impl.model.f.D(text)) {
            info.setVisibility(GONE);
        } else {
            info.setVisibility(VISIBLE);
            info.setText(text);
        }
    }
}
