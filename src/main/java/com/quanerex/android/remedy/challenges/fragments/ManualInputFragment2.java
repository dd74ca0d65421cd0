/*
 * Hosts one manual text-input challenge. It reads an Input from its arguments, sets up a
 * KycTextField (prefix, placeholder, hint, label, mask, keyboard type and accessory), and picks a
 * validator from the input's validation type, kind and prefix type. textWatcher is attached in
 * onViewStateRestored and detached in onKey while a delete key is handled. validateInput and
 * onSelectionChanged report state to presenter. submitChallenge sends a ChallengeBody to a
 * ValidationViewModel whose live data is observed from onActivityCreated. handler posts delayed
 * FieldStateRunnable updates, and onStop cancels them.
 */
package com.quanerex.android.remedy.challenges.fragments;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.text.Selection;
import android.view.KeyEvent;
import android.view.View;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import androidx.lifecycle.ViewModelProvider;
import com.tortadex.driver.R;
import com.quanerex.android.andesui.textfield.AndesTextfield;
import com.quanerex.android.remedy.dtos.Input;
import com.quanerex.android.remedy.dtos.bodies.ChallengeBody;
import com.quanerex.android.remedy.dtos.responses.ChallengeResponse;
import com.quanerex.android.remedy.interfaces.ChallengeBodyProvider;
import com.quanerex.android.remedy.mvvm.viewmodels.MainViewModel;
import com.quanerex.android.remedy.mvvm.viewmodels.RemedyViewModelFactory;
import com.quanerex.android.remedy.mvvm.viewmodels.ValidationViewModel;
import com.quanerex.android.remedy.utils.KycPreferences;
import com.quanerex.android.remedy.validators.remedy.ValidatorCallback;
import com.quanerex.android.remedy.validators.remedy.validators.MaskValidator;
import com.quanerex.android.remedy.validators.remedy.validators.PrefixedInputValidator;
import com.quanerex.android.remedy.validators.remedy.validators.TextFieldValidator;
import com.quanerex.android.remedy.widgets.AccessoryListener;
import com.quanerex.android.remedy.widgets.KycTextField;

public class ManualInputFragment2 extends BaseChallengeFragment implements View.OnKeyListener, ValidatorCallback, AccessoryListener, ChallengeBodyProvider {
    public KycTextField textField;
    /**
     * The AndesTextfield inside textField, taken from textField.getEditText() once the view is
     * created.
     */
    public AndesTextfield editText;

    public ValidationViewModel viewModel;
    /**
     * Holds the last cursorEnd value from onSelectionChanged; while it is true, validateInput
     * reports onCancel even for valid text.
     */
    public boolean inProgress;
    /**
     * Chosen in onViewCreated; it also supplies the max length, the initial text and the delete
     * handling used in onKey.
     */
    public com.facebook.share.model.RemedyFieldValidator validator;
    /**
     * Comes from the main view model's challenge id, not from the extra_body_id argument.
     * submitChallenge uses this value, while getChallengeBody uses the argument.
     */
    public String bodyId;
    /**
     * Every notification in this class dereferences presenter directly, so it must be assigned
     * before any callback runs.
     */
    public ChallengeCallbacks presenter;

    /**
     * Pending runnables on this handler are dropped in onStop.
     */
    public final Handler handler = new Handler();
    public final com.google.android.material.textfield.a textWatcher = new com.google.android.material.textfield.a(this, 5);

