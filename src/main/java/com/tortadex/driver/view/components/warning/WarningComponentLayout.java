/*
 * Shows a warning row with an icon and a text on a fixed background colour from resources. The
 * three-argument constructor, reached from the other two, inflates the layout and sets full-width
 * params with horizontal margins and a bottom margin. It then sets the background and hides the
 * view. onBind shows the row only when the component and its data exist, then fills the text and
 * chooses the image by its string id.
 */
package com.tortadex.driver.view.components.warning;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;


import com.tortadex.driver.R;
import com.tortadex.driver.model.components.warning.WarningComponentDTO;
import com.tortadex.driver.util.ViewUtils;
import com.tortadex.driver.view.components.BindableComponent;

public class WarningComponentLayout extends ConstraintLayout implements BindableComponent<WarningComponentDTO> {

    public WarningComponentLayout(Context context) {
        this(context, null);
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.melidriver_component_warning, this);

        ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        Resources resources = getContext().getResources();
        int marginHorizontal = (int) resources.getDimension(R.dimen.melidriver_layout_margin_large);
        // Besides the horizontal margins, a bottom margin sets this row apart from the view placed
        // below it. Each value is truncated from float pixels to an int.
        int marginBottom = (int) resources.getDimension(R.dimen.melidriver_component_detail_row_components_space);
        params.setMargins(marginHorizontal, 0, marginHorizontal, marginBottom);
        setLayoutParams(params);

        setBackgroundColor(getResources().getColor(R.color.melidriver_warning_component_background));

        setVisibility(GONE);
    }

    public WarningComponentLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    public void onBind(WarningComponentDTO component) {
        // Missing component or data hides the row, and the child views are left untouched.
        if (component == null || component.getData() == null) {
            setVisibility(GONE);
            return;
        }

        setVisibility(VISIBLE);

        // The children are found on each bind and are not kept in fields.
        ImageView imageview = findViewById(R.id.melidriver_warning_component_imageview);
        TextView textView = findViewById(R.id.melidriver_warning_component_textview);

        String id = component.getData().getImageId();
        ViewUtils.setText(textView, component.getData().getText());
        ViewUtils.setImageById(imageview, id);
    }

    public WarningComponentLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }
}
