/*
 * Shows a header with an HTML title and subtitle, hidden until bound. Every constructor leads to
 * the three-argument one, which inflates the layout into this view and applies full-width,
 * wrap-height params with equal horizontal margins. onBind shows the view only when the component
 * has data, fills both texts and may set the background colour. It also stores the two TextViews,
 * which the getters and setTitleViewVisibility depend on.
 */
package com.tortadex.driver.view.components.title;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;


import com.tortadex.driver.R;
import com.tortadex.driver.model.components.title.TitleHeaderComponentDTO;
import com.tortadex.driver.model.components.title.TitleHeaderComponentDataDTO;
import com.tortadex.driver.util.PlaceHolderUtil;
import com.tortadex.driver.util.ViewUtils;
import com.tortadex.driver.view.components.BindableComponent;

public class TitleHeaderComponentLayout extends ConstraintLayout implements BindableComponent<TitleHeaderComponentDTO> {
    private TextView title;
    private TextView subtitle;

    public TitleHeaderComponentLayout(Context context) {
        this(context, null);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.melidriver_component_header_title, this);

        ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        // getDimension returns pixels as a float, and the cast truncates it, so 16.75 becomes 16.
        int marginHorizontal = (int) getContext().getResources().getDimension(R.dimen.melidriver_layout_margin_large);
        params.setMargins(marginHorizontal, 0, marginHorizontal, 0);
        setLayoutParams(params);

        setVisibility(GONE);
    }

    public TitleHeaderComponentLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    public void onBind(TitleHeaderComponentDTO component) {
        // A null component or null data hides the header and leaves the stored views as they were.
        if (component == null || component.getData() == null) {
            setVisibility(GONE);
            return;
        }

        setVisibility(VISIBLE);

        TitleHeaderComponentDataDTO viewData = component.getData();
        // The views are looked up on each bind, so these fields stay null until the first bind
        // with data.
        title = findViewById(R.id.melidriver_component_header_title);
        ViewUtils.setHtmlText(title, viewData.getTitle());

        subtitle = findViewById(R.id.melidriver_component_header_subtitle);
        String placeholder = PlaceHolderUtil.replaceIfNeeded(getContext(), viewData.getSubtitle());
        ViewUtils.setHtmlText(subtitle, placeholder);

        // An empty or null colour keeps the current background. Otherwise parseColor reads strings
        // such as "#FF0000" and throws IllegalArgumentException on values it cannot parse.
        if (!TextUtils.isEmpty(viewData.getBackgroundColor())) {
            setBackgroundColor(Color.parseColor(viewData.getBackgroundColor()));
        }
    }

    public TitleHeaderComponentLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    public TextView getSubtitle() {
        return subtitle;
    }

    public TextView getTitleView() {
        return title;
    }

    /**
     * Needs an earlier bind with data, because title is assigned only in onBind.
     */
    public void setTitleViewVisibility(int visibility) {
        title.setVisibility(visibility);
    }
}
