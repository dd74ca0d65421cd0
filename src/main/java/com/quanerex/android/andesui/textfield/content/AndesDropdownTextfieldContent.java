/*
 * Supplies a split dropdown for one side of a text field: a large floating-menu
 * AndesDropdownStandalone paired with a thin gray divider inside a horizontal LinearLayout. The
 * position field decides the order of the two children. It also decides which margin is real: the
 * side opposite the position uses a dropdown margin dimension, or the large split padding
 * dimension when the state is readonly, and the other side uses a not-margin dimension. Margins
 * are rounded to whole pixels with getDimensionPixelSize rather than truncated by a cast.
 */
package com.quanerex.android.andesui.textfield.content;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.google.maps.android.clustering.c;
import com.tortadex.driver.R;
import com.quanerex.android.andesui.dropdown.AndesDropdownStandalone;
import com.quanerex.android.andesui.dropdown.size.AndesDropdownSize;
import com.quanerex.android.andesui.dropdown.type.AndesDropdownMenuType;
import com.quanerex.android.andesui.textfield.state.AndesReadonlyTextfieldState;
import com.quanerex.android.andesui.textfield.state.AndesTextfieldStateInterface;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

public final class AndesDropdownTextfieldContent extends AndesTextfieldContentInterface {
    /**
     * Set once in the constructor and never null. LEFT and RIGHT are compared by identity, and a
     * value other than the one tested falls to the not-margin dimensions.
     */
    public final AndesTextfieldPositionContent position;

    public AndesDropdownTextfieldContent(AndesTextfieldPositionContent andesTextfieldPositionContent) {
        LandingUtils.checkParameterNotNull(andesTextfieldPositionContent, "position");
        this.position = andesTextfieldPositionContent;
    }

    @Override // com.quanerex.android.andesui.textfield.content.AndesTextfieldContentInterface
    public LinearLayout component(Context context) {
        LandingUtils.checkParameterNotNull(context, "context");
        View view = new View(context);
        view.setBackgroundColor(context.getColor(R.color.andes_gray_250));
        boolean isLeft = false;
        // The divider is as wide as the simple stroke dimension, truncated to int, and as tall as
        // its parent (-1 is MATCH_PARENT).
        view.setLayoutParams(new ViewGroup.MarginLayoutParams((int) context.getResources().getDimension(R.dimen.andes_textfield_simple_stroke), -1));
        View component = new AndesDropdownStandalone(context, AndesDropdownMenuType.FLOATINGMENU, AndesDropdownSize.LARGE);
        // The dropdown's params, including the 0.5 bias from this class, are set before it is
        // added to the linear layout.
        AndesTextfieldContentInterface.applyConstraintsDefault(this, component, 0, 0, 3, null);
        AndesDropdownStandalone andesDropdownStandalone = (AndesDropdownStandalone) component;
        // setPadding takes left, top, right, bottom, so the split padding dimensions go left and
        // right and the inner margin dimensions go top and bottom, each truncated to whole pixels.
        andesDropdownStandalone.setPadding((int) context.getResources().getDimension(R.dimen.andes_textfield_dropdown_large_padding_left_split), (int) context.getResources().getDimension(R.dimen.andes_textfield_dropdown_inner_top_margin_split), (int) context.getResources().getDimension(R.dimen.andes_textfield_dropdown_large_padding_right_split), (int) context.getResources().getDimension(R.dimen.andes_textfield_dropdown_inner_bottom_margin_split));
        LinearLayout linearLayout = new LinearLayout(context);
        applyConstraints(linearLayout, -1, -1);
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        // With LEFT the dropdown comes first and the divider after it; any other position reverses
        // the order.
        if (this.position == AndesTextfieldPositionContent.LEFT) {
            isLeft = true;
        }
        if (isLeft) {
            linearLayout.addView(component);
            linearLayout.addView(view);
        } else {
            linearLayout.addView(view);
            linearLayout.addView(component);
        }
        return linearLayout;
    }

    @Override // com.quanerex.android.andesui.textfield.content.AndesTextfieldContentInterface
    public final int getLeftMargin(Context context, AndesTextfieldStateInterface andesTextfieldStateInterface) {
        int dimenRes;
        LandingUtils.checkParameterNotNull(andesTextfieldStateInterface, "state");
        // Trace for RIGHT: a non-readonly state gives dropdown_left_margin and a readonly state
        // gives the large right split padding; LEFT always gives left_not_margin.
        if (this.position == AndesTextfieldPositionContent.RIGHT && !(andesTextfieldStateInterface instanceof AndesReadonlyTextfieldState)) {
            dimenRes = R.dimen.andes_textfield_dropdown_left_margin;
        } else if (this.position == AndesTextfieldPositionContent.RIGHT && (andesTextfieldStateInterface instanceof AndesReadonlyTextfieldState)) {
            dimenRes = R.dimen.andes_textfield_dropdown_large_padding_right_split;
        } else {
            dimenRes = R.dimen.andes_textfield_dropdown_left_not_margin;
        }
        return context.getResources().getDimensionPixelSize(dimenRes);
    }

    @Override // com.quanerex.android.andesui.textfield.content.AndesTextfieldContentInterface
    public final int getRightMargin(Context context, AndesTextfieldStateInterface andesTextfieldStateInterface) {
        int dimenRes;
        LandingUtils.checkParameterNotNull(andesTextfieldStateInterface, "state");
        // Mirror of the left margin. For LEFT, a non-readonly state gives dropdown_right_margin
        // and a readonly state gives the large right split padding; RIGHT gets right_not_margin.
        if (this.position == AndesTextfieldPositionContent.LEFT && !(andesTextfieldStateInterface instanceof AndesReadonlyTextfieldState)) {
            dimenRes = R.dimen.andes_textfield_dropdown_right_margin;
        } else if (this.position == AndesTextfieldPositionContent.LEFT && (andesTextfieldStateInterface instanceof AndesReadonlyTextfieldState)) {
            dimenRes = R.dimen.andes_textfield_dropdown_large_padding_right_split;
        } else {
            dimenRes = R.dimen.andes_textfield_dropdown_right_not_margin;
        }
        return context.getResources().getDimensionPixelSize(dimenRes);
    }

    @Override // com.quanerex.android.andesui.textfield.content.AndesTextfieldContentInterface
    public int topMargin(Context context) {
        // The value c.b returns for the dropdown top-margin dimension is cast to int.
        return (int) c.b(context, "context", R.dimen.andes_textfield_dropdown_top_margin);
    }

    @Override // com.quanerex.android.andesui.textfield.content.AndesTextfieldContentInterface
    public float verticalBias(Context context) {
        LandingUtils.checkParameterNotNull(context, "context");
        // Centered vertically between the parent's top and bottom.
        return 0.5f;
    }
}
