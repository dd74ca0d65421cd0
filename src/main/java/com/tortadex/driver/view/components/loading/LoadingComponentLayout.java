/*
 * Shows a loading message with a title and a subtitle, both rendered as HTML, inside a layout
 * inflated into this ConstraintLayout. The view starts hidden. onBind shows it only when the DTO
 * and its data are both present and hides it otherwise, so a host can bind null to dismiss it.
 */
package com.tortadex.driver.view.components.loading;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.tortadex.driver.R;
import com.tortadex.driver.model.components.loading.LoadingComponentDTO;
import com.tortadex.driver.util.ViewUtils;
import com.tortadex.driver.view.components.BindableComponent;

public class LoadingComponentLayout extends ConstraintLayout implements BindableComponent<LoadingComponentDTO> {

    public LoadingComponentLayout(Context context) {
        this(context, null);
    }

    public LoadingComponentLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The one- and two-argument constructors both chain here, so initView runs once for each
     * instance, whichever constructor is used.
     */
    public LoadingComponentLayout(final Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    private void initView(final Context context) {
        LayoutInflater.from(getContext()).inflate(R.layout.melidriver_component_loading, this);
        setVisibility(View.GONE);

        // These are RelativeLayout params set on the view itself, so the full-width, centered
        // placement and the side margins take effect only when the parent is a RelativeLayout.
        RelativeLayout.LayoutParams layoutParams =
                new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT
                );

        // getDimension returns pixels as a float and the cast truncates it, so 24.75 px becomes a
        // 24 px margin on each side.
        int horizontalMargin =
                (int) context.getResources().getDimension(R.dimen.melidriver_layout_margin_xl);

        layoutParams.setMargins(horizontalMargin, 0, horizontalMargin, 0);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        setLayoutParams(layoutParams);
    }

    @Override
    public void onBind(final LoadingComponentDTO loadingComponentDTO) {
        // Both the DTO and its data must be non-null to show the view. If either is null the view
        // is hidden and the texts from the last bind stay in the text views.
        if (loadingComponentDTO != null && loadingComponentDTO.getData() != null) {
            setVisibility(View.VISIBLE);
            TextView loadingTextView = findViewById(R.id.melidriver_loading_component_text);
            TextView subtitleTextView = findViewById(R.id.melidriver_loading_component_subtitle);
            ViewUtils.setHtmlText(loadingTextView, loadingComponentDTO.getData().getText());
            ViewUtils.setHtmlText(subtitleTextView, loadingComponentDTO.getData().getSubTitle());
        } else {
            setVisibility(View.GONE);
        }
    }
}
