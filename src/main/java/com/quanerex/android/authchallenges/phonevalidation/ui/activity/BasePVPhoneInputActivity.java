/*
 * Runs a phone-number entry screen. It reads launch query parameters into the view model and
 * tracker, fills the form, and then either waits for the user to submit or, when the caller
 * already supplied the phone data, requests a code at once. Both paths call the view model's
 * createResourceAndSendCode, and the resulting Result2 values reach handleResourceEvent through
 * resultState. There, Loading shows the spinner, Success opens the code validation screen, and
 * Failure restores the form and maps the error to helper text or an error action. Several methods
 * cast this to PVPhoneInputActivity, so an instance of any other subclass fails with
 * ClassCastException.
 */
package com.quanerex.android.authchallenges.phonevalidation.ui.activity;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;

import com.tortadex.driver.R;
import com.quanerex.android.andesui.checkbox.type.AndesCheckboxType;
import com.quanerex.android.andesui.textfield.state.AndesTextfieldState;
import com.quanerex.android.authchallenges.commons.tracking.AuthChallengesTracker;
import com.quanerex.android.authchallenges.commons.ui.activity.AuthChallengesBaseActivity;
import com.quanerex.android.authchallenges.databinding.FormBinding;
import com.quanerex.android.authchallenges.phonevalidation.data.Failure;
import com.quanerex.android.authchallenges.phonevalidation.data.Loading;
import com.quanerex.android.authchallenges.phonevalidation.data.Result2;
import com.quanerex.android.authchallenges.phonevalidation.data.Success;
import com.quanerex.android.authchallenges.phonevalidation.data.model.PVContactPreference;
import com.quanerex.android.authchallenges.phonevalidation.data.model.PVCreatedNewResponse;
import com.quanerex.android.authchallenges.phonevalidation.data.model.PVMessagesSendCodeResponse;
import com.quanerex.android.authchallenges.phonevalidation.data.model.PVServerError;
import com.quanerex.android.authchallenges.phonevalidation.data.model.PVServerErrorCode;
import com.quanerex.android.authchallenges.phonevalidation.tracking.inputphone.InputPhoneTracker;
import com.quanerex.android.authchallenges.phonevalidation.tracking.inputphone.event.InputPhoneSubmitTracker;
import com.quanerex.android.authchallenges.phonevalidation.tracking.inputphone.view.InputPhoneViewEvent;
import com.quanerex.android.authchallenges.phonevalidation.ui.viewmodel.PVPhoneInputViewModel;
import com.quanerex.android.authchallenges.phonevalidation.utils.AppSignatureHasher;
import com.quanerex.android.authchallenges.phonevalidation.utils.SMSBroadcastReceiverHandler;
import com.quanerex.android.authchallenges.phonevalidation.utils.SiteIdSwitchMapHolder;
import com.quanerex.android.commons.core.intent.SafeIntent;
import com.quanerex.android.commons.core.model.SiteId;
import com.quanerex.android.commons.core.utils.CountryConfigManager;
import com.quanerex.android.commons.crashtracking.CrashTracker;
import com.quanerex.android.commons.crashtracking.TrackableException;
import com.quanerex.android.uicomponents.toolbar.MeliToolbar;

import java.util.List;
import java.util.Locale;
import java.util.Objects;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;

/**
 * This activity renders the form to input a phone number.
 */
public abstract class BasePVPhoneInputActivity extends AuthChallengesBaseActivity {

    /**
     * Created on the first getViewBinding call through BasePVPhoneInputBindingInitializer, and
     * shared by every view update afterwards.
     */
    public final Lazy binding;

    public final io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();

    /**
     * Registered only in the Success branch of handleResourceEvent, with this activity as context,
     * just before the code validation screen is started.
     */
    public final SMSBroadcastReceiverHandler smsReceiverHandler = new SMSBroadcastReceiverHandler();

    public final retrofit2.a uriBuilder;

    /**
     * Holds contextual and entity from the launch parameters. These feed the view event, the code
     * validation Uri and every submit status tracked.
     */
    public InputPhoneTracker inputPhoneTracker;

    /**
     * Passes only the layout id to the base class. The view binding is not created here because
     * binding is lazy.
     */
    public BasePVPhoneInputActivity() {
        super(R.layout.authchallenges_activity_pv_phone_input);

        this.uriBuilder = new retrofit2.a();
        this.inputPhoneTracker = new InputPhoneTracker();
        this.binding = LazyKt.lazy(new BasePVPhoneInputBindingInitializer(this));
    }