    /**
     * Stores the Input under item_manual_input and the body id under extra_body_id; onViewCreated
     * throws when the first key is missing.
     */
    public static ManualInputFragment2 newInstance(Input item, String bodyId) {
        ManualInputFragment2 fragment = new ManualInputFragment2();
        Bundle args = new Bundle();
        args.putParcelable("item_manual_input", item);
        args.putString("extra_body_id", bodyId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Keeps this instance, with its validator and fields, across configuration changes.
        setRetainInstance(true);

        if ((getArguments() == null) || !getArguments().containsKey("item_manual_input")) {
            throw new IllegalStateException("Missing EXTRA_MULTIPLE_MANUAL_INPUT.");
        }

        textField = view.findViewById(R.id.remedy_fragment_item_manual_input_textfield);
        textField.setAccesoryListener(this);

        editText = textField.getEditText();

        // Uses the activity-scoped MainViewModel. initState must already hold a ChallengeResponse
        // with a challenge, because its id is read without a null check.
        MainViewModel mainViewModel = new ViewModelProvider(getActivity()).get(MainViewModel.class);
        ChallengeResponse mainState = (ChallengeResponse) mainViewModel.initState.getValue();
        bodyId = mainState.challenge.getId();

        Input input = getArguments().getParcelable("item_manual_input");

        textField.setUpPrefix(input.getPrefix());
        textField.setPlaceHolder(input.getPlaceholder());
        textField.setHelperText(input.getHint());
        textField.setLabel(input.getTitle());
        // The mask is applied only when one is present; otherwise the field stays unmasked.
        if(input.getMask() != null) {
            textField.setMask(input.getMask());
        }
        // A value of numeric, matched ignoring case, gives a decimal number keyboard. Any other
        // value, including null, gives a text keyboard with the visible-password variation and
        // sentence capitalization.
        textField.setInputType("numeric".equalsIgnoreCase(input.getInputType())
            ? InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL
            : InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD |
            InputType.TYPE_TEXT_FLAG_CAP_SENTENCES
        );

        final Context context = getContext();
        // Read from stored user data; only the CUIT and CUIL validator receives it.
        String birthDate = KycPreferences.getInstance(getContext()).getUserData().getBirthDate();

        // The last argument of TextFieldValidator selects the rule set applied to the input.
        if("external".equalsIgnoreCase(input.getValidationType())) {
            // An external validation type, matched ignoring case, overrides every type-based
            // choice below.
            validator = new TextFieldValidator(context, input, this, 5);
        } else {
            // Example: identity with prefix type CUIL gets a PrefixedInputValidator with the birth
            // date. Identity with prefix type CPF gets a MaskValidator. Identity with no prefix,
            // activity_other and unknown types all fall to rule set 4.
            switch (input.getType()) {
                case "identity":
                    // A missing prefix maps to an empty string, which reaches the default branch.
                    switch (input.getPrefix() == null ? "" : input.getPrefix().getItemSelected().getType()) {
                        case "CPF":
                            validator = new MaskValidator(context, input, this);
                            break;
                        case "CUIT":
                        case "CUIL":
                            validator = new PrefixedInputValidator(context, input, this, birthDate);
                            break;
                        default:
                            validator = new TextFieldValidator(context, input, this, 4);
                    }
                    break;

                case "phone":
                    // Phone input uses the prefixed validator without a birth date.
                    validator = new PrefixedInputValidator(context, input, this);
                    break;

                case "birthdate":
                    validator = new TextFieldValidator(context, input, this, 3);
                    break;

                case "address_name":
                    validator = new TextFieldValidator(context, input, this, 1);
                    break;

                case "address_number":
                    validator = new TextFieldValidator(context, input, this, 2);
                    break;

                case "address_additional_info":
                    validator = new TextFieldValidator(context, input, this, 0);
                    break;
                case "address_zip":
                    validator = new TextFieldValidator(context, input, this, 6);
                    break;
                case "activity_other":
                    validator = new TextFieldValidator(context, input, this, 4);
                    break;
                default:
                    validator = new TextFieldValidator(context, input, this, 4);
            }
        }

        if(input.getAccessory() == null) {
            // Without an accessory, the field gets none with an empty title and unchecked.
            textField.applyAccessory("none", "", false);
        } else {
            textField.applyAccessory(input.getAccessory().viewType, input.getAccessory().title, input.getAccessory().isChecked);
        }
        textField.setMaxCharacters(validator == null ? 0 : validator.e());
        // The initial text is read from the validator's f field; null becomes an empty string.
        String initialText = (String) validator.f;
        textField.setText((initialText != null ? initialText : "").toString());
    }

    @Override
    public final void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        // The watcher is attached only here, after onViewCreated has set the initial text, so that
        // text is not passed through it.
        textField.getEditText().setTextWatcher(textWatcher);
    }

