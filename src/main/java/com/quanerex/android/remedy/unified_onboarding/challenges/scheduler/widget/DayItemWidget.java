/*
 * A FrameLayout that shows one day label, with its text color and background set by a string
 * state. setData stores the DayItemModel, writes its day text and applies its state. setState
 * chooses a color and drawable for the state, then writes the state back to the model. A
 * DayItemModel must therefore be set before setState is called directly, because setState writes
 * to that model.
 */
package com.quanerex.android.remedy.unified_onboarding.challenges.scheduler.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.tortadex.driver.R;
import com.quanerex.android.remedy.unified_onboarding.challenges.scheduler.model.DayItemModel;

public class DayItemWidget extends FrameLayout {
    public final TextView dayView;
    /**
     * Holds the model of the day this view shows. It stays null until setData runs.
     */
    public DayItemModel dayItemModel;
    public WidgetCallback callback;

    public void setData(DayItemModel dayItemModelData) {
        // The model is stored before setState is called, because setState writes the state back
        // into it.
        dayItemModel = dayItemModelData;
        dayView.setText(dayItemModel.getDay());
        setState(dayItemModel.getState());
    }

    public void setState(String state) {
        // A null state gets the normal look. Any string other than "blocked", "selected" or "error" gets
        // the normal look, even though default is listed first.
        switch (state == null ? "" : state) {
            default:
                dayView.setTextColor(ContextCompat.getColor(getContext(), R.color.remedy_black));
                dayView.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.remedy_ou_day_normal_background));
                break;
            case "blocked":
                dayView.setTextColor(ContextCompat.getColor(getContext(), R.color.remedy_ou_light_grey_1));
                dayView.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.remedy_ou_day_blocked_background));
                break;
            case "selected":
                dayView.setTextColor(ContextCompat.getColor(getContext(), R.color.blue));
                dayView.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.remedy_ou_day_selected_background));
                break;
            case "error":
                dayView.setTextColor(ContextCompat.getColor(getContext(), R.color.remedy_rejected_red));
                dayView.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.remedy_ou_day_failed_background));
                break;
        }
        // Keeps the model in step with what is shown when setState is called on its own. A null
        // state is stored as null, not as the empty string used for the switch.
        dayItemModel.setState(state);
    }
    public DayItemWidget(Context context) {
        // Passes a null AttributeSet and a default style of 0.
        this(context, null, 0);
    }

    public DayItemWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflates the day layout into this view. The dayView lookup below depends on that layout
        // holding the dayView id.
        View.inflate(getContext(), R.layout.remedy_widget_ou_card_day_item_scheduler, this);
        dayView = (TextView)findViewById(R.id.dayView);
    }

    public DayItemModel getDayItemModel() {
        return dayItemModel;
    }
}