    /**
     * Static dispatcher for resultState values. Loading only shows the spinner and leaves the form
     * visible and the button disabled. Any Result2 that is not Loading, Success or Failure is
     * ignored.
     */
    public static void handleResourceEvent(final BasePVPhoneInputActivity baseActivity, Result2 result) {
        if (result instanceof Loading) {
            baseActivity.getViewBinding().spinner.setVisibility(View.VISIBLE);
        } else if (result instanceof Success) {
            Success success = (Success) result;
            baseActivity.getViewBinding().spinner.setVisibility(View.GONE);
            hideKeyboard(baseActivity);
            baseActivity.smsReceiverHandler.registerBroadcast$authchallenges_mercadolibreRelease(baseActivity);
            retrofit2.a uriBuilder = baseActivity.uriBuilder;
            String id = ((PVCreatedNewResponse) success.data).getId();
            String phone = ((PVCreatedNewResponse) success.data).getPhone().getFormatting().getInternational();
            String callback = baseActivity.getViewModel().callback;
            // With an empty message list, firstOrNull yields null, so codeLength stays null rather
            // than failing.
            PVMessagesSendCodeResponse response = (PVMessagesSendCodeResponse) CollectionsKt.firstOrNull(((PVCreatedNewResponse) success.data).getMessages());
            Integer codeLength = response == null ? null : Integer.valueOf(response.getCodeLength());
            InputPhoneTracker tracker = baseActivity.inputPhoneTracker;
            Uri uri = uriBuilder.buildCodeValidationUri(id, phone, callback, codeLength, null, tracker.contextual, tracker.entity);
            Intent intent = new SafeIntent(baseActivity, uri);
            PVPhoneInputActivity activity = (PVPhoneInputActivity) baseActivity;
            // In the callback flow the next screen is started for a result with request code 1512
            // and the startedFromForm flag. onActivityResult restores the form whatever the
            // request or result code.
            if (activity.isCallbackFlow) {
                intent.putExtra("startedFromForm", true);
                activity.startActivityForResult(intent, 1512);
            } else {
                activity.startActivity(intent);
            }
            // The success status is tracked only after the next screen has been started.
            baseActivity.inputPhoneTracker.trackSubmit(InputPhoneSubmitTracker.Status.SUCCESS);
        } else if (result instanceof Failure) {
            Failure failure = (Failure) result;
            PVPhoneInputActivity activity = (PVPhoneInputActivity) baseActivity;
            // The form is restored before any error is shown: the checkbox is refreshed, and the
            // button is re-enabled because onSubmit disabled both.
            activity.updateContactCheckbox();
            activity.showContent();
            activity.getViewBinding().button.setEnabled(true);
            Throwable consumeThrowable = failure.consumeThrowable();
            // When consumeThrowable returns null, only the restore steps above run and no error is
            // shown or tracked.
            if (consumeThrowable != null) {
                if (consumeThrowable instanceof PVServerError) {
                    PVServerErrorCode code = ((PVServerError) consumeThrowable).getCode();
                    // A null code would throw NullPointerException, since a Java switch on an enum
                    // dereferences it.
                    switch (code) {
                        case INVALID_PHONE_NUMBER: {
                            String string = activity.getString(R.string.authchallenges_textfield_helper);
                            activity.showHelperError(string);
                            activity.inputPhoneTracker.trackSubmit(InputPhoneSubmitTracker.Status.INVALID_PHONE_FORMAT);
                            break;
                        }
                        // Unlike the other server errors, this case tracks no submit status and
                        // shows no helper text; it only hands an open-uri action to
                        // handleCallback.
                        case ATTEMPTS_EXCEEDED:
                            hideKeyboard(activity);
                            activity.handleCallback(new BasePVPhoneInputOpenUriAction(activity));
                            break;
                        case PHONE_ALREADY_USED_BY_SAME_PERSON: {
                            hideKeyboard(activity);
                            String string = activity.getString(R.string.authchallenges_textfield_helper_error_account_already_exists);
                            activity.showHelperError(string);
                            // titleText is made visible only here, and clearErrorState hides it
                            // again.
                            activity.getViewBinding().titleText.setVisibility(View.VISIBLE);
                            activity.inputPhoneTracker.trackSubmit(InputPhoneSubmitTracker.Status.USER_EXISTS);
                            break;
                        }
                        // Any other server error code gets the generic server-error action and no
                        // tracked status.
                        default:
                            activity.handleCallback(new BasePVPhoneInputServerErrorAction(activity));
                            break;
                    }
                } else {
                    // A throwable that is not a PVServerError gets the retry variant of the server
                    // error action.
                    activity.handleCallback(new BasePVPhoneInputServerErrorRetryAction(activity));
                }
            }
        }
    }