    @Override
    public final void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Becoming visible posts FieldStateRunnable with 0 and becoming hidden posts it with 1,
        // each after 100 ms; onStop drops any that are still pending.
        if (isVisibleToUser) {
            handler.postDelayed(new FieldStateRunnable(this, 0), 100);
        } else {
            handler.postDelayed(new FieldStateRunnable(this, 1), 100);
        }
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // This ValidationViewModel is scoped to the fragment and built by the shared factory.
        // Observer 0 watches its live data and observer 1 watches its error state.
        viewModel = new ViewModelProvider(this, RemedyViewModelFactory.instance).get(ValidationViewModel.class);
        viewModel.getLiveData().observe(getViewLifecycleOwner(), new ResponseObserver2(this, 0));

        ValidationViewModel viewModel = this.viewModel;
        // validationErrorState is created lazily here if it is missing, so the observer below
        // always has a target.
        if (viewModel.validationErrorState == null) {
            viewModel.validationErrorState = new MutableLiveData();
        }
        LiveData validationErrorState = viewModel.validationErrorState;

        // Both observers follow the view lifecycle, so they stop once the view is destroyed.
        validationErrorState.observe(getViewLifecycleOwner(), new ResponseObserver2(this, 1));
    }

    @Override
    public final void onStop() {
        super.onStop();
        // Passing null removes every pending runnable and message, so no delayed field update runs
        // after the fragment stops.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public final boolean onKey(View v, int keyCode, KeyEvent event) {
        // On delete, the watcher is detached while the validator's n() handles the key, and it is
        // reattached on both paths. When n() returns true, the key is consumed and the default
        // delete does not run.
        if (keyCode == KeyEvent.KEYCODE_DEL) {
            textField.getEditText().setTextWatcher(null);
            textField.getText();
            Selection.getSelectionStart(editText.getText());
            boolean clear = validator.n();
            if (clear) {
                textField.getEditText().setTextWatcher(textWatcher);
                return true;
            }
            textField.getEditText().setTextWatcher(textWatcher);
        }
        return false;
    }

    @Override
    public final void onSelectionChanged(boolean cursorEnd) {
        // Setting inProgress here blocks validateInput from reporting success until a later call
        // passes false.
        inProgress = cursorEnd;
        if (cursorEnd) {
            notifyText("");
            presenter.onCancel();
        } else {
            presenter.onSuccess();
            handler.postDelayed(new FieldStateRunnable(this, 0), 100);
        }
    }

    /**
     * Forwards the text to presenter.onError; onSelectionChanged passes an empty string.
     */
    public final void notifyText(String text) {
        presenter.onError(text);
    }
    public final void updateEditText(CharSequence s) {
        editText.setText(s.toString());
    }

    @Override
    public final int getLayoutId() {
        return R.layout.remedy_fragment_item_manual_input;
    }


    @Override
    public final boolean isActionBarEnabled() {
        return false;
    }

    /**
     * Example: Invalid %@ with field type CPF becomes Invalid CPF. Every %@ is replaced, and
     * messages without one pass through unchanged.
     */
    public final void showError(CharSequence message) {
        String errorText = message.toString().contains("%@")
            ? message.toString().replace("%@", textField.getType())
            : message.toString();
        textField.setError(errorText);
    }

    @Override
    public final void onClear() { }

    /**
     * The order matters: the validator's d receives the field type before m() runs on the text.
     */
    public final void applyValue() {
        validator.d = textField.getType();
        validator.m(textField.getText());
    }


    /**
     * Success needs validator.f(text, length) to be true and inProgress to be false; valid text
     * while inProgress is true still yields onCancel.
     */
    public final void validateInput() {
        String text = textField.getEditText().getText();
        if (validator.f(text, text.length()) && !inProgress) {
            presenter.onSuccess();
        } else {
            presenter.onCancel();
        }
    }
    /**
     * Shows the progress accessory first, then sends a body using the main view model's bodyId.
     * The observers registered in onActivityCreated watch the view model's state.
     */
    public final void submitChallenge(String value, String type) {
        textField.applyAccessory("progress", "", false);
        ChallengeBody challengeBody = new ChallengeBody(bodyId, value, type);
        viewModel.validateInput(challengeBody);
    }

    /**
     * Only delegates to presenter.onRetry.
     */
    public final void hideKeyboard() {
        presenter.onRetry();
    }

    /**
     * Unlike submitChallenge, this uses the extra_body_id argument with a null type and the
     * field's current text.
     */
    @Override
    public final ChallengeBody getChallengeBody() {
        return new ChallengeBody(getArguments().getString("extra_body_id"), textField.getText(), null);
    }
}
