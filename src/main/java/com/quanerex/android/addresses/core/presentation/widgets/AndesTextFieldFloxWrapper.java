/*
 * Puts an Andes text field inside the frame managed by AbstractAndesTextFieldFloxWrapper and
 * forwards the base class's text, label, helper, state, filter and selection calls to it. bindData
 * follows the left brick's LiveData, turning text data into a prefix and local icon data into a
 * left icon, then hands the rest of the binding to the base class. setRightComponent turns
 * right-brick data into a suffix, an action or a checkbox. The checkbox status is the only extra
 * state: getRightBrickValue reads it, and it travels in saved state that applyState restores on
 * later UI-thread turns.
 */
package com.quanerex.android.addresses.core.presentation.widgets;

import android.content.Context;
import android.os.Parcelable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.lifecycle.LiveData;

import com.quanerex.android.addresses.core.framework.flox.bricks.data.AutoCompleteInput;
import com.quanerex.android.addresses.core.framework.flox.bricks.data.BaseInputBrickData;
import com.quanerex.android.addresses.core.framework.flox.bricks.data.ButtonData;
import com.quanerex.android.addresses.core.framework.flox.bricks.data.CheckboxData;
import com.quanerex.android.addresses.core.framework.flox.bricks.data.IconBrickData;
import com.quanerex.android.addresses.core.framework.flox.bricks.data.LinksData;
import com.quanerex.android.addresses.core.framework.flox.bricks.data.TextData;
import com.quanerex.android.addresses.core.framework.flox.bricks.data.TextFieldData;
import com.quanerex.android.addresses.core.framework.flox.mapper.bricks.data.LinksDataMapperKt;
import com.quanerex.android.addresses.core.presentation.widgets.states.InputSavedState;
import com.quanerex.android.addresses.core.presentation.widgets.states.TextFieldSavedState;
import com.quanerex.android.andesui.checkbox.status.AndesCheckboxStatus;
import com.quanerex.android.andesui.textfield.AndesTextfield;
import com.quanerex.android.andesui.textfield.state.AndesTextfieldState;
import com.quanerex.android.flox.engine.Flox;
import com.quanerex.android.flox.engine.flox_models.FloxBrick;
import com.tortadex.android.charlie_toolkit.model.ObserverAdapter;

public final class AndesTextFieldFloxWrapper extends AbstractAndesTextFieldFloxWrapper {
  /**
   * Last status given to a checkbox that was actually shown; stays null until then.
   */
  public AndesCheckboxStatus checkboxStatus;
  /**
   * Held so the next bindData can remove this observer before adding another, leaving at most one
   * left-brick observer registered by this wrapper.
   */
  private LiveData leftLiveData;
  private ObserverAdapter leftObserver;

  public AndesTextFieldFloxWrapper(Context context) {
    this(context, null, 0);
  }