    /**
     * Shows the default error message in a snackbar anchored to the scroll view. Its click
     * listener is PVLoginClickListener with mode 0.
     */
    public static final void showDefaultError(BasePVPhoneInputActivity basePVPhoneInputActivity) {
        NestedScrollView nestedScrollView = basePVPhoneInputActivity.getViewBinding().scrollView;
        String string = basePVPhoneInputActivity.getString(R.string.authchallenges_default_error_message);
        basePVPhoneInputActivity.showErrorSnackbar(nestedScrollView, string, new PVLoginClickListener(basePVPhoneInputActivity, 0));
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Restores the form when returning from the screen opened in the callback flow, where the
        // spinner may still be visible.
        showContent();
    }

    @Override
    public void onCreate(Bundle bundle) {
        Unit unit;
        // The observer is registered before the parameters are read, so that the request the
        // callback flow starts further down this method also reaches handleResourceEvent.
        super.onCreate(bundle);
        MeliToolbar meliToolbar = getViewBinding().toolbar;
        setupToolbar(meliToolbar);
        getViewModel().resultState.observe(this, result -> handleResourceEvent(this, (Result2) result));
        // The four values come back in key order, which the indexes 0 to 3 below rely on. A null
        // list leads to error screen "15" at the end of this method.
        List<String> queryParams = getQueryParams(com.facebook.appevents.integrity.a.v(new String[]{"callback", "transaction_id", "contextual", "entity"}));
        if (queryParams != null) {
            String callback = queryParams.get(0);
            String transactionId = queryParams.get(1);
            String contextual = queryParams.get(2);
            String entity = queryParams.get(3);

            PVPhoneInputActivity activity = (PVPhoneInputActivity) this;
            activity.getViewModel().callback = callback;
            activity.getViewModel().transactionId = transactionId;
            InputPhoneTracker inputPhoneTracker = activity.inputPhoneTracker;
            inputPhoneTracker.contextual = contextual;
            InputPhoneTracker entityTracker = activity.inputPhoneTracker;
            entityTracker.entity = entity;
            // Only an entity exactly equal to "pj" selects the not-used-phone text. A null or any
            // other entity gets the SMS text, since Objects.equals tolerates null.
            activity.getViewBinding().footerText.setText(activity.getText(Objects.equals(entity, "pj") ? R.string.authchallenges_we_will_send_you_a_code_check_phone_not_used : R.string.authchallenges_we_will_send_you_a_code_through_sms));
            activity.setCountryPrefix();
            activity.setupCounter();
            activity.clearErrorState();
            activity.getViewBinding().button.setOnClickListener(new PVLoginClickListener(activity, 1));
            activity.getViewBinding().titleText.setOnClickListener(new PVLoginClickListener(activity, 2));
            activity.updateContactCheckbox();
            String phoneCountryCode = com.facebook.appevents.integrity.a.S(activity.getQueryParam("phone_country_code"));
            String phoneNumber = com.facebook.appevents.integrity.a.S(activity.getQueryParam("phone_number"));
            String contactPreference = com.facebook.appevents.integrity.a.S(activity.getQueryParam("contact_preference"));
            // The three phone parameters must be all present or all absent. If all are absent, the
            // normal form is shown. If only some are present, for example phone_number and
            // phone_country_code without contact_preference, error screen "13" is shown and an
            // exception is reported.
            if (phoneNumber == null || contactPreference == null || phoneCountryCode == null) {
                activity.showContent();
                if (phoneNumber != null || contactPreference != null || phoneCountryCode != null) {
                    AuthChallengesBaseActivity.showErrorScreen(activity, "13", 0, null, 6, null);
                    CrashTracker.trackException(new TrackableException("AuthChallenges: missing a query parameter when calling PVPhoneInputActivity from form"));
                }
            } else {
                // Phone data came from the calling form, so the code is requested right away
                activity.isCallbackFlow = true;
                // The toolbar keeps its space but is hidden.
                activity.getViewBinding().toolbar.setVisibility(View.INVISIBLE);
                activity.getViewBinding().textfield.setText(phoneNumber);
                // Here the prefix is the raw country-code parameter, while setCountryPrefix adds
                // "+" in front of its value.
                activity.getViewBinding().textfield.setPrefix(phoneCountryCode);
                // Plain concatenation. A country code "54" and number "12345678" give
                // "5412345678". onSubmit, by contrast, sends the field text alone.
                String fullPhoneNumber = phoneCountryCode + phoneNumber;
                Locale locale = Locale.ROOT;
                // Locale.ROOT keeps the lowercasing independent of the device locale. For example,
                // a Turkish locale would turn the "I" in "MESSAGING" into a dotless i. Only exact
                // "messaging" or "none" match, so "MESSAGING" in uppercase ends up null.
                String lowerCase = "MESSAGING".toLowerCase(locale);
                if (Objects.equals(contactPreference, lowerCase)) {
                    activity.getViewModel().contactPreference = PVContactPreference.MESSAGING;
                } else {
                    String lowerCase2 = "NONE".toLowerCase(locale);
                    if (Objects.equals(contactPreference, lowerCase2)) {
                        activity.getViewModel().contactPreference = PVContactPreference.NONE;
                    } else {
                        activity.getViewModel().contactPreference = null;
                    }
                }
                PVPhoneInputViewModel viewModel = activity.getViewModel();
                Application application = activity.getApplication();
                String packageName = activity.getApplication().getPackageName();
                Application application2 = activity.getApplication();
                String C = androidx.camera.core.d.C(application2);
                String transactionIdValue = activity.getViewModel().transactionId;

                AppSignatureHasher appSignatureHasher = activity.phoneUtils;
                Application application3 = activity.getApplication();

                // Starts the request immediately, without a submit tap. The result comes back
                // through resultState to handleResourceEvent.
                viewModel.createResourceAndSendCode(application, fullPhoneNumber, packageName, C, transactionIdValue, appSignatureHasher.getAppSignatureHash(application3));
            }

            // The view event is tracked whenever the parameters were present, including when error
            // screen "13" was just shown.
            InputPhoneTracker inputPhoneTracker2 = this.inputPhoneTracker;
            InputPhoneViewEvent inputPhoneViewEvent = new InputPhoneViewEvent(inputPhoneTracker2.contextual, inputPhoneTracker2.entity);
            AuthChallengesTracker.instance.track(inputPhoneViewEvent);
            unit = Unit.INSTANCE;
        } else {
            unit = null;
        }
        // unit is null only when getQueryParams returned null.
        if (unit == null) {
            AuthChallengesBaseActivity.showErrorScreen(this, "15", 0, null, 6, null);
        }
        // Runs on every path, including after an error screen is shown.
        getWindow().getDecorView().setBackgroundColor(ContextCompat.getColor(this, R.color.authchallenges_background_color));
    }

