/*
 * The concrete list component, which draws a line separator between rows and otherwise uses the
 * base list behavior as it is.
 */
package com.tortadex.driver.view.components.list;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import com.tortadex.driver.R;
import com.quanerex.android.data_dispatcher.core.ThreadMode;
import com.quanerex.android.data_dispatcher.core.base.EventDispatcher;

public final class ListComponentLayout extends BaseListComponentLayout {

    @Override
    public void addDecorator() {
        // Called from the base constructor through init, so only the list already created there is
        // used. If the drawable is missing, the divider keeps its default drawable.
        // configureDecorator removes this divider on the first bind whose style yields a
        // decoration.
        DividerItemDecoration decorator = new DividerItemDecoration(getContext(), RecyclerView.VERTICAL);
        Drawable drawable = ContextCompat
            .getDrawable(getContext(), R.drawable.melidriver_delivery_list_line_separator);
        if (drawable != null) {
            decorator.setDrawable(drawable);
        }
        list.addItemDecoration(decorator);
    }

    public ListComponentLayout(Context context) {
        super(context);
    }

    @Override
    public Class engineClass() {
        return EventDispatcher.class;
    }

    @Override
    public ThreadMode threadMode() {
        return ThreadMode.CALLER;
    }

}
