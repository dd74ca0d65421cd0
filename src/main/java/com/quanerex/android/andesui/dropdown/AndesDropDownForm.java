/*
 * Keeps a list of options and the index of the chosen one, and redraws the field text and icon,
 * the loading wheel, the enabled look and the helper colour in refresh, which each setter that
 * changes one of these calls. A tap on the field opens an AlertDialog. Without a search box the
 * dialog is a plain item list. With one, it is a ListView filtered by the search text, whose
 * positions map back to option indexes. A pick stores the index, refreshes the field, then tells
 * the delegate the index in the full option list.
 */
package com.quanerex.android.andesui.dropdown;

import android.app.AlertDialog;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.quanerex.android.andesui.dropdown.state.AndesDropdownState;
import com.quanerex.android.andesui.dropdown.type.AndesDropdownMenuType;
import com.quanerex.android.andesui.dropdown.utils.DropdownDelegate;
import com.quanerex.android.andesui.list.utils.DropdownView;
import com.quanerex.android.andesui.searchbox.AndesSearchbox;
import com.tortadex.driver.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The design system's dropdown inside a form: a label, a field that shows the chosen option (or
 * the placeholder) and opens the list of options on a tap, and a helper text below.
 */
public class AndesDropDownForm extends ConstraintLayout implements DropdownView {
    private final TextView labelView;
    private final TextView fieldView;
    private final TextView helperView;
    private final ProgressBar progressView;
    private AndesSearchbox searchbox;
    private boolean indeterminate;
    /**
     * The form's own list: x clears and refills it in place, so getItems returns this same list
     * rather than a copy.
     */
    private final List<AndesDropDownOption> items = new ArrayList<>();
    /**
     * -1 means no choice, and refresh then shows the placeholder; x keeps it either -1 or a valid
     * index of items.
     */
    private int selectedIndex = -1;
    private String placeholder;
    private DropdownDelegate delegate;
    private AndesDropdownState state = AndesDropdownState.ENABLED;
    private AndesDropdownMenuType menuType = AndesDropdownMenuType.FLOATINGMENU;

    public AndesDropDownForm(Context context) {
        this(context, null);
    }

    public AndesDropDownForm(Context context, AttributeSet attrs) {
        super(context, attrs);
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        labelView = new TextView(context);
        fieldView = new TextView(context);
        // 12 dp in pixels, e.g. 24 px at density 2.
        int padding = Math.round(12 * getResources().getDisplayMetrics().density);
        fieldView.setPadding(padding, padding, padding, padding);
        fieldView.setBackgroundResource(android.R.drawable.edit_text);
        // Each tap goes through openList, which itself ignores taps while disabled, empty or
        // loading.
        fieldView.setOnClickListener(v -> openList());
        helperView = new TextView(context);
        progressView = new ProgressBar(context);
        progressView.setIndeterminate(true);
        column.addView(labelView);
        column.addView(fieldView);
        column.addView(progressView);
        column.addView(helperView);
        addView(column, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // Sets the initial look before any setter runs: the field is empty because no placeholder
        // is set yet, and the loading wheel is hidden.
        refresh();
    }

    public String getLabel() {
        return labelView.getText().toString();
    }

    public void setLabel(String label) {
        labelView.setText(label);
        // A null label hides the row as GONE, so it takes no space.
        labelView.setVisibility(label == null ? GONE : VISIBLE);
    }

    public void setPlaceholder(String placeholder) {
        this.placeholder = placeholder;
        refresh();
    }

    public void setHelper(String helper) {
        helperView.setText(helper);
        helperView.setVisibility(helper == null ? GONE : VISIBLE);
    }

    public List<AndesDropDownOption> getItems() {
        return items;
    }

    /** Replaces the options and selects the one at selected (none when it is out of range). */
    public void x(List<AndesDropDownOption> options, int selected) {
        items.clear();
        items.addAll(options);
        // Example: with 3 options, selected 3 or -2 both give -1, so the placeholder shows;
        // selected 1 picks the second option.
        selectedIndex = selected >= 0 && selected < items.size() ? selected : -1;
        refresh();
    }

    /** The same, given as DropdownItems: each one's label and icon become an option. */
    public void setItems(List<DropdownItem> dropdownItems, int selected) {
        List<AndesDropDownOption> options = new ArrayList<>();
        for (DropdownItem item : dropdownItems) {
            AndesDropDownOption option = new AndesDropDownOption();
            option.setText(item.label);
            // The icon is carried over as is and drawn at the field's start edge once that option
            // is chosen.
            option.icon = item.icon;
            options.add(option);
        }
        x(options, selected);
    }

    public DropdownDelegate getDelegate() {
        return delegate;
    }

    public void setDelegate(DropdownDelegate delegate) {
        this.delegate = delegate;
    }

    public AndesDropdownState getState() {
        return state;
    }

    public void setState(AndesDropdownState state) {
        this.state = state;
        refresh();
    }

    public AndesDropdownMenuType getMenuType() {
        return menuType;
    }

    /** The options open in a dialog over the form with either menu type. */
    public void setMenuType(AndesDropdownMenuType menuType) {
        this.menuType = menuType;
    }

    /** The list opens with this search box above it; its text narrows the list to the labels that hold it. */
    public void setSearchbox(AndesSearchbox searchbox) {
        this.searchbox = searchbox;
    }

    /** While indeterminate the form shows a loading wheel and its list doesn't open. */
    public void setIndeterminate(boolean indeterminate) {
        this.indeterminate = indeterminate;
        refresh();
    }

    private void openList() {
        // ERROR still opens; only DISABLED, no options or the loading state stop the tap.
        if (state == AndesDropdownState.DISABLED || items.isEmpty() || indeterminate) {
            return;
        }
        // Labels are read again on each tap, so options replaced since the last opening show up.
        CharSequence[] labels = new CharSequence[items.size()];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = items.get(i).text;
        }
        if (searchbox != null) {
            openSearchableList(labels);
            return;
        }
        new AlertDialog.Builder(getContext())
            .setTitle(labelView.getText())
            .setItems(labels, (dialog, which) -> {
                selectedIndex = which;
                refresh();
                if (delegate != null) {
                    delegate.onItemSelected(this, which);
                }
            })
            .show();
    }

