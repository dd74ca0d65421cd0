/*
 * Dispatches each value from an observed androidx.lifecycle source to a handler for one particular
 * screen, view model or adapter. The constructor fixes both the target and an integer selector,
 * and onChanged casts the target and the incoming value to the types that selector expects.
 * Branches either forward to a method on the target or do the view work inline, such as binding
 * challenge widgets, navigating after an enrollment result, or rendering a blocker shield. An
 * instance keeps no state beyond its two fields. A target or value that does not match the
 * selector throws ClassCastException at the first cast.
 */
package androidx.camera.camera2.internal

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.facebook.drawee.view.SimpleDraweeView
import com.tortadex.driver.R
import com.quanerex.android.accountrecovery.ui.planner.activity.ChallengePlannerActivity
import com.quanerex.android.action.bar.ActionBarBehaviour
import com.quanerex.android.action.bar.ActionBarType
import com.quanerex.android.addresses.commons.models.Location
import com.quanerex.android.addresses.commons.models.network.DataResponse
import com.quanerex.android.addresses.core.framework.flox.bricks.builders.ActionListAdapter
import com.quanerex.android.addresses.core.presentation.view.core.FloxFragment
import com.quanerex.android.andesui.button.AndesButton
import com.quanerex.android.commons.core.behaviour.navigation.NavigationBehaviour
import com.quanerex.android.commons.core.behaviour.navigation.NavigationComponent.Style
import com.quanerex.android.commons.core.intent.SafeIntent
import com.quanerex.android.flox.engine.flox_models.FloxBrick
import com.quanerex.android.melidata.MeliData
import com.quanerex.android.melidata.TrackBuilder
import com.quanerex.android.remedy.challenges.fragments.ActionClickListener
import com.quanerex.android.remedy.challenges.fragments.BlankModalFragment
import com.quanerex.android.remedy.dtos.BlankModal
import com.quanerex.android.remedy.unified_onboarding.challenges.dropdown.SearchableModel
import com.quanerex.android.remedy.unified_onboarding.widgets.UserIdentificationInputWidget
import com.quanerex.android.remedy.unified_onboarding.widgets.UserInputWidget
import com.quanerex.android.remedy.unified_onboarding.widgets.option_widget.OptionsWidget
import com.quanerex.android.remedy.unified_onboarding.widgets.search_dialog.SearchWidget
import com.quanerex.android.security_two_fa.totpinapp.api.ApiError
import com.quanerex.android.security_two_fa.totpinapp.api.ApiLoading
import com.quanerex.android.security_two_fa.totpinapp.api.ApiResponse
import com.quanerex.android.security_two_fa.totpinapp.api.ApiSuccess
import com.quanerex.android.security_two_fa.totpinapp.model.TransactionCode
import com.quanerex.android.security_two_fa.totpinapp.mvvm.view.EnrollmentTokenActivity
import com.quanerex.android.security_two_fa.totpinapp.mvvm.view.QrEnrollmentActivity
import com.quanerex.android.security_two_fa.totpinapp.mvvm.view.QrEnrollmentErrorActivity
import com.quanerex.android.security_two_fa.totpinapp.mvvm.view.QrEnrollmentSuccessActivity
import com.quanerex.android.ui.widgets.MeliSpinner
import com.quanerex.android.user_blocker.activities.FinishActivity
import com.quanerex.android.user_blocker.activities.RedirectActivity
import com.quanerex.android.user_blocker.activities.ShieldActivity
import com.quanerex.android.user_blocker.data.Resource
import com.quanerex.android.user_blocker.data.ResourceError
import com.quanerex.android.user_blocker.data.ResourceLoading
import com.quanerex.android.user_blocker.data.ResourceSuccess
import com.quanerex.android.user_blocker.dtos.Action
import com.quanerex.android.user_blocker.dtos.responses.ErrorResponse
import com.quanerex.android.user_blocker.dtos.responses.RedirectResponse
import com.quanerex.android.user_blocker.dtos.responses.ShieldResponse
import com.quanerex.android.user_blocker.models.NavigationRequest
import com.quanerex.android.user_blocker.tracking.UserBlockerTracker
import com.quanerex.android.user_blocker.utils.UserBlockerPreferences
import com.quanerex.android.user_blocker.utils.UserBlockerStatus
import com.quanerex.android.user_blocker.widgets.LinkableLabel

