/*
 * Handles clicks for several list adapters through one listener class. The branch number chosen at
 * construction picks which of nine behaviours onClick runs, and owner, view and position carry
 * that behaviour's inputs, cast to the types each case expects. Branch 0 picks a month in a date
 * picker and branch 1 forwards to a list delegate. The rest sync checkbox rows with a
 * MultiTypeListAdapter or FooterAdapter, and branches 3, 5 and 7 flip the checkbox themselves
 * first. A wrong type for the branch surfaces as a ClassCastException at click time.
 */
package com.quanerex.android.andesui.datepicker2.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.tortadex.driver.R;
import com.quanerex.android.addresses.core.framework.flox.bricks.builders.MultiTypeListAdapter;
import com.quanerex.android.andesui.checkbox.AndesCheckbox;
import com.quanerex.android.andesui.checkbox.status.AndesCheckboxStatus;
import com.quanerex.android.andesui.datepicker2.AndesDatePicker;
import com.quanerex.android.andesui.datepicker2.sectioncalendar.AndesDatePickerCalendarSelector;
import com.quanerex.android.andesui.list.AndesList;
import com.quanerex.android.andesui.list.utils.ListDelegate;
import com.quanerex.android.andesui.textview.AndesTextView;
import com.quanerex.android.hub.data.Success;
import com.quanerex.android.hub.ui.activity.landing.CheckboxItemViewHolder;
import com.quanerex.android.hub.ui.activity.landing.model.CheckboxItem;
import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.quanerex.android.remedy.challenges.empty.FooterAdapter;
import com.quanerex.android.andesui.datepicker2.util.AndesDatePickerMarker;

