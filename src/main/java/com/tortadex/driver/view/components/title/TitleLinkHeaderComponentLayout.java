/*
 * Shows a header with an HTML title, a subtitle and a clickable link, hidden until bound. The
 * constructors chain to the three-argument one, which inflates the layout, sets full-width,
 * wrap-height params with horizontal margins and hides the view. onBind shows and fills the header
 * only when both the component and its data are present. It stores the title and subtitle views
 * for the getters and also wires the link to the data's action.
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
import com.tortadex.driver.model.components.title.TitleHeaderComponentDataDTO;
import com.tortadex.driver.model.components.title.TitleHeaderLinkComponentDTO;
import com.tortadex.driver.util.ClickableViewUtils;
import com.tortadex.driver.util.PlaceHolderUtil;
import com.tortadex.driver.util.ViewUtils;
import com.tortadex.driver.view.components.BindableComponent;

public class TitleLinkHeaderComponentLayout extends ConstraintLayout implements BindableComponent<TitleHeaderLinkComponentDTO> {
    private TextView title;
    private TextView subtitle;
    private TextView action;

    public TitleLinkHeaderComponentLayout(Context context) {
        this(context, null);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.melidriver_component_header_link, this);

        ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        // The pixel dimension is truncated to an int, so 16.75 becomes 16, and the same value is
        // used for the left and right margins.
        int marginHorizontal = (int) getContext().getResources().getDimension(R.dimen.melidriver_layout_margin_large);
        params.setMargins(marginHorizontal, 0, marginHorizontal, 0);
        setLayoutParams(params);

        setVisibility(GONE);
    }

    public TitleLinkHeaderComponentLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    public void onBind(TitleHeaderLinkComponentDTO component) {
        // Missing component or data hides the whole header, and the link is not wired.
        if (component == null || component.getData() == null) {
            setVisibility(GONE);
            return;
        }

        setVisibility(VISIBLE);

        TitleHeaderComponentDataDTO viewData = component.getData();
        // Lookups run on every bind, so the fields hold null until a bind with data has run.
        title = findViewById(R.id.melidriver_component_header_title);
        ViewUtils.setHtmlText(title, viewData.getTitle());

        subtitle = findViewById(R.id.melidriver_component_header_subtitle);
        String placeholder = PlaceHolderUtil.replaceIfNeeded(getContext(), viewData.getSubtitle());
        ViewUtils.setHtmlText(subtitle, placeholder);

        // The action comes from the same data object as the texts, and ClickableViewUtils connects
        // it to the link view.
        action = findViewById(R.id.melidriver_component_header_link);
        ClickableViewUtils.setUpClickableView(action, viewData.getAction());

        // The background changes only for a non-empty colour string. parseColor throws
        // IllegalArgumentException on text it cannot parse, such as "red1".
        if (!TextUtils.isEmpty(viewData.getBackgroundColor())) {
            setBackgroundColor(Color.parseColor(viewData.getBackgroundColor()));
        }
    }

    public TitleLinkHeaderComponentLayout(Context context, AttributeSet attrs, int defStyle) {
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
     * Valid only after a bind with data has set title.
     */
    public void setTitleViewVisibility(int visibility) {
        title.setVisibility(visibility);
    }
}
