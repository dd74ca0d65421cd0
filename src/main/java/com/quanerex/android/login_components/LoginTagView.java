/*
 * A tag showing a data text and a clickable action text, inflated from its own layout. Each of the
 * three constructors inflates the layout, binds the two TextViews and then reads style attributes.
 * The enabled state comes only from those attributes, since this class's own setEnabled ignores
 * its argument. Click listeners attach to the action text alone, and the action text also supplies
 * its accessibility description.
 */
package com.quanerex.android.login_components;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tortadex.driver.R;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import java.util.Locale;

public final class LoginTagView extends LinearLayout {
    public final TextView actionView;
    public final TextView dataView;

    public LoginTagView(Context context) {
        super(context);
        LandingUtils.checkNotNullParameter(context, "context");
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.login_components_tag_view, this);
        LandingUtils.checkNotNullExpressionValue(inflate, "from(context).inflate(R.\u2026omponents_tag_view, this)");
        this.actionView = (TextView) inflate.findViewById(R.id.tag_action);
        this.dataView = (TextView) inflate.findViewById(R.id.tag_data);
        // With no attribute set and a default style of 0, the enabled value falls back to the
        // default true unless the theme supplies one.
        readStyleAttributes(null, 0);
    }

    public final void readStyleAttributes(AttributeSet attributeSet, int defStyle) {
        // Runs from the constructors once the views are bound. It calls super.setEnabled directly
        // because the overriding setEnabled below does nothing.
        TypedArray obtainStyledAttributes = getContext().obtainStyledAttributes(attributeSet, R.styleable.LoginTagView, defStyle, 0);
        LandingUtils.checkNotNullExpressionValue(obtainStyledAttributes, "context.obtainStyledAttr\u2026ew, defStyle, 0\n        )");
        super.setEnabled(obtainStyledAttributes.getBoolean(0, true));
        // A TypedArray must be recycled after use; the value is read before this call.
        obtainStyledAttributes.recycle();
    }

    public final String getTagDataText() {
        return this.dataView.getText().toString();
    }

    /**
     * Calls made after construction, from XML or code, leave the enabled state unchanged.
     */
    @Override
    public final void setEnabled(boolean enabled) {
    }

    public final void setOnLoginTagViewClickListener(View.OnClickListener onClickListener) {
        LandingUtils.checkNotNullParameter(onClickListener, "listener");
        this.actionView.setOnClickListener(onClickListener);
    }

    public final void setTagActionText(String text) {
        LandingUtils.checkNotNullParameter(text, "text");
        this.actionView.setText(text);
        // The content description is the lower-cased text using Locale.US, so the result does not
        // vary with the device locale. For example, "Sign In" becomes "sign in".
        TextView textView = this.actionView;
        Locale locale = Locale.US;
        LandingUtils.checkNotNullExpressionValue(locale, "US");
        String lowerCase = text.toLowerCase(locale);
        LandingUtils.checkNotNullExpressionValue(lowerCase, "this as java.lang.String).toLowerCase(locale)");
        textView.setContentDescription(lowerCase);
    }

    public final void setTagDataText(String data) {
        LandingUtils.checkNotNullParameter(data, "data");
        this.dataView.setText(data);
    }

    public LoginTagView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        LandingUtils.checkNotNullParameter(context, "context");
        LandingUtils.checkNotNullParameter(attributeSet, "attrs");
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.login_components_tag_view, this);
        LandingUtils.checkNotNullExpressionValue(inflate, "from(context).inflate(R.\u2026omponents_tag_view, this)");
        this.actionView = (TextView) inflate.findViewById(R.id.tag_action);
        this.dataView = (TextView) inflate.findViewById(R.id.tag_data);
        // Passes the inflating attributes so that XML values for the LoginTagView styleable reach
        // readStyleAttributes.
        readStyleAttributes(attributeSet, 0);
    }

    public LoginTagView(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
        LandingUtils.checkNotNullParameter(context, "context");
        LandingUtils.checkNotNullParameter(attributeSet, "attrs");
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.login_components_tag_view, this);
        LandingUtils.checkNotNullExpressionValue(inflate, "from(context).inflate(R.\u2026omponents_tag_view, this)");
        this.actionView = (TextView) inflate.findViewById(R.id.tag_action);
        this.dataView = (TextView) inflate.findViewById(R.id.tag_data);
        readStyleAttributes(attributeSet, defStyle);
    }
}
