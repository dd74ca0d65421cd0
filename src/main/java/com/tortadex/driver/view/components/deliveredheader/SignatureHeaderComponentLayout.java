/*
 * Shows a header with a title, a subtitle and an action view, filled from a
 * SignatureHeaderComponentDTO when the component is bound. Every constructor ends in the
 * three-argument one, which inflates the layout and looks up the three child views once; onBind
 * then works only through those cached views. Title and subtitle pass through PlaceHolderUtil
 * before they are set, and the action view is wired from the data's action DTO through
 * ClickableViewUtils.
 */
package com.tortadex.driver.view.components.deliveredheader;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;


import com.tortadex.driver.R;
import com.tortadex.driver.model.components.action.ActionComponentDataDTO;
import com.tortadex.driver.model.components.deliveredheader.SignatureHeaderComponentDTO;
import com.tortadex.driver.model.components.deliveredheader.SignatureHeaderComponentDataDTO;
import com.tortadex.driver.util.ClickableViewUtils;
import com.tortadex.driver.util.PlaceHolderUtil;
import com.tortadex.driver.util.ViewUtils;
import com.tortadex.driver.view.components.BindableComponent;

public class SignatureHeaderComponentLayout extends ConstraintLayout
        implements BindableComponent<SignatureHeaderComponentDTO> {

    /**
     * Filled once by initView; onBind assumes these lookups found views in the inflated layout.
     */
    private TextView title;
    private TextView subtitle;
    private TextView action;

    public SignatureHeaderComponentLayout(Context context) {
        this(context, null);
    }

    public SignatureHeaderComponentLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SignatureHeaderComponentLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The one- and two-argument constructors chain here, so inflation and view lookup happen
        // exactly once per instance.
        initView(context);
    }

    private void initView(@NonNull Context context) {
        LayoutInflater.from(context).inflate(R.layout.melidriver_component_signature_header, this);
        // Width fills the parent and height wraps the inflated content, so the component has
        // params even when it is created in code without any.
        setLayoutParams(new ConstraintLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        title = findViewById(R.id.melidriver_signature_header_title);
        subtitle = findViewById(R.id.melidriver_signature_header_subtitle);
        action = findViewById(R.id.melidriver_signature_header_action);
    }

    @Override
    public void onBind(SignatureHeaderComponentDTO componentDto) {
        SignatureHeaderComponentDataDTO data = componentDto.getData();
        // With no data all three views are hidden; the other branch sets text and the action but
        // sets no visibility of its own.
        if (data == null) {
            title.setVisibility(GONE);
            subtitle.setVisibility(GONE);
            action.setVisibility(GONE);
        } else {
            // Placeholders are resolved against this view's context, the same way for title and
            // subtitle.
            String titleString = PlaceHolderUtil.replaceIfNeeded(getContext(), data.getTitle());
            String subtitleString = PlaceHolderUtil.replaceIfNeeded(getContext(), data.getSubtitle());
            ViewUtils.setText(this.title, titleString);
            ViewUtils.setText(this.subtitle, subtitleString);
            ActionComponentDataDTO actionData = data.getAction();
            // The action view is configured from the action DTO alone, whatever that DTO holds,
            // including when getAction returns null.
            ClickableViewUtils.setUpClickableView(this.action, actionData);
        }
    }
}
