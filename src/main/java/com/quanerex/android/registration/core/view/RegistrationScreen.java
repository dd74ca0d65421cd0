package com.quanerex.android.registration.core.view;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentSender;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.credentials.Credential;
import com.google.android.gms.auth.api.credentials.HintRequest;
import com.google.android.gms.common.api.GoogleApiClient;
import com.quanerex.android.registration.core.view.custom.feedback.FeedbackProgressListener;
import com.google.android.material.snackbar.Snackbar;
import com.tortadex.driver.R;
import com.quanerex.android.authentication.AuthenticationManager;
import com.quanerex.android.authentication.Session;
import com.quanerex.android.authentication.SessionManager2;
import com.quanerex.android.commons.core.intent.SafeIntent;
import com.quanerex.android.commons.crashtracking.CrashTracker;
import com.quanerex.android.commons.crashtracking.TrackableException;
import com.quanerex.android.commons.logging.Logger2;
import com.quanerex.android.errorhandler.TaggedClickListener;
import com.quanerex.android.registration.core.deeplink.ConfigurationParams;
import com.quanerex.android.registration.core.deeplink.strategies.StrategyRegistry;
import com.quanerex.android.registration.core.model.ChallengeResponse;
import com.quanerex.android.registration.core.model.Component;
import com.quanerex.android.registration.core.model.Step;
import com.quanerex.android.registration.core.model.Value;
import com.quanerex.android.registration.core.model.mapping.steps.StepConfig;
import com.quanerex.android.registration.core.networking.GetStepsCommand;
import com.quanerex.android.registration.core.networking.StatusCodes;
import com.quanerex.android.registration.core.networking.dtos.DeviceProfileData;
import com.quanerex.android.registration.core.networking.dtos.FlowParamsDTO;
import com.quanerex.android.registration.core.networking.dtos.SessionDataBuilder;
import com.quanerex.android.registration.core.tracking.model.Melidata;
import com.quanerex.android.registration.core.tracking.model.Track;
import com.quanerex.android.registration.core.utils.DeviceProfileProvider;
import com.quanerex.android.registration.core.utils.SiteConfig;
import com.quanerex.android.registration.core.view.congrats.CongratsDelegate;
import com.quanerex.android.registration.core.view.congrats.CongratsListener;
import com.quanerex.android.registration.core.view.core.BaseRegistrationActivity;
import com.quanerex.android.registration.core.view.custom.MeliCircleProgressBar;
import com.quanerex.android.registration.core.view.custom.animation.LoadingAnimationDelegate;
import com.quanerex.android.registration.core.view.custom.animation.LoadingHost;
import com.quanerex.android.registration.core.view.custom.feedback.FeedbackListener;
import com.quanerex.android.registration.core.view.custom.feedback.FeedbackViewDelegate;
import com.quanerex.android.registration.core.view.custom.toolbar.ToolbarScrollView;
import com.quanerex.android.registration.core.view.default_step.StepFragmentScreen;
import com.quanerex.android.registration.core.view.default_step.StepPresenter;
import com.quanerex.android.registration.core.view.events.ActionTriggeredEvent;
import com.quanerex.android.registration.core.view.hints.CredentialHintListener;
import com.quanerex.android.registration.core.view.hints.EmailHintStrategy;
import com.quanerex.android.registration.core.view.hints.EmailPhoneHintStrategy;
import com.quanerex.android.registration.core.view.hints.HintPickerRequest;
import com.quanerex.android.registration.core.view.hints.HintStrategy;
import com.quanerex.android.registration.core.view.hints.PhoneHintStrategy;
import com.quanerex.android.registration.core.view.values_list.ValuesListListener;
import com.quanerex.android.registration.core.view.values_list.dialog_list.ValuesDialogCallback;
import com.quanerex.android.registration.core.view.view_steps.GetStepsViewStep;
import com.quanerex.android.registration.core.view.view_steps.NotNextViewStepException;
import com.quanerex.android.registration.core.view.view_steps.ViewStep;
import com.quanerex.android.registration.core.view.view_steps.WorkFlowManager2;
import com.quanerex.android.ui.widgets.MeliSpinner;
import com.quanerex.android.uicomponents.mvp.MvpView;
import com.quanerex.android.uicomponents.mvp.Presenter;

import de.greenrobot.event.EventBus;

import com.quanerex.android.registration.core.view.sms.SmsRetrieverHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

/**
 * Besides being the MVP view, the activity listens for global layout changes on its coordinator
 * container to tell whether the soft keyboard is open, and uses that to hold back the loading
 * animation until the keyboard has closed.
 */
