package com.quanerex.android.remedy.unified_onboarding.widgets.option_widget;

import android.view.View;

/**
 * The options list's role (kind 10) of the merged andesui PositionClickListener, which stays out
 * with its carousel roles: a tap on a row selects that row's option in the widget.
 */
public final class OptionRowClickListener implements View.OnClickListener {

    public final OptionsAdapter adapter;
    public final int position;

    public OptionRowClickListener(OptionsAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        ((OptionsWidgetCallbacks) adapter.selectionListener).widget.selectPosition(position);
    }
}
