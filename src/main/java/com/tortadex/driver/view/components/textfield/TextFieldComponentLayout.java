/*
 * Text input component that binds its DTO data onto a text field, validates the entered text
 * against the data's constraints, and exposes the text as its output. onBind copies the title,
 * helper icon, focus flag and a given validation error onto the field, and keeps the output key.
 * Both validate methods trim first and then check constraints. The no-argument one checks every
 * non-Match constraint against the text, while the other checks only MatchConstraints against a
 * value the caller passes in. Each returns true on the first failing constraint, after tracking
 * that constraint's events and showing its error, and false when all pass or none are defined.
 */
package com.tortadex.driver.view.components.textfield;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.tortadex.android.charlie_toolkit.extension.ViewExtensions;
import com.tortadex.driver.R;
import com.tortadex.driver.model.components.constraints.ComponentConstraint;
import com.tortadex.driver.model.components.constraints.MatchConstraint;
import com.tortadex.driver.model.components.textfield.TextFieldComponentDTO;
import com.tortadex.driver.model.components.textfield.TextFieldComponentDataDTO;
import com.tortadex.driver.model.step.ComponentDataDTO;
import com.tortadex.driver.model.tracks.TrackingEvent;
import com.tortadex.driver.util.ClickableViewUtils;
import com.tortadex.driver.util.DispatcherLegacyFlowHelper;
import com.tortadex.driver.view.components.BindableComponent;
import com.tortadex.driver.view.components.OutputeableComponent;
import com.tortadex.driver.view.components.ValidatableComponent;
import com.quanerex.android.andesui.textfield.AndesTextfield;
import com.quanerex.android.andesui.textfield.state.AndesTextfieldState;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import java.util.Iterator;
import java.util.List;

import kotlin.Lazy;
import kotlin.text.StringsKt;

