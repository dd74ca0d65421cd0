/*
 * Custom ConstraintLayout whose constructor inflates the view_qp_info_container layout into itself
 * and then looks up its title and description text views.
 */
package com.quanerex.android.mlwebkit.page.ui.error;

import android.content.Context;
import android.view.LayoutInflater;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.tortadex.driver.R;
import com.quanerex.android.andesui.textview.AndesTextView;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

public final class QueryParamInfoView extends ConstraintLayout {
    public QueryParamInfoView(Context context) {
        super(context);
        LandingUtils.checkParameterNotNull(context, "context");
        // Passing this as the root attaches the inflated children to this view, which the
        // findViewById lookups below depend on.
        LayoutInflater.from(context).inflate(R.layout.view_qp_info_container, this);

        final AndesTextView andesTextView = (AndesTextView)findViewById(R.id.webkit_qp_info_title);
        final AndesTextView andesTextView2 = (AndesTextView)findViewById(R.id.webkit_qp_info_description);
    }
}