    @Override
    public final void onRestart() {
        super.onRestart();
        // Reapplies the prefix and counter after the activity restarts. The prefix uses the
        // country code already cached in the view model, if any.
        setCountryPrefix();
        setupCounter();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-enables the button that onSubmit disabled, for example when the user comes back from
        // the code validation screen.
        getViewBinding().button.setEnabled(true);
    }

    public abstract PVPhoneInputViewModel getViewModel();

    /**
     * Resets the field to IDLE with the default helper text, undoing showHelperError, and hides
     * the title that only PHONE_ALREADY_USED_BY_SAME_PERSON shows.
     */
    public final void clearErrorState() {
        getViewBinding().textfield.setState(AndesTextfieldState.IDLE);
        getViewBinding().textfield.setHelper(getString(R.string.authchallenges_textfield_helper));
        getViewBinding().titleText.setVisibility(View.GONE);
    }

    /**
     * The view model's countryCode must be non-null because length() is called on it. A non-empty
     * value is reused as is, so the site lookup runs only while the cached value is empty.
     */
    public final void setCountryPrefix() {
        String countryCodeValue = getViewModel().countryCode;
        if (countryCodeValue.length() == 0) {
            Application application = getApplication();
            SiteId siteId = CountryConfigManager.getCurrentCountryConfig(application).getSiteId();
            // A null siteId maps to -1 and falls to the default case. The switch map turns the
            // site ordinal into a case number, and each case picks a fixed string of prefix
            // digits.
            switch (siteId == null ? -1 : SiteIdSwitchMapHolder.$SwitchMap$com$mercadolibre$android$commons$core$model$SiteId[siteId.ordinal()]) {
                case 1:
                    countryCodeValue = "54";
                    break;
                case 2:
                    countryCodeValue = "591";
                    break;
                case 3:
                    countryCodeValue = "55";
                    break;
                case 4:
                    countryCodeValue = "56";
                    break;
                case 5:
                    countryCodeValue = "57";
                    break;
                case 6:
                    countryCodeValue = "506";
                    break;
                case 7:
                    countryCodeValue = "593";
                    break;
                case 8:
                    countryCodeValue = "502";
                    break;
                case 9:
                    countryCodeValue = "504";
                    break;
                case 10:
                    countryCodeValue = "52";
                    break;
                case 11:
                    countryCodeValue = "505";
                    break;
                case 12:
                    countryCodeValue = "507";
                    break;
                case 13:
                    countryCodeValue = "595";
                    break;
                case 14:
                    countryCodeValue = "51";
                    break;
                case 15:
                    countryCodeValue = "1";
                    break;
                case 16:
                    countryCodeValue = "503";
                    break;
                case 17:
                    countryCodeValue = "598";
                    break;
                case 18:
                    countryCodeValue = "58";
                    break;
                default:
                    // The empty default is cached too, so the lookup runs again on the next call,
                    // and the prefix shown is just "+".
                    countryCodeValue = "";
                    break;
            }

            PVPhoneInputViewModel viewModel = getViewModel();
            // Caches the resolved code, so onRestart and later calls skip the lookup.
            viewModel.countryCode = countryCodeValue;
        }

        // For example, case 3 stores "55" and shows "+55".
        getViewBinding().textfield.setPrefix("+" + countryCodeValue);
    }

