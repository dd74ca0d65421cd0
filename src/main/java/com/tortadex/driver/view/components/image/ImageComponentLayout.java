/*
 * A view that shows one image with an optional title taken from an ImageComponentDTO. The
 * constructors inflate the layout into the view itself and keep it hidden. onBind then shows it
 * and fills the title and image, or hides it again when there is no data.
 */
package com.tortadex.driver.view.components.image;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.tortadex.driver.R;
import com.tortadex.driver.model.components.image.ImageComponentDTO;
import com.tortadex.driver.util.ViewUtils;
import com.tortadex.driver.view.components.BindableComponent;

public class ImageComponentLayout extends ConstraintLayout implements BindableComponent<ImageComponentDTO> {

    public ImageComponentLayout(Context context) {
        this(context, null);
    }

    public ImageComponentLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ImageComponentLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    @Override
    public void onBind(ImageComponentDTO data) {

        // A null DTO, or a DTO without its data object, hides the whole component, so an empty
        // bind also clears a component shown earlier.
        if (data == null || data.getData() == null) {
            setVisibility(GONE);
            return;
        }

        setVisibility(VISIBLE);

        ImageView imageView = findViewById(R.id.melidriver_image_component_imageview);
        TextView textView = findViewById(R.id.melidriver_image_component_title);

        String imageId = data.getData().getImageId();
        String text = data.getData().getText();

        // TextUtils.isEmpty treats null and "" alike, so the title view collapses in both cases
        // and leaves no blank row next to the image.
        if (TextUtils.isEmpty(text)) {
            textView.setVisibility(GONE);
        } else {
            textView.setVisibility(VISIBLE);
            ViewUtils.setHtmlText(textView, text);
        }

        // The image is set on every bind, whether or not a title is shown.
        ViewUtils.setImageById(imageView, imageId);
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.melidriver_component_image, this);
        // Inflating with this view as root attaches the layout's children directly to it. The
        // component spans its parent's width, takes its content's height and stays gone until the
        // first onBind with data.
        setLayoutParams(new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setVisibility(View.GONE);
    }
}
