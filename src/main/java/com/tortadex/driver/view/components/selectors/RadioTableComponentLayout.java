/*
 * Shows a vertical list of radio buttons built from a RadioTableComponentDTO. onBind rebuilds one
 * button per RadioRowDTO, tags it with the row id, and keeps the previously checked id selected
 * across rebinds. The checked button's tag serves as the component output and is also what gets
 * saved and restored through TableSavedState. Every check change posts the bound event through
 * DispatcherLegacyFlowHelper, and when a button is checked it also posts a RadioItemSelectedEvent
 * carrying that button's tag.
 */
package com.tortadex.driver.view.components.selectors;

import android.content.Context;
import android.os.Parcelable;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.widget.TextViewCompat;

import com.tortadex.driver.R;
import com.tortadex.driver.base.view.components.RestorableComponent;
import com.tortadex.driver.model.components.event.ComponentPostedEventDTO;
import com.tortadex.driver.model.components.selectors.RadioItemSelectedEvent;
import com.tortadex.driver.model.components.selectors.RadioTableComponentDTO;
import com.tortadex.driver.model.components.selectors.TableComponentDataDTO;
import com.tortadex.driver.model.components.selectors.subtype.RadioRowDTO;
import com.tortadex.driver.model.components.selectors.subtype.RadioRowDataDTO;
import com.tortadex.driver.model.components.selectors.subtype.SelectorComponentDTO;
import com.tortadex.driver.util.DispatcherLegacyFlowHelper;
import com.tortadex.driver.view.components.BindableComponent;
import com.tortadex.driver.view.components.OutputeableComponent;
import com.quanerex.android.ui.font.Font;

import java.util.Iterator;

public class RadioTableComponentLayout extends RadioGroup implements BindableComponent<RadioTableComponentDTO>, RestorableComponent, OutputeableComponent {
    public RadioTableComponentLayout(Context context) {
        super(context);
        init();
    }

    private void setTextAppearance(TextView textView, int styleRes, Font font) {
        TextViewCompat.setTextAppearance(textView, styleRes);
    }

    private void init() {
        // Padding is only on the left and right.
        setOrientation(VERTICAL);
        int dimensionPixelSize = getResources().getDimensionPixelSize(R.dimen.melidriver_layout_margin_large);
        setPadding(dimensionPixelSize, 0, dimensionPixelSize, 0);
        // Android saves view state only for views that also have an id, so the save and restore
        // overrides below depend on the id being set as well.
        setSaveEnabled(true);
    }

    public String getSelectedItemTag() {
        // When nothing is checked the id is -1, findViewById returns null, and the method returns
        // null. Every child added by onBind carries a tag, so toString has a value to work on.
        View checkedView = findViewById(getCheckedRadioButtonId());
        if (checkedView == null) {
            return null;
        }
        return checkedView.getTag().toString();
    }

    @Override
    public void onRestoreInstanceState(Parcelable parcelable) {
        // The cast assumes the state was produced by onSaveInstanceState below.
        TableSavedState tableSavedState = (TableSavedState) parcelable;
        super.onRestoreInstanceState(tableSavedState.getSuperState());
        String tag = tableSavedState.getTag();
        // A null or empty saved tag leaves the current selection as it is.
        if (!TextUtils.isEmpty(tag)) {
            int childCount = getChildCount();
            for (int i = 0; i < childCount; i++) {
                // Every child is cast to RadioButton, which holds as long as onBind is the only
                // code that adds children.
                RadioButton radioButton = (RadioButton) getChildAt(i);
                if (tag.equals(radioButton.getTag())) {
                    radioButton.setChecked(true);
                }
            }
        }
    }

    @Override
    public Parcelable onSaveInstanceState() {
        return new TableSavedState(super.onSaveInstanceState(), getSelectedItemTag());
    }

    public RadioTableComponentLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        init();
    }

    @Override
    public void onBind(RadioTableComponentDTO radioTableComponentDTO) {
        // The selection has to be read before removeAllViews, because that call discards the
        // checked child and its tag.
        String selectedItemTag = getSelectedItemTag();
        removeAllViews();
        TableComponentDataDTO data = radioTableComponentDTO.getData();
        ComponentPostedEventDTO eventToPost = data.getEventToPost();
        // All buttons share one LayoutParams object, and each button gets the same bottom margin
        // of the large layout spacing.
        RadioGroup.LayoutParams layoutParams = new RadioGroup.LayoutParams(RadioGroup.LayoutParams.MATCH_PARENT, RadioGroup.LayoutParams.WRAP_CONTENT);
        int dimensionPixelSize = getResources().getDimensionPixelSize(R.dimen.melidriver_layout_margin_large);
        Iterator<SelectorComponentDTO<Object>> it = data.getValues().iterator();
        while (it.hasNext()) {
            SelectorComponentDTO<Object> next = it.next();
            RadioButton radioButton = new RadioButton(getContext());
            layoutParams.setMargins(0, 0, 0, dimensionPixelSize);
            radioButton.setLayoutParams(layoutParams);
            setTextAppearance(radioButton, R.style.ProximaNova_Regular_Medium, Font.REGULAR);
            // Only RadioRowDTO values are added to the group. Values of any other type never
            // appear as buttons.
            if ((Object) next instanceof RadioRowDTO) {
                RadioRowDataDTO radioRowDataDTO = (RadioRowDataDTO) next.getData();
                radioButton.setText(Html.fromHtml(radioRowDataDTO.getTitle()));
                radioButton.setTag(next.getId());
                addView(radioButton);
                if (next.getId().equals(selectedItemTag)) {
                    radioButton.setChecked(true);
                }
            }
            if (next.getId().equals(selectedItemTag)) {
                radioButton.setChecked(true);
            }
        }
        // The listener is installed after the rows are built, and it replaces any listener left
        // from an earlier bind.
        setOnCheckedChangeListener(getOnCheckedChangeListener(eventToPost));
    }

    public RadioGroup.OnCheckedChangeListener getOnCheckedChangeListener(ComponentPostedEventDTO componentPostedEventDTO) {
        return (radioGroup, checkedId) -> onItemChecked(componentPostedEventDTO, radioGroup, checkedId);
    }

    private void onItemChecked(ComponentPostedEventDTO componentPostedEventDTO, RadioGroup radioGroup, int checkedId) {
        DispatcherLegacyFlowHelper dispatcherLegacyFlowHelper = DispatcherLegacyFlowHelper.INSTANCE;
        // The component event is posted on every check change, before the selection event.
        dispatcherLegacyFlowHelper.onComponentPostEvent(componentPostedEventDTO);
        // The selection event is sent only when a button is checked, and it carries that button's
        // tag.
        if (getSelectedItemTag() != null) {
            dispatcherLegacyFlowHelper.onRadioItemSelected(new RadioItemSelectedEvent(getSelectedItemTag()));
        }
    }

    @Override
    public String getOutput() {
        // The output is the checked row's id, or null when no row is selected.
        return getSelectedItemTag();
    }
}