import java.util.Locale

import kotlin.Pair

// One observer class shared by many screens; [selector] picks which screen's handler runs.
class ChangeDispatcher(@JvmField val target: Any, @JvmField val selector: Int):
  Observer<Any?> {
  /**
   * Runs once per emitted value. Because the selector never changes after construction, one
   * instance always takes the same branch. Selectors other than 0 through 15, including negative
   * ones, fall through to the shield handler at the end.
   */
  override fun onChanged(value: Any?) {
    when (selector) {
      0 -> (target as e0).k(value)
      1 -> (target as androidx.camera.view.c).k(value)
      2 -> ChallengePlannerActivity.onPlannerStateChanged(target as ChallengePlannerActivity,
        value as com.quanerex.android.accountrecovery.data.ChallengePlannerState)
      3 -> {
        // A null brick leaves view null, so the overlay is cleared instead of shown.
        val flox = value as FloxBrick?
        val target = target as FloxFragment
        val view = flox?.let {
          // The built view can also be null when getFlox returns null or the build yields nothing,
          // and that case clears the overlay too.
          target.getFlox()?.buildBrick(flox)
        }
        // These two checks are opposite, so exactly one of showOverlay and removeAllViews runs per
        // emission.
        if (view != null) {
          target.showOverlay(view)
        }
        if (view == null) {
          target.overlay.removeAllViews()
        }
      }

      4 -> {
        val result = value as DataResponse<*>?
        val target = target as com.quanerex.android.addresses.zipcode.viewmodels.ZipCodeViewModel
        // A null response is ignored and the loading flag keeps whatever value it had.
        if (result != null) {
          when (result) {
            is DataResponse.Loading -> {
              target.loading.setValue(true)
            }

            is DataResponse.Success -> {
              // Clears the loading flag, then publishes the payload cast to Location. A payload of
              // any other type throws ClassCastException after loading has already been set to
              // false.
              target.loading.setValue(false)
              target.location.setValue(result.data as Location)
            }

            is DataResponse.Error -> {
              // This branch does not reset the loading flag itself; handleError receives the whole
              // error response.
              target.handleError(result)
            }

            else -> {}
          }
        }
      }

      5 -> com.quanerex.android.authchallenges.phonevalidation.ui.activity.PhoneValidationActivity.onValidationStateChanged(
        target as com.quanerex.android.authchallenges.phonevalidation.ui.activity.PhoneValidationActivity,
        value as com.quanerex.android.authchallenges.phonevalidation.data.PhoneValidationState
      )

      // Selectors 6 and 7 both ignore the emitted value and refresh the entire adapter, so only
      // the fact of a change matters.
      6 -> {
        (target as com.tortadex.android.maps.filter.screen.list.FilterListAdapter).notifyDataSetChanged()
      }

      7 -> {
        (target as com.tortadex.android.maps.filter.screen.list.FilterListAdapter).notifyDataSetChanged()
      }

      8 -> {
        val target = target as com.quanerex.android.remedy.unified_onboarding.challenges.dropdown.DropdownChallengeFragment
        val model = value as SearchableModel
        // The content view must already hold this widget. Otherwise findViewById yields null and
        // the setData call below throws NullPointerException.
        val widget = target.contentView.findViewById<SearchWidget>(R.id.categoryInput)
        widget.setData(model)
        // The order is data first, then binding, then the view model's ready signal, so the widget
        // is populated before the view model learns it is ready.
        target.bindWidget(widget)
        (target.viewModel as com.quanerex.android.remedy.unified_onboarding.challenges.dropdown.DropdownViewModel).onWidgetReady()
        // The fragment must be attached when the value arrives, because activity!! throws
        // NullPointerException when it is not.
        widget.setup(androidx.work.impl.model.l(target, widget),
          target.activity!!.supportFragmentManager)
      }

      9 -> com.quanerex.android.remedy.unified_onboarding.challenges.multi_input.MultiInputChallengeFragment.onInputsChanged(
        target as com.quanerex.android.remedy.unified_onboarding.challenges.multi_input.MultiInputChallengeFragment,
        value as List<*>
      )

      10 -> {
        val target = target as com.quanerex.android.remedy.unified_onboarding.challenges.options.OptionsChallengeFragment
        val data = value as com.quanerex.android.remedy.unified_onboarding.challenges.options.model.OptionsData
        val widget = target.contentView.findViewById<OptionsWidget>(R.id.optionsWidget)
        widget.setData(data)
        // The click listener is installed before the widget is bound and before the view model is
        // told it is ready.
        widget.optionClickListener = com.google.firebase.components.a(target, 8)
        target.bindWidget(widget)
        (target.viewModel as com.quanerex.android.remedy.unified_onboarding.challenges.options.OptionsViewModel).onWidgetReady()
      }

      11 -> {
        val target = target as com.quanerex.android.remedy.unified_onboarding.challenges.single_input.SingleInputChallengeFragment
        val data = value as com.quanerex.android.remedy.unified_onboarding.challenges.single_input.SingleInputData
        val widget = target.contentView.findViewById<UserInputWidget>(R.id.userInputWidget)
        widget.setData(data)
        // Unlike the dropdown branch, this one attaches an input listener to the widget instead of
        // calling setup on it.
        widget.addInputListener(com.quanerex.android.remedy.unified_onboarding.challenges.multi_input.InputActionListener(target, 1))
        val scrollView = target.contentView.findViewById<ScrollView>(com.facetec.sdk.R.id.scrollView)
        // A global layout listener stays registered until something removes it. Each emission on
        // this branch therefore adds another listener to the same scroll view.
        scrollView.viewTreeObserver
          .addOnGlobalLayoutListener(com.quanerex.android.remedy.unified_onboarding.challenges.single_input.ScrollToEndLayoutListener(scrollView,
            0))
        target.bindWidget(widget)
        (target.viewModel as com.quanerex.android.remedy.unified_onboarding.challenges.single_input.SingleInputViewModel).onWidgetReady()
      }

      12 -> {
        val target = target as com.quanerex.android.remedy.unified_onboarding.challenges.user_identification.UserIdentificationChallengeFragment
        val data = value as com.quanerex.android.remedy.unified_onboarding.challenges.user_identification.UserIdentificationData
        val widget = target.contentView.findViewById<UserIdentificationInputWidget>(R.id.userIdentificationInputWidget)
        widget.setData(data)
        // This mirrors selector 11, with a different widget type, a different input listener and a
        // different integer passed to the layout listener below.
        widget.addInputListener(com.quanerex.android.mlwebkit.page.ui.PageActionListener(target, 25))
        val scrollView = target.contentView.findViewById<ScrollView>(com.facetec.sdk.R.id.scrollView)
        scrollView.viewTreeObserver
          .addOnGlobalLayoutListener(com.quanerex.android.remedy.unified_onboarding.challenges.single_input.ScrollToEndLayoutListener(scrollView,
            1))
        target.bindWidget(widget)
        (target.viewModel as com.quanerex.android.remedy.unified_onboarding.challenges.user_identification.UserIdentificationViewModel).onWidgetReady()
      }

      13 -> (target as EnrollmentTokenActivity).render(
        value as com.quanerex.android.security_two_fa.totpinapp.mvvm.view.uistate.EnrollmentTokenUiState
      )

      14 -> {
        val response = value as ApiResponse
        val qrActivity = target as QrEnrollmentActivity
        // Only ApiError, ApiSuccess and ApiLoading are handled; any other response subtype leaves
        // the screen unchanged.
        when (response) {
          is ApiError -> {
            qrActivity.hideLoading()
            val error = response.getError()
            // When the response carries no error, code is null and the error screen receives a
            // null error_code extra.
            val code = error?.code
            qrActivity.startActivity(Intent(qrActivity, QrEnrollmentErrorActivity::class.java)
              .putExtra("transaction_id", qrActivity.transactionId)
              .putExtra("client_id", qrActivity.clientId)
              .putExtra("error_code", code))
            // Calling finish after starting the next screen removes this activity from the back
            // stack, so Back does not return to the enrollment screen.
            qrActivity.finish()
          }

          is ApiSuccess -> {
            qrActivity.hideLoading()
            // The success payload must be a TransactionCode, otherwise ClassCastException is
            // thrown after the loading indicator has already been hidden.
            val transactionCode = response.data as TransactionCode
            qrActivity.startActivity(Intent(qrActivity,
              QrEnrollmentSuccessActivity::class.java)
              .putExtra("callback", qrActivity.callback)
              .putExtra("transaction_id", qrActivity.transactionId)
              .putExtra("client_id", qrActivity.clientId)
              .putExtra("enrollment_id", transactionCode.getEnrollmentId()))
            qrActivity.finish()
          }

          is ApiLoading -> {
            // Loading only shows the progress bar and disables the action button. Both terminal
            // branches call hideLoading before they leave.
            qrActivity.getBinding().progressBar.visibility = View.VISIBLE
            qrActivity.getBinding().actionButton.isEnabled = false
          }

          else -> {}
        }
      }

      15 -> {
        val result = value as Resource?
        val redirectActivity = target as RedirectActivity
        // A null result matches no is-check and is ignored.
        when (result) {
          is ResourceLoading -> redirectActivity.showLoading()
          is ResourceSuccess -> {
            // Stores true under USER-BLOCKER-ASYNC only when the response reports no blockers. A
            // response with blockers leaves the stored value untouched.
            if (!(result.data as RedirectResponse).hasBlockers) {
              val applicationContext = redirectActivity.applicationContext
              val preferenceHelper = UserBlockerPreferences.getInstance(applicationContext)
              preferenceHelper.putBoolean("USER-BLOCKER-ASYNC", true)
            }

            val deeplink = (result.data as RedirectResponse).deeplink
            val hasBlockers = (result.data as RedirectResponse).hasBlockers
            // For example, hasBlockers false gives FLAG_ACTIVITY_NO_HISTORY, so the deeplink
            // screen is not kept in history once the user leaves it; hasBlockers true gives 0.
            val flags = if (!hasBlockers) Intent.FLAG_ACTIVITY_NO_HISTORY else 0
            androidx.activity.t.w(NavigationRequest("deeplink",
              deeplink,
              false,
              true,
              false,
              flags,
              null), redirectActivity)
          }

          is ResourceError -> {
            val error: ErrorResponse = result.error
            val applicationContext = redirectActivity.applicationContext
            // Only an error whose type equals SERVICE_ERROR yields shouldBlock false; every other
            // type yields true.
            val shouldBlock = "SERVICE_ERROR" != error.type
            val intent: Intent = SafeIntent(applicationContext)
              .setClass(applicationContext, FinishActivity::class.java)
            intent.putExtra("EXTRA_SHOULD_BLOCK", shouldBlock)
            // NO_HISTORY keeps FinishActivity out of the back stack once it is left.
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
            redirectActivity.startActivity(intent)
            // Passing 0 for both animations suppresses the transition animation for this switch.
            redirectActivity.overridePendingTransition(0, 0)
          }

          else -> {}
        }
      }

      else -> {
        val e = value as Resource?
        val shieldActivity = target as ShieldActivity
        // A null resource matches no branch and changes nothing.
        when (e) {
          is ResourceLoading -> {
            shieldActivity.showLoading()
          }

          is ResourceSuccess -> {
            val expirationDelay: Number? = (e.data as ShieldResponse).expirationDelay
            if (expirationDelay != null) {
              // Because expirationDelay is typed as Number, any numeric JSON value is accepted,
              // and toLong truncates any fraction; for example, 2.9 is stored as 2.
              val delay = expirationDelay.toLong()
              shieldActivity.extras.putLong("extra_expiration_delay", delay)
            }

            val data = shieldActivity.intent.data
            // This stores null when the activity has no data URI or the URI has no flow_id
            // parameter.
            shieldActivity.extras.putString("flow_id",
              data?.getQueryParameter("flow_id"))
            val skipDeeplink = (e.data as ShieldResponse).skipDeeplink
            // When a skip deeplink is present, the handler tracks the skip and navigates straight
            // away, and the shield is never rendered.
            if (skipDeeplink != null) {
              UserBlockerTracker.track("SHIELD/SKIP",
                shieldActivity.intent.data?.getQueryParameter("flow_id"),
                com.facebook.appevents.integrity.a.z(Pair("deeplink", skipDeeplink)))
              val extras: Bundle? = shieldActivity.extras
              val extrasCount = extras?.keySet()?.size ?: 0
              // A non-null extras already holds the flow_id key put above, even when that key's
              // value is null, so the extras are forwarded. Null is sent only when extras is null
              // or empty.
              val bundle: Bundle? = if (extrasCount > 0) extras else null
              androidx.activity.t.w(NavigationRequest("deeplink",
                skipDeeplink,
                false,
                false,
                false,
                0,
                bundle), shieldActivity)
            } else {
              // Rendering starts by swapping the spinner for the content container and hiding the
              // error container.
              val shield = e.data as ShieldResponse
              (shieldActivity.stateBinding?.spinner as MeliSpinner?)?.visibility = View.GONE
              (shieldActivity.stateBinding?.contentContainer as FrameLayout?)?.visibility = View.VISIBLE
              (shieldActivity.stateBinding?.errorContainer as FrameLayout?)?.visibility = View.GONE
              shieldActivity.supportActionBar?.h()

              // When a blank modal is present it replaces the regular layout, and none of the
              // title, icon, links or buttons below are bound.
              if (shield.blankModal == null) {
                val closeAction: Action? = shield.closeAction
                if (closeAction != null) {
                  val closeButton = shieldActivity.contentBinding?.closeButton as ImageView?
                  if (closeButton != null) {
                    closeButton.visibility = View.VISIBLE
                    // The close button stays hidden unless the response supplies a close action.
                    closeButton.setOnClickListener(ActionClickListener(shieldActivity,
                      closeAction,
                      16))
                  }
                }

                // An empty title leaves the title view at its layout-defined visibility.
                if (shield.title.length > 0) {
                  (shieldActivity.contentBinding?.title as TextView?)?.visibility = View.VISIBLE
                  (shieldActivity.contentBinding?.title as TextView?)?.text = shield.title
                }

                // For example, the name lock looks up the drawable user_blocker_ic_lock in the app
                // package. getIdentifier returns 0 when no such drawable exists.
                val name = shield.icon.name
                if (name != null) {
                  val icon = shieldActivity.contentBinding?.icon as SimpleDraweeView?
                  icon?.setImageResource(shieldActivity.resources
                    .getIdentifier("user_blocker_ic_$name", "drawable",
                      shieldActivity.packageName))
                }

                // When both a name and a URL are present, the URL is applied after the named
                // drawable.
                val url = shield.icon.url
                if (url != null) {
                  val icon = shieldActivity.contentBinding?.icon as SimpleDraweeView?
                  icon?.setImageURI(url)
                }

                val description = shield.description
                if (description != null) {
                  (shieldActivity.contentBinding?.description as LinkableLabel?)?.text = description
                }

                val linkOptions: List<Action>? = shield.linkOptions
                if (linkOptions != null) {
                  val recyclerView = shieldActivity.contentBinding?.linkOptionsList as RecyclerView?
                  if (recyclerView != null) {
                    recyclerView.setHasFixedSize(true)
                    // A LinearLayoutManager built with only a context lays the links out
                    // vertically.
                    recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
                    recyclerView.adapter = ActionListAdapter(linkOptions, shieldActivity)
                  }
                }

                val primaryAction: Action? = shield.primaryAction
                if (primaryAction != null) {
                  // The third argument is the tracking path for the button; the button may be null
                  // when the binding is missing.
                  shieldActivity.setupActionButton(primaryAction,
                    shieldActivity.contentBinding?.primaryButton as AndesButton?,
                    "SHIELD/MAIN_ACTION")
                }

                val secondaryAction: Action? = shield.secondaryAction
                if (secondaryAction != null) {
                  // This matches the primary button, with its own tracking path.
                  shieldActivity.setupActionButton(secondaryAction,
                    shieldActivity.contentBinding?.secondaryButton as AndesButton?,
                    "SHIELD/SECONDARY_ACTION")
                }
              } else {
                val blankModal: BlankModal? = shield.blankModal
                val bundle = Bundle()
                // The modal reaches BlankModalFragment only through its arguments, under
                // BlankModalKey.
                bundle.putParcelable("BlankModalKey", blankModal)
                val fragment: Fragment = BlankModalFragment()
                fragment.arguments = bundle
                val supportFragmentManager = shieldActivity.supportFragmentManager
                val transaction = androidx.fragment.app.a(supportFragmentManager)
                transaction.j(R.id.mainView, fragment, null)
                transaction.f()
              }

              // The shield is marked as shown after either rendering path, but not after the
              // skip-deeplink path above.
              UserBlockerStatus.markShieldShown()
              (e.data as ShieldResponse).shouldRecheckOnBackground
            }
          }

          is ResourceError -> {
            val error: ErrorResponse = e.error
            // The verbose value is the lowercased string form of the error. The label entry is
            // added only when the launching URI has a flow_id.
            val map = mutableMapOf(Pair("verbose",
              error.toString().lowercase(Locale.getDefault())))
            val data = shieldActivity.intent.data
            if (data != null) {
              val queryParameter = data.getQueryParameter("flow_id")
              if (queryParameter != null) {
                map["label"] = queryParameter
              }
            }

            val contextName = UserBlockerTracker.getApplicationContextName()
            // The event path uses the application context name; for example, a context name of App
            // yields /app/shield/error.
            val builder: TrackBuilder = MeliData.trackEvent("/$contextName/SHIELD/ERROR"
              .lowercase(Locale.getDefault()))
            builder.withApplicationContext(contextName.lowercase(Locale.getDefault()))
            builder.withData(map)
            builder.send()

            val response: ErrorResponse = e.error
            // Navigation is hidden only when the activity exposes a NavigationBehaviour component.
            val component = shieldActivity.getComponent(NavigationBehaviour::class.java)
            shieldActivity.supportActionBar?.D()
            if (component != null) {
              val style = Style.NONE
              component.hideNavigation()
            }

            // The action bar type is set only when an ActionBarBehaviour component exists.
            shieldActivity.getComponent(ActionBarBehaviour::class.java)
              ?.setActionBarType(ActionBarType.from("NONE"))

            (shieldActivity.stateBinding?.spinner as MeliSpinner?)?.visibility = View.GONE
            (shieldActivity.stateBinding?.contentContainer as FrameLayout?)?.visibility = View.GONE
            (shieldActivity.stateBinding?.errorContainer as FrameLayout?)?.visibility = View.VISIBLE

            // The error container is shown first and then receives the error status; if the
            // binding is missing, the status is not passed on.
            val errorContainer = shieldActivity.stateBinding?.errorContainer as FrameLayout?
            if (errorContainer != null) {
              com.facebook.appevents.codeless.internal.d.Y(response.status, errorContainer, shieldActivity)
            }
          }

          else -> {}
        }
      }
    }
  }

}
