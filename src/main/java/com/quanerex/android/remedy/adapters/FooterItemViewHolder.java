/*
 * Binds a footer row in one of two modes chosen by kind: 0 shows a text and a checkbox, and any
 * other value shows a label and may schedule a delayed FooterLinkRunnable. Both modes reuse the
 * view and payload fields, which hold either the checkbox and its FooterItem or the Handler and
 * its Runnable. In checkbox mode, onCheckboxChanged copies the checkbox state back into the
 * FooterItem. It then enables or disables the blank modal fragment's button whose action id
 * matches the item's target. bind must run before onCheckboxChanged, since that method reads both
 * fields.
 */
package com.quanerex.android.remedy.adapters;

import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.tortadex.android.maps.filter.screen.list.FilterScreenAdapter;
import com.tortadex.driver.R;
import com.quanerex.android.andesui.button.AndesButton;
import com.quanerex.android.andesui.checkbox.AndesCheckbox;
import com.quanerex.android.andesui.checkbox.status.AndesCheckboxStatus;
import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.quanerex.android.remedy.challenges.fragments.BlankModalFragment;
import com.quanerex.android.remedy.dtos.Action;
import com.quanerex.android.remedy.dtos.FooterItem;
import com.quanerex.android.remedy.dtos.TextArrayAlign;

import java.util.ArrayList;

public final class FooterItemViewHolder extends BindableViewHolder {
    public static final int CHECKBOX_KIND;
    // The checkbox for a checkbox footer, the Handler for a spinner footer
    public Object view;
    // The FooterItem for a checkbox footer, the delayed Runnable for a spinner footer
    public Object payload;
    // 0 binds a checkbox footer, anything else a spinner footer
    public final int kind;
    public final FilterScreenAdapter adapter;

    static {
        CHECKBOX_KIND = 0;
    }

    /**
     * Both branches store the adapter after the same check, so kind only affects later binding.
     */
    public FooterItemViewHolder(FilterScreenAdapter adapter, View view, int kind) {
        super(view);
        this.kind = kind;
        if (kind != 1) {
            LandingUtils.checkNotNullParameter(adapter, "this$0");
            this.adapter = adapter;
            return;
        }
        LandingUtils.checkNotNullParameter(adapter, "this$0");
        this.adapter = adapter;
    }

    /**
     * Both cases cast to FooterItem, so an argument of any other type throws ClassCastException
     * whatever the kind.
     */
    @Override
    public final void bind(Object obj) {
        switch (kind) {
            case 0:
                bindFooterItem((FooterItem) obj);
                return;
            default:
                bindFooterItem((FooterItem) obj);
                return;
        }
    }

    public final void bindFooterItem(FooterItem item) {
        switch (kind) {
            case 0:
                {
                    LandingUtils.checkNotNullParameter(item, "item");
                    // The item is kept so onCheckboxChanged can write the new checked value into
                    // it.
                    this.payload = item;
                    View textView = itemView.findViewById(R.id.remedy_item_footer_checkbox_text);
                    LandingUtils.checkNotNullExpressionValue(textView,
                            "itemView.findViewById<Li\u2026tem_footer_checkbox_text)");
                    androidx.appcompat.app.RemedyTextViews.setAlignedText((TextView) textView, new TextArrayAlign(item.getAlign(), item.getText()));
                    AndesCheckbox checkbox = (AndesCheckbox) itemView.findViewById(R.id.remedy_item_footer_checkbox_checkbox);
                    // A true isCheckedValue maps to SELECTED and false to UNSELECTED, so a rebound
                    // row shows the item's stored state.
                    checkbox.setStatus(item.isCheckedValue() ? AndesCheckboxStatus.SELECTED
                            : AndesCheckboxStatus.UNSELECTED);
                    this.view = checkbox;
                    // The checkbox callback and a tap on the surrounding container each get a
                    // CheckboxClickListener, tagged 0 and 1.
                    checkbox.setupCallback(new CheckboxClickListener(this, 0));
                    ((ConstraintLayout) itemView.findViewById(R.id.remedy_item_footer_checkbox_container))
                            .setOnClickListener(new CheckboxClickListener(this, 1));
                    return;
                }
            default:
                {
                    LandingUtils.checkNotNullParameter(item, "item");
                    // Each bind makes a new Handler, after removing a runnable posted by an earlier
                    // bind from the old Handler's queue.
                    if (this.view instanceof Handler && this.payload instanceof Runnable) {
                        ((Handler) this.view).removeCallbacks((Runnable) this.payload);
                    }
                    // A Handler built without a Looper uses the current thread's Looper, so this
                    // bind must run on a thread that has one, such as the main thread.
                    this.view = new Handler();
                    FilterScreenAdapter adapter = this.adapter;
                    this.payload = new FooterLinkRunnable(adapter, item);
                    ((TextView) itemView.findViewById(R.id.remedy_item_footer_spinner_text)).setText(item.getLabel());
                    // The delay is in milliseconds, and intValue truncates it, so 1500.9 posts
                    // after 1500 ms. A null, zero or negative delay posts nothing.
                    Number delay = item.getDelay();
                    if (delay != null) {
                        int delayMillis = delay.intValue();
                        if (delayMillis > 0) {
                            Handler handler = (Handler) this.view;
                            if (handler == null) {
                                LandingUtils.throwUninitializedPropertyAccessException("mHandler");
                                throw null;
                            }
                            Runnable runnable = (Runnable) this.payload;
                            if (runnable == null) {
                                LandingUtils.throwUninitializedPropertyAccessException("mRunnable");
                                throw null;
                            }
                            handler.postDelayed(runnable, delayMillis);
                        }
                    }
                    return;
                }
        }
    }

