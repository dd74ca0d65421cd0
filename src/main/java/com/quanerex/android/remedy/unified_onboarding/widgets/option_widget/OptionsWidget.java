/*
 * Shows a vertical, non-overscrolling list of options and keeps a single selection in step with
 * its OptionsGroupModel. setData installs an OptionsAdapter over the model's option list and may
 * preselect a row. selectPosition moves the selected flag between items, records the chosen id in
 * the model and refreshes both rows. Option callbacks from the adapter reach outside code through
 * OptionsWidgetCallbacks and selectionListener. changeListener hears about every selectPosition
 * call.
 */
package com.quanerex.android.remedy.unified_onboarding.widgets.option_widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tortadex.driver.R;
import com.quanerex.android.remedy.unified_onboarding.challenges.options.model.OptionItem;
import com.quanerex.android.remedy.unified_onboarding.challenges.options.model.OptionsGroupModel;
import com.quanerex.android.remedy.unified_onboarding.core.output.OutputIdentifiable;
import com.quanerex.android.remedy.unified_onboarding.widgets.OnboardingWidget;

import java.util.List;

public class OptionsWidget extends RecyclerView implements OnboardingWidget {
    public OptionsAdapter adapter;
    public SelectionChangeListener changeListener;
    public OptionsGroupModel model;
    /**
     * The index in model.options of the selected row; -1 means nothing has been selected yet.
     */
    public int selectedPosition = -1;
    public OptionSelectListener selectionListener;
    public static final int FIRST_INDEX = 0;

    public OptionsWidget(Context context) {
        this(context, null);
    }

    private OptionSelectListener getItemListener() {
        // Each getter builds its own OptionsWidgetCallbacks, so the adapter receives two separate
        // instances bound to this widget.
        return new OptionsWidgetCallbacks(this);
    }

    private OptionSelectionMarker getItemSelectedListener() {
        return new OptionsWidgetCallbacks(this);
    }

    public final void selectPosition(int i) {
        // Example: with row 2 selected, selectPosition(0) clears row 2's flag and refreshes that
        // row. It then flags row 0, stores row 0's id as selectedValue and refreshes row 0.
        // Calling selectPosition(0) again skips all of that but still notifies changeListener.
        if (i != this.selectedPosition) {
            int i2 = this.selectedPosition;
            if (i2 != -1) {
                this.model.options.get(i2).selected = false;
                this.adapter.notifyItemChanged(this.selectedPosition);
            }
            OptionItem optionItem = this.model.options.get(i);
            optionItem.selected = true;
            this.model.selectedValue = optionItem.id;
            this.selectedPosition = i;
            this.adapter.notifyItemChanged(i);
        }
        SelectionChangeListener selectionChangeListener = this.changeListener;
        if (selectionChangeListener != null) {
            selectionChangeListener.onSelectionChanged();
        }
    }

    @Override // com.quanerex.android.remedy.unified_onboarding.widgets.OnboardingWidget
    public final void disable() {
    }

    @Override // com.quanerex.android.remedy.unified_onboarding.widgets.OnboardingWidget
    public final void enable() {
    }

    @Override // com.quanerex.android.remedy.unified_onboarding.widgets.OnboardingWidget
    public final void hide() {
    }

    @Override // com.quanerex.android.remedy.unified_onboarding.widgets.OnboardingWidget
    public final boolean isValid() {
        return false;
    }

    @Override // com.quanerex.android.remedy.unified_onboarding.widgets.OnboardingWidget
    public final void show() {
    }

    @Override // com.quanerex.android.remedy.unified_onboarding.widgets.OnboardingWidget
    public final void showError(String str) {
    }

    public OptionsWidget(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public OptionsWidget(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        setLayoutManager(new LinearLayoutManager(getContext()));
        setOverScrollMode(OVER_SCROLL_NEVER);
    }

    @Override // com.quanerex.android.remedy.unified_onboarding.widgets.OnboardingWidget
    public OutputIdentifiable getOutputValue() {
        return this.model;
    }

    public void setData(Object obj) {
        setData((OptionsGroupModel) obj);
    }

    public void setData(OptionsGroupModel optionsGroupModel) {
        this.model = optionsGroupModel;
        // The border is only ever added; setting data with showBorders false leaves any earlier
        // background in place.
        if (optionsGroupModel.showBorders) {
            setBackgroundResource(R.drawable.remedy_ou_grey_border_background);
        }
        // The adapter sorts model.options in place, so the id search below runs over the sorted
        // order.
        this.adapter = new OptionsAdapter(this.model.options, getItemListener(), getItemSelectedListener());
        setAdapter(this.adapter);
        // When f.D returns true for selectedValueId, setData returns without preselecting any row.
        if (androidx.work.impl.model.f.D(optionsGroupModel.selectedValueId)) {
            return;
        }
        String str = this.model.selectedValueId;
        List list = this.model.options;
        // Falls back to the first option when no option matches the preselected id.
        int position = 0;
        for (int i = 0; i < list.size(); i++) {
            if (((OptionItem) list.get(i)).id.equals(str)) {
                position = i;
                break;
            }
        }
        // Preselection goes through selectPosition, so changeListener, if already set, is notified
        // during setData.
        selectPosition(position);
    }
}
