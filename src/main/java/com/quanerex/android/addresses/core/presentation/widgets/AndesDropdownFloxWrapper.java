/*
 * Adapts an Andes dropdown form to Flox-driven address forms. bind copies a brick's data into the
 * form (state, label, placeholder, helper, menu type, items, preselection, margins) and installs a
 * selection delegate. The FormInput methods expose the selected title as the value and turn
 * validation errors into the form's helper and state. The helper from the last bind is kept so
 * that clearing an error can restore it. selectedSuggestion and selectedTitle change together
 * through setSelectedSuggestion, which the delegate reaches via updateSelectedSuggestion.
 */
package com.quanerex.android.addresses.core.presentation.widgets;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.quanerex.android.addresses.core.framework.flox.bricks.data.AndesDropdownData;
import com.quanerex.android.addresses.core.framework.flox.bricks.data.AndesDropdownOptionModel;
import com.quanerex.android.xprod_flox_components.core.framework.flox.common.Dimension;
import com.quanerex.android.addresses.core.framework.flox.bricks.data.Spacing;
import com.quanerex.android.addresses.core.framework.flox.bricks.data.constraints.core.ConstraintsGroup;
import com.quanerex.android.andesui.dropdown.AndesDropDownForm;
import com.quanerex.android.andesui.dropdown.DropdownItem;
import com.quanerex.android.andesui.dropdown.state.AndesDropdownState;
import com.quanerex.android.andesui.dropdown.type.AndesDropdownMenuType;
import com.quanerex.android.flox.engine.Flox;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

import kotlin.Unit;
import kotlin.text.StringsKt;

public final class AndesDropdownFloxWrapper extends FrameLayout implements FormInput, AddressesLifecycleAware {
  /**
   * Single child view; every visual change in this class goes through it.
   */
  public final AndesDropDownForm form;
  public AndesDropdownOptionModel selectedSuggestion;
  /**
   * Last state this wrapper applied; setError compares against it, while its disabled check reads
   * the form's own state instead.
   */
  public AndesDropdownState state;
  public String selectedTitle;
  public AndesDropdownData dropdownData;
  /**
   * Helper text from the most recent bind, shown again whenever the error is cleared or blank.
   */
  public String helperText;
  public String error;
  public boolean loading;
  public ConstraintsGroup constraints;
  public Map<String, String> errorMessages;

  public AndesDropdownFloxWrapper(Context context, AttributeSet attributeSet, int defStyleAttr) {
    super(context, attributeSet, defStyleAttr);
    // Receives the same attributes as the wrapper, so attributes set on the wrapper also reach the
    // form.
    this.form = new AndesDropDownForm(context, attributeSet);
    this.state = AndesDropdownState.ENABLED;
    // The form fills the width and wraps its height.
    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
    this.addView(this.form, layoutParams);
  }

  public AndesDropdownFloxWrapper(Context context) {
    this(context, null, 0);
  }

  @Override
  public String getValue() {
    // Title of the selected suggestion, or null before any selection or when the selected option
    // has no title.
    return selectedTitle;
  }

  private final void setSelectedSuggestion(AndesDropdownOptionModel suggestion) {
    // Both fields are set together so getValue always matches the stored suggestion; passing null
    // clears both.
    this.selectedSuggestion = suggestion;
    this.selectedTitle = suggestion != null ? suggestion.getTitle() : null;
  }

