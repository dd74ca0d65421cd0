/*
 * Header that shows a title, a subtitle and a clickable action text from bound data. The three
 * child views are inflated and looked up once in the constructor. onBind fills the texts after
 * placeholder replacement and wires the action through ClickableViewUtils, or hides all three
 * views when the inner data is null.
 */
package com.tortadex.driver.view.components.conciliation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;


import com.tortadex.driver.R;
import com.tortadex.driver.model.components.action.ActionComponentDataDTO;
import com.tortadex.driver.model.components.deliveredheader.ConciliationSignatureHeaderComponentDTO;
import com.tortadex.driver.model.components.deliveredheader.ConciliationSignatureHeaderComponentDataDTO;
import com.tortadex.driver.util.ClickableViewUtils;
import com.tortadex.driver.util.PlaceHolderUtil;
import com.tortadex.driver.util.ViewUtils;
import com.tortadex.driver.view.components.BindableComponent;

public class ConciliationSignatureHeaderComponentLayout extends ConstraintLayout implements BindableComponent<ConciliationSignatureHeaderComponentDTO> {

    private TextView title;
    private TextView subtitle;
    /**
     * A TextView used as the clickable action; its click setup comes from the action DTO.
     */
    private TextView action;

    public ConciliationSignatureHeaderComponentLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ConciliationSignatureHeaderComponentLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public ConciliationSignatureHeaderComponentLayout(Context context) {
        this(context, null);
    }

    @Override
    public void onBind(final ConciliationSignatureHeaderComponentDTO data) {

        // Only the inner data is null-checked; data itself is dereferenced directly.
        final ConciliationSignatureHeaderComponentDataDTO dto = data.getData();

        // The children are hidden rather than the layout, so the container keeps its own
        // visibility and any padding.
        if(dto == null) {
            title.setVisibility(GONE);
            subtitle.setVisibility(GONE);
            action.setVisibility(GONE);
            return;
        }

        // Placeholders are resolved against the context first, and ViewUtils.setText then receives
        // the resolved strings.
        final String titleText = PlaceHolderUtil.replaceIfNeeded(getContext(), dto.getTitle());
        final String subtitleText = PlaceHolderUtil.replaceIfNeeded(getContext(), dto.getSubtitle());

        ViewUtils.setText(title, titleText);
        ViewUtils.setText(subtitle, subtitleText);

        final ActionComponentDataDTO actionData = dto.getAction();

        // The action's click behavior comes only from actionData; its visibility is not set here.
        ClickableViewUtils.setUpClickableView(action, actionData);
    }

    private void initView(Context context) {
        // Inflating with this as root puts the header's children directly under this
        // ConstraintLayout, so the findViewById calls below find them.
        LayoutInflater.from(context).inflate(R.layout.melidriver_component_signature_header, this);
        // Full parent width and a height that wraps the content, set on the view itself.
        final ViewGroup.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        setLayoutParams(layoutParams);

        title = findViewById(R.id.melidriver_signature_header_title);
        subtitle = findViewById(R.id.melidriver_signature_header_subtitle);
        action = findViewById(R.id.melidriver_signature_header_action);
    }
}