public class RegistrationScreen extends BaseRegistrationActivity implements RegistrationMvpView, LoadingHost,
    CongratsListener, ValuesDialogCallback, StepListener,
    ViewTreeObserver.OnGlobalLayoutListener, FeedbackListener
{
    public static final int INITIAL_VALUE = 0;
    /**
     * Share of the root view's height that may be hidden below the visible window frame while the
     * keyboard still counts as closed; onGlobalLayout compares against it.
     */
    private static final double KEYBOARD_THRESHOLD_INDICATOR = 0.15;

    /**
     * Melidata path tracked when SMS detection is cancelled while a retriever was still running.
     */
    private static final String PHONE_SMS_DETECTION_FAILURE = "/register/phone_registration/sms_detection/failure";

  // Instance state
    public boolean shouldExecuteCurrentStep = true;
  /**
   * Action whose loading animation is pending; showAnimation reads its trigger view and component,
   * so it has to be set before shouldShowBombAnimation becomes true.
   */
  public ActionTriggeredEvent completeGoalEvent;
  /**
   * Requests the loading animation; showAnimation also waits for isKeyboardClosed, then clears
   * this flag so one request plays the animation once, and hideCompleteButton clears it to drop a
   * pending request.
   */
  public boolean shouldShowBombAnimation;

  /**
   * Recomputed on every global layout pass of the coordinator container.
   */
  public boolean isKeyboardClosed;

  // Tracks
  public Track backTrack;

  // The view that takes the focus off the fields, looked up once
  public View focusContainer;
  public View footerView;

  // Views
  public FeedbackViewDelegate feedbackDelegate;
  public ToolbarScrollView scrollView;
  /**
   * Its cancelBackButton flag is true while the loading animation runs; onBackPressed ignores
   * presses and the overlay swallows touches until showErrorSnackbar resets it.
   */
  public LoadingAnimationDelegate loadingDelegate;
  /**
   * While this is non-null and shown, a back press completes the congrats instead of going to the
   * previous step.
   */
  public CongratsDelegate congratsDelegate;
  public Toolbar toolbar;
  /**
   * Root of the loading overlay; showAnimation gives it an empty click listener so taps on it are
   * consumed rather than reaching the views beneath.
   */
  public View bombAnimationRootView;
  /**
   * Anchor for the snackbars and the view whose layout changes drive keyboard detection.
   */
  public View coordinatorContainer;
  public View contentView;

  // Hint (credential retrieval API)
  public CredentialHintListener credentialHintListener;
  /**
   * Maps a hint key (hint type plus current step id) to whether the picker was launched for it;
   * created lazily in launchHintIntent, and a key mapped to true makes getHintPickerIntent return
   * null.
   */
  public HashMap pendingResults;
  /**
   * Holds the GoogleApiClient that getHintPickerIntent builds on the first hint request and reuses
   * afterwards.
   */
  public GoogleApiConnectionCallbacks googleApiCallbacks;
  /**
   * True only while a picker launched for a request without a step id is open; if that picker
   * comes back cancelled, the keyboard is shown again.
   */
  public boolean awaitingHint;

  // Email phone
  public Step step;
  /**
   * Non-null while SMS detection runs; cancelSmsDetection stops it and sets it back to null.
   */
  public SmsRetrieverHandler smsRetriever;

  // Intent request codes
  private static final int PRE_LISTING_REQUEST_CODE = 4592;
  /**
   * onActivityResult matches these codes to tell which child activity has answered.
   */
  private static final int CHALLENGE_REQUEST_CODE = 23109;
  private static final int HINT_REQUEST_CODE = 23110;
  private static final int AUTH_AGREEMENTS = 23108;
  private static final int VALUES_LIST_REQUEST_CODE = 47853;

  /**
   * Builds the presenter from the launch URI. Each supported flow copies its own URI parameters
   * into the session data, and the result is wrapped with the site id in the FlowParamsDTO sent by
   * the get-steps command, which becomes the first view step of a new workflow manager.
   */
  @Override
  public final Presenter createPresenter()
  {
    final Intent intent = getIntent();
    // With no intent the URI is null, and ConfigurationParams is still built from it.
    Uri uri = intent == null ? null : getIntent().getData();
    // Replaces the process-wide instance on every call, so each later getInstance call, here and
    // elsewhere, sees this launch's parameters.
    ConfigurationParams.instance = new ConfigurationParams(uri, new StrategyRegistry(), SiteConfig.getInstance());
    final ConfigurationParams configurationParams = ConfigurationParams.getInstance();

    final Session session = SessionManager2.getSession();
    final DeviceProfileData deviceProfileData = DeviceProfileProvider.getDeviceProfile(getApplicationContext());

    FlowParamsDTO flowParamsDTO = null;
    final SessionDataBuilder sessionDataBuilder = new SessionDataBuilder(deviceProfileData);
    // Each case copies only the fields its flow uses; for example "cart" sets origin, item id,
    // quantity and variation id, while "buy" sets item id, quantity and unit price but no origin.
    switch (configurationParams.flow)
    {
    case "normal":
      sessionDataBuilder.origin = configurationParams.origin;
      sessionDataBuilder.withUserIdentified(configurationParams.userIdentified);

      flowParamsDTO = new FlowParamsDTO(configurationParams.getSiteId(), sessionDataBuilder.build());
      break;
    case "cart":
      sessionDataBuilder.origin = configurationParams.origin;
      sessionDataBuilder.itemId = configurationParams.itemId;
      sessionDataBuilder.quantity = configurationParams.itemQuantity;
      sessionDataBuilder.variationId = configurationParams.variationId;

      flowParamsDTO = new FlowParamsDTO(configurationParams.getSiteId(), sessionDataBuilder.build());
      break;
    case "buy":
      sessionDataBuilder.itemId = configurationParams.itemId;
      sessionDataBuilder.quantity = configurationParams.itemQuantity;
      sessionDataBuilder.unitPrice = configurationParams.itemUnitPrice;

      flowParamsDTO = new FlowParamsDTO(configurationParams.getSiteId(), sessionDataBuilder.build());
      break;
    case "question":
      sessionDataBuilder.itemId = configurationParams.itemId;
      sessionDataBuilder.question = configurationParams.questionMessage;

      flowParamsDTO = new FlowParamsDTO(configurationParams.getSiteId(), sessionDataBuilder.build());
      break;
    case "favorite":
      sessionDataBuilder.itemId = configurationParams.itemId;

      flowParamsDTO = new FlowParamsDTO(configurationParams.getSiteId(), sessionDataBuilder.build());
      break;
    case "vis":
      sessionDataBuilder.withUserIdentified(configurationParams.userIdentified);

      flowParamsDTO = new FlowParamsDTO(configurationParams.getSiteId(), sessionDataBuilder.build());
      break;
    case "quotation":
      sessionDataBuilder.withUserIdentified(configurationParams.userIdentified);

      flowParamsDTO = new FlowParamsDTO(configurationParams.getSiteId(), sessionDataBuilder.build());
      break;
    case "contract":
      sessionDataBuilder.itemId = configurationParams.itemId;
      sessionDataBuilder.quantity = configurationParams.itemQuantity;

      flowParamsDTO = new FlowParamsDTO(configurationParams.getSiteId(), sessionDataBuilder.build());
      break;
    case "shield":
      // The user id comes from the current session and falls back to an empty string when there is
      // no session or no id.
      final String userId = session != null ? session.getUserId() : null;
      sessionDataBuilder.classifiedType = configurationParams.verticalType;
      sessionDataBuilder.userId = userId != null ? userId : "";
      sessionDataBuilder.origin = configurationParams.origin;

      flowParamsDTO = new FlowParamsDTO(configurationParams.getSiteId(), sessionDataBuilder.build());
      break;
    case "invitation":
      sessionDataBuilder.origin = configurationParams.origin;
      sessionDataBuilder.hash = configurationParams.hash;

      flowParamsDTO = new FlowParamsDTO(configurationParams.getSiteId(), sessionDataBuilder.build());
      break;
    // These four flows send only the device profile data the builder was created with.
    case "alice":
    case "onboarding":
    case "mp":
    case "sell":
      flowParamsDTO = new FlowParamsDTO(configurationParams.getSiteId(), sessionDataBuilder.build());
      break;
    case "reservation":
      sessionDataBuilder.itemId = configurationParams.itemId;
      sessionDataBuilder.classifiedType = configurationParams.verticalType;

      flowParamsDTO = new FlowParamsDTO(configurationParams.getSiteId(), sessionDataBuilder.build());
      break;
    default:
      // An unknown flow is reported to the crash tracker, and flowParamsDTO stays null when it
      // reaches GetStepsCommand.
      CrashTracker.notifyException(new TrackableException("Flow not supported: " + configurationParams.flow));
    }

    final GetStepsCommand getStepsCommand = new GetStepsCommand(getApplicationContext(),
        ConfigurationParams.getInstance().flow, flowParamsDTO);
    final GetStepsViewStep getStepsViewStep = new GetStepsViewStep(getStepsCommand);
    // The presenter receives the workflow manager that starts from the get-steps view step, along
    // with the shared configuration, the default event bus and the authentication manager.
    return new RegistrationPresenter(ConfigurationParams.getInstance(), new WorkFlowManager2(),
        getStepsViewStep, new StepConfig(6), new HashMap<>(),
        EventBus.getDefault(), new Object(), AuthenticationManager.getInstance(),
        getApplicationContext());
  }

  @Override
  public final void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    // The layout has to be set before the findViewById calls below.
    setContentView(R.layout.registration_screen);

    retainPresenter = false;

    // Default enter transition; the shield check below may replace it with none.
    overridePendingTransition(R.anim.registration_slide_in_right,
        R.anim.registration_fade_out);

    if (getIntent() != null && getIntent().getData() != null) {
      final String flow = getIntent().getData().getQueryParameter("flow");
      final String iOrigin = getIntent().getData().getQueryParameter("origin");
      // A shield flow opens without a transition unless its origin is quotation, compared
      // case-insensitively; for example flow=shield&origin=cart gives no animation, while
      // origin=QUOTATION keeps the slide.
      boolean shouldRemoveAnimation = "shield".equals(flow)
              && !"quotation".equalsIgnoreCase(iOrigin);
      if (shouldRemoveAnimation) {
        overridePendingTransition(0, 0);
      }
    }

    // Google Api the hint retrieval.
    googleApiCallbacks = new GoogleApiConnectionCallbacks();

    bombAnimationRootView = findViewById(R.id.bomb_animation_rootview);
    loadingDelegate = new LoadingAnimationDelegate(this, bombAnimationRootView);
    scrollView = findViewById(R.id.registration_scroll_view);
    footerView = findViewById(R.id.registration_footer);

    // Any existing action bar is hidden before the layout's toolbar takes its place.
    if (getSupportActionBar() != null) {
      getSupportActionBar().hide();
    }

    toolbar = findViewById(R.id.registration_screen_toolbar);
    setSupportActionBar(toolbar);
    // The up arrow sends android.R.id.home to onOptionsItemSelected, which turns it into a back
    // press.
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    getSupportActionBar().show();

    coordinatorContainer = findViewById(R.id.registration_screen_coordinator_container);
    // From here on, every layout pass of the container recomputes the keyboard state and may start
    // the pending loading animation.
    coordinatorContainer.getViewTreeObserver().addOnGlobalLayoutListener(this);

    // The delegate receives every view of the feedback overlay; onDestroy later clears these
    // references.
    feedbackDelegate = new FeedbackViewDelegate(this,
        (ViewGroup) findViewById(R.id.registration_feedback_layout),
        (MeliSpinner) findViewById(R.id.registration_spinner),
        (MeliCircleProgressBar) findViewById(R.id.registration_circular_progress_bar),
        (TextView) findViewById(R.id.registration_feedback_text),
        findViewById(R.id.registration_congrats_icon),
        (Button) findViewById(R.id.registration_btn_dismiss_feedback),
        new TaggedClickListener(this, 9));
  }

  /**
   * Starts the workflow only on a fresh start, so the flow is not restarted over steps already on
   * screen.
   */
  @Override
  public final void onStart()
  {
    super.onStart();

    // A non-null last non-configuration instance means the activity was recreated after a
    // configuration change, and shouldExecuteCurrentStep is false once onSaveInstanceState has run
    // on this instance; in both cases the workflow is left as it is.
    if (getLastNonConfigurationInstance() == null && shouldExecuteCurrentStep) {
      final RegistrationPresenter registrationPresenter = (RegistrationPresenter) presenterDelegate.presenter;
      registrationPresenter.workFlowManager.start(registrationPresenter);
    }
  }

  /**
   * The home/up item goes through onBackPressed and is reported as handled; every other item goes
   * to the superclass.
   */
  @Override
  public final boolean onOptionsItemSelected(MenuItem item)
  {
    boolean chain;
    switch (item.getItemId())
    {
    case android.R.id.home:
      chain = true;
      onBackPressed();
      break;
    default:
      chain = super.onOptionsItemSelected(item);
    }
    return chain;
  }

  /**
   * Keys hint launches by hint type plus the current step id when there is one; for example
   * "phone" on step "s2" gives "phones2", and with no current step it is just "phone", so the same
   * hint type on different steps is tracked separately.
   */
  public final String buildHintKey(HintPickerRequest hintPickerRequest)
  {
    final StringBuilder stringBuilder = new StringBuilder(hintPickerRequest.hintType);
    final WorkFlowManager2 workFlowManager = ((RegistrationPresenter) presenterDelegate.presenter).workFlowManager;
    final ViewStep currentViewStep = workFlowManager.currentViewStep;

    final String stepId = currentViewStep != null
            && currentViewStep.getStep() != null
            ? workFlowManager.currentViewStep.getStep().getId() : null;

    if (!TextUtils.isEmpty(stepId))
    {
      stringBuilder.append(stepId);
    }

    return stringBuilder.toString();
  }

  /**
   * Returns a pending intent for the credential hint picker, or null when this key was already
   * launched, when the device runs API 31 (Build.VERSION_CODES.S) or later, or when the hint type
   * is none of the three known ones.
   */
  public final PendingIntent getHintPickerIntent(HintPickerRequest hintPickerRequest)
  {
    final String hintKey = buildHintKey(hintPickerRequest);
    final HashMap results = this.pendingResults;
    PendingIntent hintIntent = null;
    // A missing map or key reads as not launched; a key stored as false after a failed launch also
    // lets the picker be offered again.
    final Boolean alreadyLaunched = results == null ? null : (Boolean) results.get(hintKey);

    // The hint picker is only offered once per step and not on API 31+
    if (!(alreadyLaunched != null && alreadyLaunched) && Build.VERSION.SDK_INT < Build.VERSION_CODES.S)
    {
      final GoogleApiConnectionCallbacks callbacks = this.googleApiCallbacks;
      // The client is built once and reused; enableAutoManage ties its connection to this
      // activity's lifecycle.
      if (callbacks.client == null)
      {
        callbacks.client = new GoogleApiClient.Builder(getApplicationContext())
                .addConnectionCallbacks(callbacks)
                .enableAutoManage(this, callbacks)
                .addApi(Auth.CREDENTIALS_API)
                .build();
      }
      final GoogleApiClient googleApiClient = callbacks.client;

      final HintStrategy hintStrategy;
      switch (hintPickerRequest.hintType)
      {
      case "email":
        hintStrategy = new EmailHintStrategy();
        break;
      case "phone":
        hintStrategy = new PhoneHintStrategy();
        break;
      case "multiple":
        hintStrategy = new EmailPhoneHintStrategy();
        break;
      default:
        hintStrategy = null;
      }

      if (hintStrategy != null)
      {
        hintStrategy.a = googleApiClient;
        final HintRequest hintRequest = hintStrategy.h();
        // Auth.CredentialsApi turns the request into a pending intent for the system hint picker.
        hintIntent = Auth.CredentialsApi.getHintPickerIntent(hintStrategy.a, hintRequest);
      }
    }
    return hintIntent;
  }

  /**
   * With no configuration the flow compares as an empty string, which gives false.
   */
  public final boolean isShieldFlow()
  {
    final RegistrationPresenter registrationPresenter = (RegistrationPresenter) presenterDelegate.presenter;
    final ConfigurationParams configurationParams = registrationPresenter.configurationParams;
    final String flow = configurationParams != null ? configurationParams.flow : "";
    return "shield".equals(flow);
  }

  /**
   * Does nothing when no retriever is running; because the field is cleared, the failure event is
   * tracked at most once per retriever.
   */
  public final void cancelSmsDetection()
  {
    if (smsRetriever != null)
    {
      smsRetriever.stop();
      smsRetriever = null;
      trackEvent(new Track(new Melidata("event", PHONE_SMS_DETECTION_FAILURE, "/mobile/android", null)));
    }
  }

  /**
   * Asks the workflow manager to move to the step with this id; if it throws
   * NotNextViewStepException, the error snackbar is shown only while the presenter still has an
   * attached view.
   */
  public final void goToNextStep(String stepId)
  {
    RegistrationPresenter registrationPresenter =
            (RegistrationPresenter) presenterDelegate.presenter;

    try
    {
      registrationPresenter.workFlowManager.goToNext(registrationPresenter, stepId);
    }
    catch (NotNextViewStepException e)
    {
      if (registrationPresenter.getView() != null
              && registrationPresenter.isViewAttached())
      {
      ((RegistrationScreen) registrationPresenter.getView()).showErrorSnackbar(StatusCodes.SUCCESS);
    }
   }
  }

  /**
   * Launches the picker only when the request has no step id or when that step's fragment is added
   * and visible. The outcome is then recorded under the hint key whether or not the launch
   * happened.
   */
  public final void launchHintIntent(final HintPickerRequest hintPickerRequest,
          final PendingIntent hintIntent)
  {
    boolean isValidHintRequest = false;
    // Cleared first, so a launch that fails or is skipped leaves it false.
    awaitingHint = false;

    final String stepId = hintPickerRequest.stepId;
    final boolean isStepVisible;
    if (TextUtils.isEmpty(stepId))
    {
      isStepVisible = false;
    }
    else
    {
      // renderStep tags each step fragment with its step id, so this lookup finds the requesting
      // step's screen.
      final Fragment fragment = getSupportFragmentManager().findFragmentByTag(stepId);
      isStepVisible = fragment != null && fragment.isAdded() && fragment.isVisible();
    }

    if (TextUtils.isEmpty(stepId) || isStepVisible)
    {
      // The listener is stored before the launch because onActivityResult delivers the chosen
      // credential to it.
      credentialHintListener = hintPickerRequest.listener;
      try
      {
        startIntentSenderForResult(hintIntent.getIntentSender(),
                HINT_REQUEST_CODE, null, 0, 0, 0);
        isValidHintRequest = true;
        // Only a request without a step id waits for a cancellation to reopen the keyboard.
        awaitingHint = TextUtils.isEmpty(stepId);

        final Track hintShownTrack = hintPickerRequest.hintShownTrack;
        if (hintShownTrack != null)
        {
          trackEvent(hintShownTrack);
        }
      }
      catch (IntentSender.SendIntentException e)
      {
        e.toString();
        // A failed launch leaves isValidHintRequest false, so the key is recorded as not launched
        // and the picker can be offered again.
        Logger2.error("RegistrationScreen");
      }
    }

    if (pendingResults == null)
    {
      pendingResults = new HashMap();
    }

    final String hintKey = buildHintKey(hintPickerRequest);
    // Recorded after every attempt; for example a skipped request for an invisible step stores
    // false under its key.
    pendingResults.put(hintKey, isValidHintRequest);
  }

  /**
   * Posts the exit event, then closes the flow as cancelled.
   */
  public final void finishFlow()
  {
    postExitFlowEvent();
    finishWithResult(Activity.RESULT_CANCELED);
  }

  /**
   * The presenter sends the authentication event before the activity closes with RESULT_OK.
   */
  public final void showResultScreen()
  {
    ((RegistrationPresenter) presenterDelegate.presenter)
            .sendAuthenticationEvent();
    finishWithResult(Activity.RESULT_OK);
  }

  /**
   * A back press completes a shown congrats, is ignored while the loading animation runs or the
   * feedback overlay is up, and otherwise stops SMS detection, resets the feedback, hides the
   * keyboard, tracks backTrack and asks the presenter for the previous step.
   */
  @Override
  public final void onBackPressed()
  {
    final CongratsDelegate currentCongratsDelegate = this.congratsDelegate;
    if (currentCongratsDelegate != null && currentCongratsDelegate.isShown)
    {
      currentCongratsDelegate.complete();
    }
    else if (!loadingDelegate.cancelBackButton)
    {
      final FeedbackViewDelegate feedbackDelegate = this.feedbackDelegate;
      // Navigation goes ahead only when the overlay is missing, not visible, or flagged as not
      // shown; showLoading clears that flag, so the spinner alone does not block back.
      if (feedbackDelegate.feedbackLayout == null
              || feedbackDelegate.feedbackLayout.getVisibility() != View.VISIBLE
              || !feedbackDelegate.feedbackVisible)
      {
        // Handle email phone hint
        cancelSmsDetection();

        feedbackDelegate.cancelTimers();
        feedbackDelegate.resetProgress();

        if (getCurrentFocus() != null)
        {
          // The keyboard is hidden through the focused view's window token, and only when some
          // view has focus.
          final InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
          if (inputMethodManager != null)
          {
            inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().
                    getApplicationWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
          }
        }

        trackEvent(backTrack);
        ((RegistrationPresenter) presenterDelegate.presenter).goToPreviousStep();
      }
    }
  }

  /**
   * The exit transition is set after finish() so that it applies to this activity's closing.
   */
  public final void finishWithResult(int result)
  {
    setResult(result);
    finish();
    overridePendingTransition(R.anim.registration_fade_in,
        R.anim.registration_slide_out_right);
  }

  /**
   * Each request code is checked in its own if block rather than an else-if chain, so each block
   * acts only on its own code.
   */
  @Override
  public final void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    super.onActivityResult(requestCode, resultCode, data);

    // An OK result from the pre-listing or agreements screen ends this flow with the same result.
    if ((requestCode == PRE_LISTING_REQUEST_CODE || requestCode == AUTH_AGREEMENTS)
            && resultCode == Activity.RESULT_OK)
    {
      setResult(resultCode);
      finish();
    }
    // A selected value goes to the presenter's listener once; the listener is then cleared so that
    // a later result does not deliver to it again.
    if (requestCode == VALUES_LIST_REQUEST_CODE && resultCode == Activity.RESULT_OK
            && (data == null ? null : data.getExtras()) != null)
    {
      final Value value = (Value) data.getExtras().getSerializable("selected_value");
      final RegistrationPresenter presenter = (RegistrationPresenter) presenterDelegate
              .presenter;
      final ValuesListListener valuesListListener = presenter.valueSelectorListener;
      if (valuesListListener != null)
      {
        valuesListListener.onValueSelected(value);
        presenter.valueSelectorListener = null;
      }
    }
    if (requestCode == CHALLENGE_REQUEST_CODE && resultCode == Activity.RESULT_OK)
    {
      // Missing data or extras give a null challenge response, which is still passed on.
      final ChallengeResponse challengeResponse = (ChallengeResponse) (data == null ? null :
              data.getExtras() != null ?
      data.getExtras().getSerializable("challenge_response") : null);
      final RegistrationPresenter presenter =
            (RegistrationPresenter) presenterDelegate.presenter;
      // While no view is attached, the response is stored in the presenter's memento under the
      // onChallengeResponse key for later delivery.
      if (presenter.isViewAttached())
      {
        presenter.onChallengeResponse(challengeResponse);
      }
      else
      {
        // Keep the response until the view is attached again
        presenter.saveMemento("onChallengeResponse");
        presenter.memento.challengeResponse = challengeResponse;
      }
    }

    if (requestCode == HINT_REQUEST_CODE && resultCode == Activity.RESULT_OK)
    {
      if (credentialHintListener != null)
      {
        // The chosen credential arrives as a parcelable extra under Credential.EXTRA_KEY.
        Credential selectedCredential = data.getParcelableExtra(Credential.EXTRA_KEY);
        credentialHintListener.onCredentialRetrieved(selectedCredential);
        awaitingHint = false;
      }
    }

    // A picker opened for a request without a step id and then dismissed gives focus back to
    // typing by showing the keyboard on the focused view.
    if (requestCode == HINT_REQUEST_CODE && resultCode != Activity.RESULT_OK && awaitingHint)
    {
      if (getCurrentFocus() != null)
      {
        final InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (inputMethodManager != null)
        {
          inputMethodManager.showSoftInput(getCurrentFocus(), 0);
        }
      }
      awaitingHint = false;
    }
  }

  /**
   * Undoes the loading animation first: the button hidden by showAnimation reappears, the overlay
   * goes and back presses work again. A null code then shows the network error message, and any
   * other code shows the registration server error message.
   */
  public final void showErrorSnackbar(Integer errorCode)
  {
    final LoadingAnimationDelegate loadingDelegate = this.loadingDelegate;
    final View triggerView = loadingDelegate.lastClickedButton;
    if (triggerView != null)
    {
      triggerView.setVisibility(View.VISIBLE);
    }
    loadingDelegate.viewParent.setVisibility(View.GONE);
    loadingDelegate.cancelBackButton = false;

    if (Objects.equals(errorCode, null))
    {
      Snackbar.make(coordinatorContainer, errorCode == null ?
          R.string.ui_components_errorhandler_snackbar_network_error :
          R.string.ui_components_errorhandler_snackbar_server_error, Snackbar.LENGTH_LONG).show();
    }
    else
    {
      Snackbar.make(coordinatorContainer, R.string.registration_snackbar_server_error, Snackbar.LENGTH_LONG).show();
    }
  }

    /**
     * Posted from finishFlow and again from onDestroy, so subscribers may receive it more than
     * once for the same flow.
     */
    public final void postExitFlowEvent()
    {
        EventBus.getDefault()
                .post(new RegistrationPresenter.ExitFlowEvent());
    }

    /**
     * Opened with the AUTH_AGREEMENTS code, so an OK return from the URL finishes this flow
     * through onActivityResult.
     */
    public final void redirectToUrl(String url)
    {
        Intent intent = new SafeIntent(getApplicationContext(), Uri.parse(url));
        intent.setAction(Intent.ACTION_VIEW);
        startActivityForResult(intent, AUTH_AGREEMENTS);
    }

    /**
     * While the circular progress runs, the step is stored and handed to a
     * FeedbackProgressListener once the bar finishes. Otherwise the step's fragment is created or
     * reused, rendered in place if added, popped back to if on the back stack, or else pushed with
     * a replace transaction.
     */
    public final void renderStep(Step step, Map flowParams)
    {
        int containerId = R.id.registration_screen_steps_container;
        // The shield flow shows its steps in their own scroll view and hides the toolbar's scroll
        // view.
        if (isShieldFlow())
        {
            containerId = R.id.registration_screen_shields_steps_container;
            findViewById(R.id.shields_scroll_view).setVisibility(View.VISIBLE);
            scrollView.setVisibility(View.GONE);
        }

        feedbackDelegate.cancelTimers();

        final MeliCircleProgressBar currentProgressBar = feedbackDelegate.circularProgressBar;
        if (currentProgressBar != null && currentProgressBar.inProgress)
        {
            this.step = step;
            // The listener hides the feedback only when the step has no congrats feedback of its
            // own to show on start.
            final boolean hideFeedback = !step.hasOnStartCongratsFeedback();
            final FeedbackViewDelegate delegate = feedbackDelegate;
            final MeliCircleProgressBar circularProgressBar = delegate.circularProgressBar;
            if (circularProgressBar != null)
            {
                final FeedbackProgressListener progressListener = new FeedbackProgressListener(delegate, this, hideFeedback);
                final int progress = circularProgressBar.progressBar.getProgress();
                final Animator runningAnimator = circularProgressBar.animator;
                if (runningAnimator != null)
                {
                    // Listeners are removed before cancel() because cancelling an Animator also
                    // calls onAnimationEnd on its listeners, which would reach the old listener.
                    runningAnimator.removeAllListeners();
                    circularProgressBar.animator.cancel();
                }
                // Complete the progress before showing the next step
                if (progress > 0)
                {
                    circularProgressBar.animator = ObjectAnimator.ofInt(circularProgressBar.progressBar,
                            "progress", progress, circularProgressBar.maxProgressTime);
                    circularProgressBar.animator.setInterpolator(new AccelerateDecelerateInterpolator());
                    circularProgressBar.animator.setDuration(circularProgressBar.finishAnimTime);
                    circularProgressBar.animator.addListener(progressListener);
                    circularProgressBar.animator.start();
                }
                circularProgressBar.inProgress = false;
                // With nothing to complete, the next step is shown right away
                if (progress <= 0)
                {
                    progressListener.onAnimationEnd(runningAnimator);
                }
            }
        }
        else
        {
            final ArrayList feedbackConfigurations = feedbackDelegate.feedbackConfigurations;
            if (feedbackConfigurations != null)
            {
                // Feedback configurations queued for the previous step are dropped before the new
                // step shows.
                feedbackConfigurations.clear();
            }

            final FragmentManager fragmentManager = getSupportFragmentManager();
            StepFragmentScreen stepFragmentScreen = (StepFragmentScreen) fragmentManager.findFragmentByTag(step.getId());
            final FragmentTransaction transaction = fragmentManager.beginTransaction();
            final Bundle arguments = new Bundle();

            arguments.putSerializable("component_argument", step);

            if (stepFragmentScreen == null) {
                stepFragmentScreen = new StepFragmentScreen();
                stepFragmentScreen.setArguments(arguments);
            } else{
                // A reused fragment gets the new step merged into its arguments, and its presenter
                // takes that step with renderPending set so the screen renders it again.
                stepFragmentScreen.getArguments().putAll(arguments);

                final Step stepScreenArg = (Step) stepFragmentScreen.getArguments().getSerializable("component_argument");
                final StepPresenter stepPresenter = (StepPresenter) stepFragmentScreen.getPresenter();
                stepPresenter.step = stepScreenArg;
                stepPresenter.renderPending = true;
            }

            if (stepFragmentScreen.isAdded())
            {
                stepFragmentScreen.renderStep(step, false, flowParams);
            }
            else if (!fragmentManager.popBackStackImmediate(step.getId(), 0))
            {
                // The first step, with no fragments yet, enters without the slide animations.
                if (!fragmentManager.getFragments().isEmpty())
                {
                    transaction.setCustomAnimations(
                            R.anim.registration_slide_in_right,
                            R.anim.registration_slide_out_left,
                            R.anim.registration_slide_in_left,
                            R.anim.registration_slide_out_right);
                }
                // Naming the back stack entry with the step id is what allows the pop-by-name
                // above to find it later.
                transaction.addToBackStack(step.getId());
                transaction.replace(containerId, stepFragmentScreen, step.getId());
                transaction.commit();
            }
        }
    }

    /**
     * Reports the end of the loading or congrats animation to the presenter.
     */
    public final void onLoadingCompleted() {
        ((RegistrationPresenter) presenterDelegate.presenter).onCongratsFinished();
    }

    @Override
    public final MvpView getMvpView()
    {
        return this;
    }

    @Override
    public final void onSaveInstanceState(Bundle outState)
    {
        // Set before super, so onStart on this instance skips restarting the workflow after the
        // state is saved.
        shouldExecuteCurrentStep = false;
        super.onSaveInstanceState(outState);
    }

    /**
     * Measures how much of the root view lies below the visible frame; for example a screen height
     * of 2000 with bounds.bottom 1400 gives 600, which is more than 2000 × 0.15 = 300, so the
     * keyboard counts as open. It then tries to start the pending animation.
     */
    @Override
    public final void onGlobalLayout()
    {
        final Rect bounds = new Rect();
        coordinatorContainer.getWindowVisibleDisplayFrame(bounds);
        final int screenHeight = coordinatorContainer.getRootView().getHeight();
        final int heightDiff = screenHeight - bounds.bottom;
        isKeyboardClosed = heightDiff <= screenHeight * KEYBOARD_THRESHOLD_INDICATOR;
        showAnimation();
    }

    @Override
    public final void onDestroy()
    {
        // Exits the flow and stops SMS detection before the feedback views are released.
        postExitFlowEvent();
        cancelSmsDetection();

        FeedbackViewDelegate feedbackDelegate = this.feedbackDelegate;
        // Timers and progress are stopped before the delegate's view references are cleared, so
        // they no longer touch those views.
        feedbackDelegate.cancelTimers();
        feedbackDelegate.resetProgress();
        feedbackDelegate.circularProgressBar = null;
        feedbackDelegate.feedbackLayout = null;
        feedbackDelegate.loadingSpinner = null;
        feedbackDelegate.feedbackText = null;
        feedbackDelegate.congratsImage = null;
        feedbackDelegate.dismissFeedbackButton = null;
        feedbackDelegate.animator = null;

        super.onDestroy();
    }

    /**
     * Runs only when an animation was requested and the keyboard is closed. It hides the trigger
     * button, shows the overlay over it with the component's captionOnClick message, or "" with no
     * component, and blocks back and touches until showErrorSnackbar resets cancelBackButton.
     */
    public final void showAnimation()
    {
        if (shouldShowBombAnimation && isKeyboardClosed)
        {
            final LoadingAnimationDelegate loadingDelegate = this.loadingDelegate;
            final ActionTriggeredEvent event = this.completeGoalEvent;
            final View triggerView = event.triggerView;
            final Component component = event.component;
            final String caption = component == null ? ""
                    : (String) component.getData().getMessages().get("captionOnClick");

            loadingDelegate.cancelBackButton = true;
            loadingDelegate.loadingContainer.setVisibility(View.VISIBLE);
            loadingDelegate.text.setText(caption);
            loadingDelegate.lastClickedButton = triggerView;
            triggerView.setVisibility(View.INVISIBLE);
            loadingDelegate.viewParent.setVisibility(View.VISIBLE);
            // The touch listener returns cancelBackButton, so the overlay consumes touches only
            // while the loading is active.
            loadingDelegate.viewParent.setOnTouchListener(
                    (view, motionEvent) -> loadingDelegate.cancelBackButton);

            // Place the loading container over the button that triggered the action
            final int[] location = new int[2];
            loadingDelegate.lastClickedButton.getLocationOnScreen(location);
            // The container's top is placed at the button's screen y minus half the button height;
            // for example y 1200 with a 24 px half-height gives 1176.
            loadingDelegate.startY = location[1]
                    - (int) loadingDelegate.context.getResources().getDimension(R.dimen.registration_loading_button_half_height);
            loadingDelegate.loadingContainer.setY(loadingDelegate.startY);

            // The bar's maximum and the duration are both 30000, so it advances one unit per
            // millisecond and fills linearly over 30 seconds.
            loadingDelegate.progressBar.setMax(30000);
            loadingDelegate.progressBar.setProgress(0);
            loadingDelegate.animator = ObjectAnimator.ofInt(loadingDelegate.progressBar, "progress", 0, 30000);
            loadingDelegate.animator.setInterpolator(new LinearInterpolator());
            loadingDelegate.animator.setDuration(30000L).start();

            // Cleared so that later layout passes do not start the animation again.
            shouldShowBombAnimation = false;
            bombAnimationRootView.setOnClickListener(
                    view -> { });
        }
    }

    @Override
    public String toString()
    {
        return "RegistrationScreen{"
                + "shouldExecuteCurrentStep=" + shouldExecuteCurrentStep
                + ", completeGoalEvent=" + completeGoalEvent
                + ", shouldShowBombAnimation=" + shouldShowBombAnimation
                + ", isKeyboardClosed=" + isKeyboardClosed + '}';
    }

    /**
     * Shows the overlay as a plain spinner with no text, dismiss button, progress bar or congrats
     * icon; feedbackVisible is false, so back presses still navigate.
     */
    public final void showLoading()
    {
        final FeedbackViewDelegate feedbackDelegate = this.feedbackDelegate;
        feedbackDelegate.feedbackVisible = false;
        feedbackDelegate.cancelTimers();
        feedbackDelegate.resetProgress();
        feedbackDelegate.setFeedbackText("");
        feedbackDelegate.hideDismissButton();
        feedbackDelegate.circularProgressBar.setVisibility(View.GONE);
        feedbackDelegate.congratsImage.setVisibility(View.INVISIBLE);
        feedbackDelegate.loadingSpinner.setVisibility(View.VISIBLE);
        feedbackDelegate.feedbackLayout.setVisibility(View.VISIBLE);
    }

    public final void hideFeedback()
    {
        feedbackDelegate.hide();
    }

    /** The web view step's page is ready: the loading over it goes. */
    public final void onWebViewReady()
    {
        hideFeedback();
    }

    /** The web view step's page asked to close: the flow ends as its exit does. */
    public final void onWebViewClosed()
    {
        finishFlow();
    }

    /** A goal that no longer completes here (congrats, web step, sync) drops its pending loading. */
    public final void hideCompleteButton()
    {
        shouldShowBombAnimation = false;
    }

    /** The shield flow shows its steps outside the scrolling toolbar, so its title goes on the plain toolbar. */
    public final boolean usesCustomToolbar()
    {
        return isShieldFlow();
    }

    /** The congrats replaces the steps: the feedback and the steps' scroll view go, its container shows. */
    public final void prepareCongratsScreen()
    {
        feedbackDelegate.hide();
        scrollView.setVisibility(View.GONE);
        findViewById(R.id.registration_congrats_container).setVisibility(View.VISIBLE);
    }
}