public final class TextFieldComponentLayout extends FrameLayout
    implements BindableComponent<TextFieldComponentDTO>, OutputeableComponent,
    ValidatableComponent {
  /**
   * Null until onBind, and stays null when bound with a null DTO; every read checks for null.
   */
  private TextFieldComponentDataDTO data;

  private String outputKey;

  /**
   * Lazily resolved, so the lookup by id can wait until the constructor's inflate has added that
   * view.
   */
  private final Lazy textFieldDelegate;

  public TextFieldComponentLayout(final Context context) {
    super(context);
    this.textFieldDelegate = ViewExtensions.bindView(this, R.id.melidriver_components_text_field);
    LayoutInflater.from(context).inflate(R.layout.melidriver_component_textfield, this);
    setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
  }

  private final AndesTextfield getTextField() {
    return (AndesTextfield) this.textFieldDelegate.getValue();
  }

  // Strips leading and trailing characters <= ' ' from the text, except for password fields.
  public final void trimIfNeeded() {
    TextFieldComponentDataDTO textFieldComponentDataDTO = this.data;
    // True whenever the keyboard type is not "password", including when data or the type is null.
    if ((true ^ LandingUtils
        .equalsNullSafe(textFieldComponentDataDTO != null ? textFieldComponentDataDTO.getKeyboardType() : null, "password"))) {
      AndesTextfield textField = getTextField();
      CharSequence text = getTextField().getText();
      String trimmed = null;
      if (!(text == null)) {
        // start moves right past leading whitespace until startFound flips, then end moves left
        // past trailing whitespace. For "  ab " start stops at 2 and end at 3, giving "ab";
        // all-whitespace text ends with start past end and gives "".
        int end = text.length() - 1;
        int start = 0;
        int startFound = 0;
        while (start <= end) {
          boolean isWhitespace = LandingUtils.compareInts((int) text.charAt(startFound == 0 ? start : end), 32) <= 0;
          if (startFound == 0) {
            if (!isWhitespace) {
              startFound = 1;
            } else {
              start++;
            }
          } else if (!isWhitespace) {
            break;
          } else {
            end--;
          }
        }
        trimmed = text.subSequence(start, end + 1).toString();
      }
      // Null text is written back as null.
      textField.setText(trimmed);
    }
  }

  @Override
  public <D extends TextFieldComponentDTO> void onBind(final D dto) {
    this.data = dto != null
        ? dto.getData()
        : null;
    AndesTextfield textField = getTextField();
    TextFieldComponentDataDTO textFieldComponentDataDTO = this.data;
    textField.setPlaceholder(textFieldComponentDataDTO != null ? textFieldComponentDataDTO.getTitle() : null);
    TextFieldComponentDataDTO textFieldComponentDataDTO2 = this.data;
    // The icon is added only when data has one; the click handler reads data when it runs, so it
    // uses the latest bound icon.
    if ((textFieldComponentDataDTO2 != null ? textFieldComponentDataDTO2.getHelperIcon() : null) != null) {
      AndesTextfield.B(getTextField(), "@drawable/melidriver_ui_helper_icon",
          view -> onBindHelperIconClick(this, view), null, 12);
    }
    TextFieldComponentDataDTO textFieldComponentDataDTO3 = this.data;
    if (textFieldComponentDataDTO3 != null ? textFieldComponentDataDTO3.getFocus() : false) {
      getTextField().w();
    }
    TextFieldComponentDataDTO textFieldComponentDataDTO4 = this.data;
    String textValidationError = textFieldComponentDataDTO4 != null ? textFieldComponentDataDTO4.textValidationError() : null;
    // A blank error is ignored; a non-blank one is shown as helper text with the field in error
    // state.
    if ((textValidationError != null && !StringsKt.isBlank(textValidationError))) {
      getTextField().setHelper(this.data != null ? this.data.textValidationError() : null);
      getTextField().setState(AndesTextfieldState.ERROR);
    }
    ComponentDataDTO componentDataDTO = this.data;
    // Stored from the bound data; null when unbound.
    this.outputKey = componentDataDTO != null ? componentDataDTO.getOutput() : null;
  }

  private static final void onBindHelperIconClick(
      final TextFieldComponentLayout testFieldComponentLayout, final View view) {
    ClickableViewUtils.setUpClickableView(view, testFieldComponentLayout.data != null ? testFieldComponentLayout.data.getHelperIcon() : null);
  }

  @Override
  public boolean validate(final String matchValue) {
    boolean hasConstraints;
    // Trimming first means the constraints see trimmed text, except for password fields.
    trimIfNeeded();
    TextFieldComponentDataDTO textFieldComponentDataDTO = this.data;
    List textConstraints = textFieldComponentDataDTO != null ? textFieldComponentDataDTO.textConstraints() : null;
    // With no constraints nothing can fail, so the result is false.
    if ((textConstraints == null || textConstraints.isEmpty())) {
      hasConstraints = false;
    } else {
      hasConstraints = true;
    }
    if (!hasConstraints) {
      return false;
    }
    // Stops at the first MatchConstraint that fails and skips all others; reaching the end without
    // a failure returns false.
    Iterator it = textConstraints.iterator();
    while (true) {
      if (!it.hasNext()) {
        return false;
      }
      ComponentConstraint componentConstraint = (ComponentConstraint) it.next();
      if ((componentConstraint instanceof MatchConstraint)) {
        MatchConstraint matchConstraint = (MatchConstraint) componentConstraint;
        String text = getTextField().getText();
        LandingUtils.checkNotNull(text);
        String error = matchConstraint.validate(text, matchValue);
        // A null or empty error means the constraint passed.
        if (!TextUtils.isEmpty(error)) {
          DispatcherLegacyFlowHelper.INSTANCE.trackEvent(new TrackingEvent(componentConstraint.getTracks(), false));
          getTextField().setHelper(error);
          getTextField().setState(AndesTextfieldState.ERROR);
          return true;
        }
      }
    }
  }

  @Override
  public boolean validate() {
    trimIfNeeded();
    TextFieldComponentDataDTO textFieldComponentDataDTO = this.data;
    List<ComponentConstraint> textConstraints = textFieldComponentDataDTO != null
        ? textFieldComponentDataDTO.textConstraints()
        : null;
    if ((textConstraints == null || textConstraints.isEmpty())) {
      return false;
    }
    // Read once after the trim, so every constraint checks the same value.
    String text = getTextField().getText();
    for (ComponentConstraint componentConstraint : textConstraints) {
      // MatchConstraints are left out here because they need a value to compare with, which
      // validate(String) takes.
      if (!(componentConstraint instanceof MatchConstraint)) {
        String error = componentConstraint.validate(text);
        if (!TextUtils.isEmpty(error)) {
          DispatcherLegacyFlowHelper.INSTANCE.trackEvent(new TrackingEvent(componentConstraint.getTracks(), false));
          getTextField().setHelper(error);
          getTextField().setState(AndesTextfieldState.ERROR);
          return true;
        }
      }
    }
    return false;
  }

  @Override
  public String getMatchConstraintValue() {
    // Uses the interface's default implementation.
    return ValidatableComponent.DefaultImpls.getMatchConstraintValue(this);
  }

  @Override
  public String getOutput() {
    // Returns the current text, which has been trimmed only if a validate call or trimIfNeeded ran
    // before.
    return getTextField().getText();
  }
}