    /**
     * The helper text is set before the state switches to ERROR, so the error display shows the
     * new text.
     */
    public final void showHelperError(String str) {
        getViewBinding().textfield.setHelper(str);
        getViewBinding().textfield.setState(AndesTextfieldState.ERROR);
    }

    /**
     * Sets a counter of 18 on the field and keeps it hidden.
     */
    public final void setupCounter() {
        getViewBinding().textfield.setCounter(18);
        getViewBinding().textfield.setShowCounter(false);
    }

    /**
     * Shows the form and hides the spinner that Loading displayed.
     */
    public final void showContent() {
        getViewBinding().scrollView.setVisibility(View.VISIBLE);
        getViewBinding().spinner.setVisibility(View.GONE);
    }

    public final void onSubmit() {
        String text = getViewBinding().textfield.getText();
        // Empty or null text tracks the EMPTY status and returns before anything is disabled, so
        // the button stays usable.
        if (text == null || text.length() == 0) {
            String string = getString(R.string.authchallenges_textfield_helper);
            showHelperError(string);
            this.inputPhoneTracker.trackSubmit(InputPhoneSubmitTracker.Status.EMPTY);
            return;
        }

        PVPhoneInputActivity activity = (PVPhoneInputActivity) this;
        activity.clearErrorState();
        // The button and checkbox stay disabled until a Failure restores them or onResume
        // re-enables the button.
        activity.getViewBinding().button.setEnabled(false);
        activity.getViewBinding().checkbox.setType(AndesCheckboxType.DISABLED);
        PVPhoneInputViewModel viewModel = activity.getViewModel();
        PVContactPreference preference;
        // A selected checkbox means MESSAGING and an unselected one means NONE. Any other status
        // leaves the preference null.
        switch (activity.getViewBinding().checkbox.getStatus()) {
            case SELECTED:
                preference = PVContactPreference.MESSAGING;
                break;
            case UNSELECTED:
                preference = PVContactPreference.NONE;
                break;
            default:
                preference = null;
                break;
        }
        viewModel.contactPreference = preference;
        PVPhoneInputViewModel viewModel2 = getViewModel();
        Application application = getApplication();
        String packageName = getApplication().getPackageName();
        String C = androidx.camera.core.d.C(getApplication());
        String transactionIdValue = getViewModel().transactionId;

        AppSignatureHasher appSignatureHasher = activity.phoneUtils;
        Application application2 = getApplication();

        // Sends the field text exactly as typed, without the country prefix. This differs from the
        // callback flow in onCreate, which prepends the country code.
        viewModel2.createResourceAndSendCode(application, text, packageName, C, transactionIdValue, appSignatureHasher.getAppSignatureHash(application2));
    }

    @Override
    public final ViewGroup getContainer() {
        // Returns the root ConstraintLayout from the binding. This is the first getViewBinding
        // call if nothing else has triggered it yet.
        ConstraintLayout constraintLayout = getViewBinding().container;
        return constraintLayout;
    }

    @Override
    public final FormBinding getViewBinding() {
        // The first call creates the binding through the lazy initializer, and the cast assumes
        // that initializer produces a FormBinding.
        return (FormBinding) this.binding.getValue();
    }
}