  public final List<DropdownItem> toDropdownItems(List<AndesDropdownOptionModel> items) {
    // Presizes the list to the input's size when it is a Collection, else to 10.
    ArrayList<DropdownItem> destination = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(items, 10));
    Iterator<AndesDropdownOptionModel> iterator = items.iterator();
    while (iterator.hasNext()) {
      AndesDropdownOptionModel option = iterator.next();
      // One item per option in the same order, so an index into the options is also an index into
      // the items given to the form; an option with a null title yields an item with no label.
      DropdownItem addItem = new DropdownItem();
      String label = option.getTitle();
      if (label != null) {
        addItem.setLabel(label);
      }
      destination.add(addItem);
    }
    return destination;
  }

  public final void bind(Flox flox, AndesDropdownData data) {
    // The first bind keeps the whole data object; later binds only replace its suggestions, and
    // only when the new data has some. The remaining steps still read the incoming data.
    if (this.dropdownData == null) {
      this.dropdownData = data;
    }
    else if (data.getSuggestions() != null) {
      AndesDropdownData currentData = this.dropdownData;
      currentData.setSuggestions(data.getSuggestions());
    }

    Boolean disabled = data.getDisabled();
    // A null disabled flag leaves both the stored state and the form state unchanged.
    if (disabled != null) {
      AndesDropdownState newState;
      if (disabled) {
        newState = AndesDropdownState.DISABLED;
      } else {
        newState = AndesDropdownState.ENABLED;
      }
      state = newState;
      form.setState(newState);
    }
    form.setLabel(data.getLabel());
    form.setPlaceholder(data.getPlaceholder());
    // Kept so setError can fall back to it when the error is cleared.
    String helper = helperText = data.getHelper();
    form.setHelper(helper);

    String menuType = data.getMenuType();
    if (menuType != null) {
      AndesDropdownMenuType type;
      try {
        // Case-insensitive lookup by enum name with locale-independent upper-casing; a name with
        // no matching constant falls back to FLOATINGMENU instead of throwing.
        type = AndesDropdownMenuType.valueOf(menuType.toUpperCase(Locale.ROOT));
      } catch (IllegalArgumentException exception) {
        type = AndesDropdownMenuType.FLOATINGMENU;
      }
      form.setMenuType(type);
    }
    // Each bind replaces any earlier delegate with one holding this data and flox.
    form.setDelegate(new DropdownSelectionListener(data, this, flox));

    List<AndesDropdownOptionModel> suggestions = data.getSuggestions();
    if (suggestions != null) {
      String value = data.getValue();
      // Stays null when the list still has to be shown without a selection
      Unit handled = null;
      if (value != null) {
        // Position of the suggestion whose id matches the value, or -1
        Iterator<AndesDropdownOptionModel> iterator = suggestions.iterator();
        // Linear search for the first suggestion whose id equals value: for ids [a, b, c] and
        // value b the loop stops at index 1, and for value d it runs out and sets -1.
        int index = 0;
        while (true) {
          if (!iterator.hasNext()) {
            index = -1;
            break;
          }
          if (Objects.equals(iterator.next().getId(), value)) {
            break;
          }
          index++;
        }
        if (index > -1) {
          // A match becomes the selection, is shown preselected, and its onSelected events run on
          // flox straight away during bind.
          setSelectedSuggestion(suggestions.get(index));
          form.setItems(toDropdownItems(suggestions), index);
          handled = Unit.INSTANCE;
          AndesDropdownOptionModel selected = this.selectedSuggestion;
          if (selected != null) {
            List onSelected = selected.getOnSelected();
            if (onSelected != null) {
              flox.performEvents(onSelected);
              handled = Unit.INSTANCE;
            }
          }
        } else {
          // No id matches, so items are shown with no preselected index and the stored selection
          // fields are left as they were.
          form.setItems(toDropdownItems(suggestions), -1);
          handled = Unit.INSTANCE;
        }
      }
      if (handled == null) {
        // Reached only when value is null.
        form.setItems(toDropdownItems(suggestions), -1);
      }
    }

    Spacing spacing = data.getSpacing();
    if (spacing != null) {
      // Margins go on fresh LinearLayout params that match the parent width and wrap the height,
      // replacing any earlier layout params of this view.
      ViewGroup.MarginLayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
      Dimension dimension = spacing.getLeft();
      int leftPx;
      // Each side converts its dimension to pixels with this view's context; a missing side gets
      // 0, so spacing with only a top dimension yields margins (0, top in px, 0, 0).
      if (dimension != null) {
        Context dimContext = getContext();
        leftPx = dimension.getDimensionPixelSize(dimContext);
      } else {
        leftPx = 0;
      }
      dimension = spacing.getTop();
      int topPx;
      if (dimension != null) {
        Context context1 = getContext();
        topPx = dimension.getDimensionPixelSize(context1);
      } else {
        topPx = 0;
      }
      dimension = spacing.getRight();
      int rightPx;
      if (dimension != null) {
        Context context2 = getContext();
        rightPx = dimension.getDimensionPixelSize(context2);
      } else {
        rightPx = 0;
      }
      dimension = spacing.getBottom();
      int bottomPx;
      if (dimension != null) {
        Context context3 = getContext();
        bottomPx = dimension.getDimensionPixelSize(context3);
      } else {
        bottomPx = 0;
      }
      params.setMargins(leftPx, topPx, rightPx, bottomPx);
      setLayoutParams(params);
    }

  }

  @Override
  public void setError(String error) {
    // The error is stored even when disabled, but a disabled form keeps its helper and state
    // unchanged.
    this.error = error;
    if (form.getState() != AndesDropdownState.DISABLED) {
      String currentError = getError();
      // Blank text counts as no error, so an error made only of spaces shows the bound helper and
      // the ENABLED state.
      if (currentError == null || StringsKt.isBlank(currentError)) {
        currentError = null;
      }
      form.setHelper(currentError == null ? helperText : currentError);
      AndesDropdownState newState;
      if (error == null || StringsKt.isBlank(error)) {
        newState = AndesDropdownState.ENABLED;
      } else {
        newState = AndesDropdownState.ERROR;
      }
      // The form state is applied below even when it did not change.
      if (newState != state) {
        state = newState;
      }
      form.setState(state);
    }
  }

  // Lets the selection delegate reach the private setter
  public static final void updateSelectedSuggestion(AndesDropdownFloxWrapper wrapper, AndesDropdownOptionModel model) {
    wrapper.setSelectedSuggestion(model);
  }

  @Override
  public final void attachLifecycle(androidx.lifecycle.Lifecycle owner) {
    // Passes this wrapper and the given lifecycle to AddressesLifecycleObserver.
    AddressesLifecycleObserver.observeLifecycle(this, owner);
  }

  @Override
  public final void clearError() {
    // Goes through setError, so the helper text and ENABLED state come back unless the form is
    // disabled.
    setError(null);
  }

  @Override
  public ConstraintsGroup getConstraints() {
    return constraints;
  }

  @Override
  public String getError() {
    return error;
  }

  @Override
  public Map<String, String> getErrorMessages() {
    return errorMessages;
  }

  @Override
  public final boolean performValidations(Flox flox, boolean showError) {
    // Delegates to FormValidator with this wrapper as the input, passing along whether failures
    // should be shown.
    return FormValidator.validateTriggered(this, flox, showError);
  }

  @Override
  public final boolean isLoading() {
    // Changed only through setLoading; no other method of this class reads or writes it.
    return loading;
  }

  @Override
  public final void onCreate() {}

  @Override
  public final void onDestroy() {}

  @Override
  public final void onPause() {}

  @Override
  public final void onResume() {}

  @Override
  public final void onStart() {}

  @Override
  public final void onStop() {}

  @Override
  public final boolean requestFocus(int direction, Rect previouslyFocusedRect) {
    // Declines focus without forwarding the request to the form or to the frame.
    return false;
  }

  @Override
  public void setConstraints(ConstraintsGroup constraints) {
    this.constraints = constraints;
  }

  @Override
  public void setErrorMessages(Map<String, String> errorMessages) {
    this.errorMessages = errorMessages;
  }

  public void setLoading(boolean loading) {
    this.loading = loading;
  }
}
