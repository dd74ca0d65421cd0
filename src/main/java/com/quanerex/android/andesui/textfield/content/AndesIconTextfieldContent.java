/*
 * Supplies a fixed-size image view showing a placeholder icon as the text field's side content.
 * The image's description is kept in a static field: setContentDescription writes it and component
 * reads it when it builds the view. The setter must therefore run first, and a later call does not
 * change views already built. The left margin comes from the text field state and the right margin
 * from a fixed icon dimension.
 */
package com.quanerex.android.andesui.textfield.content;

import android.content.Context;
import android.widget.ImageView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tortadex.driver.R;
import com.quanerex.android.andesui.icons.IconProvider;
import com.quanerex.android.andesui.textfield.state.AndesTextfieldStateInterface;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

public final class AndesIconTextfieldContent extends AndesTextfieldContentInterface {
    /**
     * Shared by every use of the class rather than held per field; it is null until
     * setContentDescription runs, and in that case the view receives null.
     */
    public static String contentDescription;
    public static final AndesIconTextfieldContent INSTANCE = new AndesIconTextfieldContent();

    @Override // com.quanerex.android.andesui.textfield.content.AndesTextfieldContentInterface
    public SimpleDraweeView component(Context context) {
        LandingUtils.checkParameterNotNull(context, "context");
        SimpleDraweeView simpleDraweeView = new SimpleDraweeView(context);
        applyConstraints(simpleDraweeView, -2, -2);
        // The wrap-content sizes from applyConstraints are overwritten in place with fixed pixel
        // sizes from the icon dimensions; the vertical bias and parent constraints are kept.
        simpleDraweeView.getLayoutParams().width = context.getResources().getDimensionPixelSize(R.dimen.andes_textfield_icon_width);
        simpleDraweeView.getLayoutParams().height = context.getResources().getDimensionPixelSize(R.dimen.andes_textfield_icon_height);
        simpleDraweeView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        simpleDraweeView.setImageDrawable(new IconProvider(context).getDrawable(R.drawable.andes_ui_placeholder_imagen_20));
        simpleDraweeView.setContentDescription(contentDescription);
        return simpleDraweeView;
    }

    @Override // com.quanerex.android.andesui.textfield.content.AndesTextfieldContentInterface
    public final int getLeftMargin(Context context, AndesTextfieldStateInterface andesTextfieldStateInterface) {
        LandingUtils.checkParameterNotNull(andesTextfieldStateInterface, "state");
        // Delegates to the state, so the left gap changes with the field's state.
        return andesTextfieldStateInterface.leftMargin(context);
    }

    @Override // com.quanerex.android.andesui.textfield.content.AndesTextfieldContentInterface
    public final int getRightMargin(Context context, AndesTextfieldStateInterface andesTextfieldStateInterface) {
        LandingUtils.checkParameterNotNull(andesTextfieldStateInterface, "state");
        return (int) context.getResources().getDimension(R.dimen.andes_textfield_icon_right_margin);
    }

    @Override // com.quanerex.android.andesui.textfield.content.AndesTextfieldContentInterface
    public final void setContentDescription(Context context, String description) {
        // The context is unused; the value applies to the next view that component builds.
        contentDescription = description;
    }

    @Override // com.quanerex.android.andesui.textfield.content.AndesTextfieldContentInterface
    public int topMargin(Context context) {
        LandingUtils.checkParameterNotNull(context, "context");
        return 0;
    }

    @Override // com.quanerex.android.andesui.textfield.content.AndesTextfieldContentInterface
    public float verticalBias(Context context) {
        LandingUtils.checkParameterNotNull(context, "context");
        return 0.5f;
    }
}
