/*
 * A RecyclerView that stacks its rows with a LinearLayoutManager, set in the one constructor the
 * other two delegate to. It serves as an output provider, but getOutputValue returns null, so
 * callers must handle a missing value.
 */
package com.quanerex.android.remedy.unified_onboarding.widgets.review_widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quanerex.android.remedy.unified_onboarding.core.output.OutputIdentifiable;
import com.quanerex.android.remedy.unified_onboarding.widgets.OutputProvider;

public class ReviewWidget extends RecyclerView implements OutputProvider {

    public ReviewWidget(Context context) {
        this(context, null);
    }

    public ReviewWidget(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ReviewWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setLayoutManager(new LinearLayoutManager(getContext()));
    }

    public void setData(Object data) {

    }

    @Override
    public OutputIdentifiable getOutputValue() {
        return null;
    }
}