    /**
     * Stores the checkbox status in the bound FooterItem, then updates the fragment's buttons. If
     * no checkbox bind has filled view and payload, the method ends in a throw.
     */
    public final void onCheckboxChanged() {
        AndesCheckbox checkbox = (AndesCheckbox) this.view;
        if (checkbox == null) {
            LandingUtils.throwUninitializedPropertyAccessException("checkbox");
            throw null;
        }
        AndesCheckboxStatus status = checkbox.getStatus();
        AndesCheckboxStatus selected = AndesCheckboxStatus.SELECTED;
        int index = 0;
        boolean checked;
        // Only SELECTED counts as checked; every other status stores false.
        if (status == selected) {
            checked = true;
        } else {
            checked = false;
        }
        FooterItem footerItem = (FooterItem) this.payload;
        if (footerItem == null) {
            LandingUtils.throwUninitializedPropertyAccessException("footerItem");
            throw null;
        }
        footerItem.setCheckedValue(checked);
        // The delegate must be a BlankModalFragment, since it is cast to one below.
        BlankModalListener delegate = (BlankModalListener) adapter.delegate;
        FooterItem currentItem = (FooterItem) this.payload;
        if (currentItem == null) {
            LandingUtils.throwUninitializedPropertyAccessException("footerItem");
            throw null;
        }
        String target = currentItem.getTarget();
        BlankModalFragment fragment = (BlankModalFragment) delegate;
        ArrayList checkboxIds = fragment.blankModalCarousel;
        // Buttons are updated when the carousel list is null, or when the target is non-empty and
        // the carousel holds at most one entry. For example, target "accept" with one carousel
        // entry proceeds, but two entries skip the update. An empty target with a non-null
        // carousel also skips it.
        if (checkboxIds == null || (target != null && target.length() != 0 ? 0 : 1) == 0 && checkboxIds.size() <= 1) {
            // The fragment's checkboxMap decides, from the target and the new state, whether the
            // matching button is enabled.
            boolean shouldEnableButton = fragment.checkboxMap.shouldEnableButton(target, checked);
            Iterable actions = fragment.actions;
            if (actions != null) {
                // Walks the actions in order with positions counted from 0, but only positions 0
                // and 1 have a button to toggle. For actions [A, B, C] with the target equal to
                // B's id, only the secondary button changes.
                for (Object action : actions) {
                    int nextIndex = index + 1;
                    if (index < 0) {
                        com.facebook.appevents.integrity.a.U();
                        throw null;
                    }
                    // The first action drives the primary button, the second one the secondary button
                    if (LandingUtils.areEqual(target, ((Action) action).getId())) {
                        if (index != 0) {
                            if (index == 1) {
                                View fragmentView = fragment.getView();
                                ((AndesButton) (fragmentView == null ? null
                                        : fragmentView.findViewById(R.id.remedy_fragment_blankmodal_secondarybutton)))
                                        .setEnabled(shouldEnableButton);
                            }
                        } else {
                            View fragmentView = fragment.getView();
                            ((AndesButton) (fragmentView == null ? null
                                    : fragmentView.findViewById(R.id.remedy_fragment_blankmodal_primarybutton)))
                                    .setEnabled(shouldEnableButton);
                        }
                    }
                    index = nextIndex;
                }
            }
        }
    }
}