  public AndesTextFieldFloxWrapper(Context context, AttributeSet attributeSet, int defStyleAttr) {
    super(context, attributeSet, defStyleAttr);
    AndesTextfield textfield = new AndesTextfield(context);
    // Registered with the base class before anything reads it; every forwarding method casts
    // getTextField() back to AndesTextfield and relies on this.
    setTextField(textfield);
    addView(textfield, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
  }

  // Rebuilds the checkbox from a restored state
  public static void defaultValue(TextFieldSavedState state, AndesTextFieldFloxWrapper wrapper) {
    AndesCheckboxStatus status = state.rightComponentStatus;
    // A saved state without a status leaves the checkbox as it is.
    if (status != null) {
      wrapper.setupCheckbox(status);
    }

  }

  // Applies the left brick again whenever its data changes
  public static void onLeftBrickChanged(AndesTextFieldFloxWrapper wrapper, FloxBrick brick) {
    wrapper.setLeftComponent(brick);
  }

  private final void setLeftComponent(FloxBrick<?> brick) {
    // Text data sets a prefix, and icon data sets a left icon only for the LOCAL type. Other data
    // types, a null text or a null icon name change nothing, and an earlier prefix or icon is not
    // removed here.
    Object data = brick.getData();
    if (data instanceof TextData) {
      String text = ((TextData)data).getText();
      if (text != null) {
        ((AndesTextfield)this.getTextField()).setPrefix(text);
      }
    } else if (data instanceof IconBrickData) {
      IconBrickData icon = (IconBrickData)data;
      if (icon.getType() == IconBrickData.Type.LOCAL) {
        String iconName = icon.getName();
        if (iconName != null) {
          ((AndesTextfield)this.getTextField()).setLeftIcon(iconName);
        }
      }
    }
  }

  private final void setupCheckbox(AndesCheckboxStatus status) {
    // Acts only when the right brick holds CheckboxData with a label; otherwise checkboxStatus
    // keeps its earlier value and no checkbox is drawn.
    FloxBrick<?> rightBrick = this.getRightBrick();
    if (rightBrick != null) {
      Object rightData = rightBrick.getData();
      if (rightData != null) {
        CheckboxData checkboxData = rightData instanceof CheckboxData ? (CheckboxData)rightData : null;
        if (checkboxData != null) {
          String label = checkboxData.getText();
          if (label != null) {
            this.checkboxStatus = status;
            ((AndesTextfield)this.getTextField()).y(label, new WidgetClickListener(this, 1), status);
          }
        }
      }
    }
  }

  @Override
  public Object getRightBrickValue() {
    FloxBrick<?> rightBrick = this.getRightBrick();
    Object rightData;
    if (rightBrick != null) {
      rightData = rightBrick.getData();
    } else {
      rightData = null;
    }

    // Only a checkbox right brick yields a value: true when SELECTED, false for UNSELECTED or a
    // null status, and null for any other brick or none.
    return rightData instanceof CheckboxData ? Boolean.valueOf(this.checkboxStatus == AndesCheckboxStatus.SELECTED) : null;
  }

  public final void applyState(TextFieldSavedState state) {
    // Both tasks go to the view's message queue and run in posting order, so the checkbox is
    // rebuilt before text and error are restored.
    post(() -> defaultValue(state, this));
    post(() -> {
      // Restores the saved text without notifying change listeners; a null text restores as
      // empty, with the cursor after the last character.
      setShouldPerformListeners(false);
      String text = state.text != null ? state.text : "";
      setText(text);
      setSelection(text.length());
      setError(state.error);
      setShouldPerformListeners(true);
    });
  }

  @Override
  public void setCounter(int counter) {
    ((AndesTextfield)this.getTextField()).setCounter(counter);
    ((AndesTextfield)this.getTextField()).setShowCounter(true);
  }

  @Override
  public void setRightComponent(FloxBrick component) {
    // The base class handles the brick first; then the data type decides which adornment the field
    // gets.
    super.setRightComponent(component);
    Object data = component.getData();
    if (data instanceof TextData) {
      // Text without a click action becomes a plain suffix; text with one becomes a tappable
      // action.
      if (((TextData)data).getOnClicked() == null) {
        String textSuffix = ((TextData)data).getText();
        if (textSuffix != null) {
          ((AndesTextfield)this.getTextField()).setSuffix(textSuffix);
        }
      } else {
        String text = ((TextData)data).getText();
        if (text != null) {
          ((AndesTextfield)this.getTextField()).setAction(text, new FloxClickListener(data, this, 0));
        }
      }
    } else if (data instanceof ButtonData) {
      String buttonText = ((ButtonData)data).getText();
      // A button always becomes an action; a null button text adds nothing.
      if (buttonText != null) {
        ((AndesTextfield)this.getTextField()).setAction(buttonText, new FloxClickListener(data, this, 1));
      }
    } else if (data instanceof CheckboxData) {
      Boolean checked = ((CheckboxData)data).getChecked();
      AndesCheckboxStatus status;
      // A missing checked flag starts the checkbox unselected.
      if (checked != null) {
        status = checked ? AndesCheckboxStatus.SELECTED : AndesCheckboxStatus.UNSELECTED;
      } else {
        status = AndesCheckboxStatus.UNSELECTED;
      }

      this.setupCheckbox(status);
    }

  }

  public final void bindData(Flox flox, TextFieldData data, TextFieldData previousData) {
    String leftComponent = data.getLeftComponent();
    // Removing the old observer first keeps repeated binds from stacking observers on an earlier
    // left brick.
    if (leftLiveData != null) {
      leftLiveData.removeObserver(leftObserver);
      leftLiveData = null;
      leftObserver = null;
    }
    if (leftComponent != null) {
      FloxBrick brick = flox.getBrick(leftComponent);
      LiveData liveData = brick.getLiveData();
      if (liveData != null) {
        leftObserver = new ObserverAdapter(this, brick, 1);
        leftLiveData = liveData;
        // Observes with the Flox activity as lifecycle owner.
        liveData.observe(flox.getActivity(), leftObserver);
      }
    }
    LinksData helperLinks = data.getHelperLinks();
    if (helperLinks != null) {
      ((AndesTextfield)this.getTextField()).setHelperLinks(LinksDataMapperKt.toAndesTextfieldLinks(helperLinks, flox));
    }
    // The base binding runs last, after the left brick and helper links are set.
    super.bindData(flox, data, previousData);
  }

  @Override
  public TextFieldSavedState getState() {
    // Base-class state plus the checkbox status, which applyState later passes to setupCheckbox.
    return new TextFieldSavedState(createState(), checkboxStatus);
  }

  @Override
  public final void applyState(InputSavedState state) {
    // A saved state that is not a TextFieldSavedState fails this cast with ClassCastException.
    applyState((TextFieldSavedState) state);
  }

  @Override
  public int getInputType() {
    return ((AndesTextfield)this.getTextField()).getInputType();
  }

  @Override
  public String getText() {
    return ((AndesTextfield)this.getTextField()).getText();
  }

  @Override
  public InputFilter getTextFilter() {
    return ((AndesTextfield)this.getTextField()).getTextFilter();
  }

  @Override
  public AndesTextfieldState getTextfieldState() {
    return ((AndesTextfield)this.getTextField()).getState();
  }

  @Override
  public final void bindData(Flox flox, AutoCompleteInput data, AutoCompleteInput previousData) {
    // Auto-complete data must actually be TextFieldData; otherwise the casts throw
    // ClassCastException.
    bindData(flox, (TextFieldData) data, (TextFieldData) previousData);
  }

  @Override
  public final void hideRightComponent() {
    ((AndesTextfield)this.getTextField()).setRightContent(null);
  }

  @Override
  public final void showLoading() {
    ((AndesTextfield)this.getTextField()).showProgress();
  }

  @Override
  public final void setRightIcon(String text, View.OnClickListener listener) {
    AndesTextfield.B((AndesTextfield)this.getTextField(), text, listener, null, 12);
  }

  @Override
  public final void update(Flox flox, BaseInputBrickData data, BaseInputBrickData previousData) {
    // Same narrowing as for auto-complete data: other brick data types fail the casts.
    bindData(flox, (TextFieldData) data, (TextFieldData) previousData);
  }

  @Override
  public final void restoreState(Parcelable parcelable) {
    // A parcelable of any other type fails the cast with ClassCastException.
    applyState((TextFieldSavedState) parcelable);
  }

  @Override
  public void setHelper(String helper) {
    ((AndesTextfield)this.getTextField()).setHelper(helper);
  }

  @Override
  public void setInputType(int inputType) {
    ((AndesTextfield)this.getTextField()).setInputType(inputType);
  }

  @Override
  public void setLabel(String label) {
    ((AndesTextfield)this.getTextField()).setLabel(label);
  }

  @Override
  public void setMaxLines(int maxLines) {
    ((AndesTextfield)this.getTextField()).setMaxLines(maxLines);
  }

  @Override
  public void setPlaceholder(String placeholder) {
    ((AndesTextfield)this.getTextField()).setPlaceholder(placeholder);
  }

  @Override
  public void setSelection(int selection) {
    ((AndesTextfield)this.getTextField()).setSelection(selection);
  }

  @Override
  public void setText(String text) {
    ((AndesTextfield)this.getTextField()).setText(text);
  }

  @Override
  public void setTextFilter(InputFilter filter) {
    ((AndesTextfield)this.getTextField()).setTextFilter(filter);
  }

  @Override
  public void setTextWatcher(TextWatcher watcher) {
    ((AndesTextfield)this.getTextField()).setTextWatcher(watcher);
  }

  @Override
  public void setTextfieldState(AndesTextfieldState value) {
    ((AndesTextfield)this.getTextField()).setState(value);
  }

}