import java.util.ArrayList;
import java.util.Calendar;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * Selects the case in onClick; any value outside 0 to 7 falls to the default FooterAdapter
     * branch.
     */
    public final int branch;
    /**
     * The click's owner, cast per branch to MonthsAdapter, ListDelegate, MultiTypeListAdapter,
     * ConstraintLayout or FooterAdapter.
     */
    public final Object owner;
    /**
     * Position forwarded to the owner; branch 0 uses it as the 0-based month.
     */
    public final int position;
    /**
     * Second per-branch input: the tapped text view, list, view holder or checkbox, or, for
     * branches 3, 5 and 7, the adapter itself.
     */
    public final Object view;

    /**
     * Stores adapter, position, per-branch view and branch; the argument order differs from the
     * other constructor, which takes position third.
     */
    public ActionClickListener(RecyclerView.Adapter c1Var, int i, Object obj, int i2) {
        this.branch = i2;
        this.owner = c1Var;
        this.position = i;
        this.view = obj;
    }

    @Override
    public final void onClick(View view) {
        switch (this.branch) {
            case 0:
                MonthsAdapter eVar = (MonthsAdapter) this.owner;
                int i = this.position;
                AndesTextView andesTextView = (AndesTextView) this.view;
                LandingUtils.checkParameterNotNull(eVar, "this$0");
                LandingUtils.checkParameterNotNull(andesTextView, "$textviewMonth");
                // A fresh calendar is filled in, so the provider's calendar is only read for its
                // year and day.
                Calendar calendar = Calendar.getInstance();
                Calendar calendar2 = (Calendar) eVar.calendarProvider.invoke();
                // The month is 0-based, so position 0 gives January.
                calendar.set(calendar2.get(Calendar.YEAR), i, 1);
                // Setting day 1 first makes getActualMaximum report the target month's length. The
                // day is then clamped, so a provider day of 31 with a 30-day target month gives 30
                // instead of rolling into the next month.
                calendar.set(Calendar.DAY_OF_MONTH, Math.min(calendar2.get(Calendar.DAY_OF_MONTH), calendar.getActualMaximum(Calendar.DAY_OF_MONTH)));
                // The previous selection is read from selectedMonthView before it is replaced at
                // the end, so the selected flag and white text move from the old view to this one;
                // re-tapping the same view leaves it selected.
                andesTextView.setSelected(true);
                View view2 = eVar.selectedMonthView;
                if (view2 != null && view2 != andesTextView) {
                    view2.setSelected(false);
                }
                andesTextView.setTextColor(ContextCompat.getColor(eVar.context, R.color.andes_white));
                TextView textView = eVar.selectedMonthView;
                if (textView != null && textView != andesTextView) {
                    textView.setTextColor(ContextCompat.getColor(eVar.context, R.color.andes_text_color_primary));
                }
                // Only when the cast marker's switch value is 0 is its held object treated as an
                // AndesDatePicker and moved to the DAY selector; case 1 and the default only
                // null-check the selector.
                AndesDatePickerMarker andesDatePickerMarker = eVar.marker;
                AndesDatePickerCalendarSelector andesDatePickerCalendarSelector = AndesDatePickerCalendarSelector.DAY;
                com.google.firebase.iid.c cVar = (com.google.firebase.iid.c) andesDatePickerMarker;
                switch (cVar.a) {
                    case 0:
                        LandingUtils.checkParameterNotNull(andesDatePickerCalendarSelector, "selector");
                        ((AndesDatePicker) cVar.b).changeSelector(andesDatePickerCalendarSelector);
                        break;
                    case 1:
                        LandingUtils.checkParameterNotNull(andesDatePickerCalendarSelector, "selector");
                        break;
                    default:
                        LandingUtils.checkParameterNotNull(andesDatePickerCalendarSelector, "selector");
                        break;
                }
                // In the same 0 case the picker gets the new date with false as its second
                // argument; other values skip the update.
                com.google.firebase.iid.c cVar2 = (com.google.firebase.iid.c) eVar.marker;
                switch (cVar2.a) {
                    case 0:
                        AndesDatePicker andesDatePicker = (AndesDatePicker) cVar2.b;
                        andesDatePicker.selectDate(calendar, false);
                        break;
                }
                // Stored last so the next click can restore the primary colour and clear the
                // selection on this view.
                eVar.selectedMonthView = andesTextView;
                eVar.selectedDate = calendar;
                return;
            case 1:
                ((ListDelegate) this.owner).onItemClick((AndesList) this.view, this.position);
                return;
            case 2:
                MultiTypeListAdapter multiTypeListAdapter = (MultiTypeListAdapter) this.owner;
                int i3 = this.position;
                CheckboxItemViewHolder checkboxItemViewHolder = (CheckboxItemViewHolder) this.view;
                LandingUtils.checkParameterNotNull(multiTypeListAdapter, "this$0");
                LandingUtils.checkParameterNotNull(checkboxItemViewHolder, "$this_with");
                // The tapped item's status is copied from its checkbox into the shared list held
                // in extra, which is then scanned.
                CheckboxItem checkboxItem = (CheckboxItem) ((ArrayList) multiTypeListAdapter.extra).get(i3);
                AndesCheckboxStatus status = ((AndesCheckbox) checkboxItemViewHolder.binding.checkbox).getStatus();
                checkboxItem.getClass();
                LandingUtils.checkParameterNotNull(status, "<set-?>");
                checkboxItem.status = status;
                // Collects every item not SELECTED. The posted Success carries true only when none
                // remain, including for an empty list, so three items with two selected post
                // false.
                Iterable iterable = (ArrayList) multiTypeListAdapter.extra;
                ArrayList arrayList = new ArrayList();
                for (Object obj : iterable) {
                    if (((CheckboxItem) obj).status != AndesCheckboxStatus.SELECTED) {
                        arrayList.add(obj);
                    }
                }
                ((MutableLiveData) multiTypeListAdapter.items).l(new Success(Boolean.valueOf(arrayList.isEmpty())));
                return;
            case 3:
                ConstraintLayout constraintLayout = (ConstraintLayout) this.owner;
                MultiTypeListAdapter multiTypeListAdapter2 = (MultiTypeListAdapter) this.view;
                int i4 = this.position;
                LandingUtils.checkParameterNotNull(multiTypeListAdapter2, "this$0");
                ((AndesCheckbox) constraintLayout.findViewById(R.id.remedy_item_footer_checkbox_checkbox)).setStatus(((AndesCheckbox) constraintLayout.findViewById(R.id.remedy_item_footer_checkbox_checkbox)).getStatus() == AndesCheckboxStatus.UNSELECTED ? AndesCheckboxStatus.SELECTED : AndesCheckboxStatus.UNSELECTED);
                AndesCheckbox andesCheckbox = (AndesCheckbox) constraintLayout.findViewById(R.id.remedy_item_footer_checkbox_checkbox);
                LandingUtils.checkNotNullValue(andesCheckbox, "remedy_item_footer_checkbox_checkbox");
                multiTypeListAdapter2.onCheckboxToggled(i4, andesCheckbox);
                return;
            case 4:
                MultiTypeListAdapter multiTypeListAdapter3 = (MultiTypeListAdapter) this.owner;
                int i5 = this.position;
                AndesCheckbox andesCheckbox2 = (AndesCheckbox) this.view;
                LandingUtils.checkParameterNotNull(multiTypeListAdapter3, "this$0");
                // Unlike branch 3 this does not change the status; it only finds the checkbox
                // under the tapped view and reports its current state.
                AndesCheckbox andesCheckbox3 = (AndesCheckbox) andesCheckbox2.findViewById(R.id.remedy_item_footer_checkbox_checkbox);
                LandingUtils.checkNotNullValue(andesCheckbox3, "remedy_item_footer_checkbox_checkbox");
                multiTypeListAdapter3.onCheckboxToggled(i5, andesCheckbox3);
                return;
            case 5:
                ConstraintLayout constraintLayout2 = (ConstraintLayout) this.owner;
                MultiTypeListAdapter multiTypeListAdapter4 = (MultiTypeListAdapter) this.view;
                int i6 = this.position;
                LandingUtils.checkParameterNotNull(multiTypeListAdapter4, "this$0");
                ((AndesCheckbox) constraintLayout2.findViewById(R.id.remedy_item_footer_checkbox_checkbox)).setStatus(((AndesCheckbox) constraintLayout2.findViewById(R.id.remedy_item_footer_checkbox_checkbox)).getStatus() == AndesCheckboxStatus.UNSELECTED ? AndesCheckboxStatus.SELECTED : AndesCheckboxStatus.UNSELECTED);
                AndesCheckbox andesCheckbox4 = (AndesCheckbox) constraintLayout2.findViewById(R.id.remedy_item_footer_checkbox_checkbox);
                LandingUtils.checkNotNullValue(andesCheckbox4, "remedy_item_footer_checkbox_checkbox");
                multiTypeListAdapter4.onCheckboxToggled(i6, andesCheckbox4);
                return;
            case 6:
                MultiTypeListAdapter multiTypeListAdapter5 = (MultiTypeListAdapter) this.owner;
                int i7 = this.position;
                AndesCheckbox andesCheckbox5 = (AndesCheckbox) this.view;
                LandingUtils.checkParameterNotNull(multiTypeListAdapter5, "this$0");
                // Same report-only path as branch 4.
                AndesCheckbox andesCheckbox6 = (AndesCheckbox) andesCheckbox5.findViewById(R.id.remedy_item_footer_checkbox_checkbox);
                LandingUtils.checkNotNullValue(andesCheckbox6, "remedy_item_footer_checkbox_checkbox");
                multiTypeListAdapter5.onCheckboxToggled(i7, andesCheckbox6);
                return;
            case 7:
                ConstraintLayout constraintLayout3 = (ConstraintLayout) this.owner;
                FooterAdapter footerAdapter = (FooterAdapter) this.view;
                int i8 = this.position;
                LandingUtils.checkParameterNotNull(footerAdapter, "this$0");
                ((AndesCheckbox) constraintLayout3.findViewById(R.id.remedy_item_footer_checkbox_checkbox)).setStatus(((AndesCheckbox) constraintLayout3.findViewById(R.id.remedy_item_footer_checkbox_checkbox)).getStatus() == AndesCheckboxStatus.UNSELECTED ? AndesCheckboxStatus.SELECTED : AndesCheckboxStatus.UNSELECTED);
                AndesCheckbox andesCheckbox7 = (AndesCheckbox) constraintLayout3.findViewById(R.id.remedy_item_footer_checkbox_checkbox);
                LandingUtils.checkNotNullValue(andesCheckbox7, "remedy_item_footer_checkbox_checkbox");
                footerAdapter.updateCheckbox(i8, andesCheckbox7);
                return;
            default:
                // Report-only path for FooterAdapter, reached by branch 8 or any other value not
                // matched above.
                FooterAdapter footerAdapter2 = (FooterAdapter) this.owner;
                int i9 = this.position;
                AndesCheckbox andesCheckbox8 = (AndesCheckbox) this.view;
                LandingUtils.checkParameterNotNull(footerAdapter2, "this$0");
                AndesCheckbox andesCheckbox9 = (AndesCheckbox) andesCheckbox8.findViewById(R.id.remedy_item_footer_checkbox_checkbox);
                LandingUtils.checkNotNullValue(andesCheckbox9, "remedy_item_footer_checkbox_checkbox");
                footerAdapter2.updateCheckbox(i9, andesCheckbox9);
                return;
        }
    }

    /**
     * Takes owner, view, then position; in both constructors the branch comes last.
     */
    public ActionClickListener(Object obj, Object obj2, int i, int i2) {
        this.branch = i2;
        this.owner = obj;
        this.view = obj2;
        this.position = i;
    }
}