    private void openSearchableList(CharSequence[] labels) {
        List<Integer> shown = new ArrayList<>();
        ArrayAdapter<CharSequence> adapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1);
        ListView list = new ListView(getContext());
        list.setAdapter(adapter);
        LinearLayout content = new LinearLayout(getContext());
        content.setOrientation(LinearLayout.VERTICAL);
        // A view can have only one parent, so the search box is taken out of any earlier dialog's
        // content before it joins this one.
        if (searchbox.getParent() != null) {
            ((android.view.ViewGroup) searchbox.getParent()).removeView(searchbox);
        }
        content.addView(searchbox);
        content.addView(list);
        // Rebuilds the visible rows on each text change, matching case-insensitively anywhere in
        // the label; shown records the option index behind each visible row.
        com.quanerex.android.andesui.searchbox.SearchboxTextChangeListener filter = text -> {
            shown.clear();
            adapter.clear();
            for (int i = 0; i < labels.length; i++) {
                // Example: labels Red, Green, Grey with text "gr" leave shown as [1, 2].
                if (String.valueOf(labels[i]).toLowerCase().contains(text.toLowerCase())) {
                    shown.add(i);
                    adapter.add(labels[i]);
                }
            }
        };
        searchbox.setOnTextChangedListener(filter);
        searchbox.clear();
        // Fills the list with every label, whatever the search box does on clear, so the dialog
        // opens with all options.
        filter.onTextChanged("");
        AlertDialog dialog = new AlertDialog.Builder(getContext()).setTitle(labelView.getText()).setView(content).show();
        // Set after show because the listener needs the dialog in order to dismiss it.
        list.setOnItemClickListener((parent, view, position, id) -> {
            // Maps the tapped row back through shown: in the example above, row 0 gives option 1,
            // Green.
            selectedIndex = shown.get(position);
            // Refreshing first means the field already shows the choice when the delegate is told.
            refresh();
            dialog.dismiss();
            if (delegate != null) {
                delegate.onItemSelected(this, selectedIndex);
            }
        });
    }

    private void refresh() {
        // Relies on selectedIndex being -1 or a valid index; with no selection the field shows the
        // placeholder and no icon.
        AndesDropDownOption selected = selectedIndex >= 0 ? items.get(selectedIndex) : null;
        fieldView.setText(selected != null ? selected.text : placeholder);
        fieldView.setCompoundDrawablesRelativeWithIntrinsicBounds(selected != null ? selected.icon : null, null, null, null);
        progressView.setVisibility(indeterminate ? VISIBLE : GONE);
        boolean enabled = state != AndesDropdownState.DISABLED;
        fieldView.setEnabled(enabled);
        // A disabled field is dimmed to half opacity as well as made unclickable.
        fieldView.setAlpha(enabled ? 1f : 0.5f);
        // Only ERROR changes the helper colour; ENABLED and DISABLED share the secondary text
        // colour.
        helperView.setTextColor(ContextCompat.getColor(getContext(),
            state == AndesDropdownState.ERROR ? R.color.andes_feedback_color_negative : R.color.andes_text_color_secondary));
    }
}
