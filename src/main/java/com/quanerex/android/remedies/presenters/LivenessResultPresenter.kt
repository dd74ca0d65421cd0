/*
 * Runs the liveness result screen: it polls until a final result arrives, shows that result, then
 * hands it on to the next step. A PollingModel in a 400008 or 400009 response starts polling.
 * Starting stores the model, sets retriesLeft from maxRetry, shows the model's message and
 * schedules a "polling" action after its interval. A 400008 failure, or a 400008 response that has
 * no model, goes through retryPolling, which uses up one retry and reschedules. Once the retries
 * are gone, the failure goes to the superclass. Every callback is ignored unless the view is
 * attached and the activity is resumed.
 */
package com.quanerex.android.remedies.presenters

import android.os.Handler
import android.os.Looper
import android.widget.LinearLayout
import android.widget.RelativeLayout
import com.quanerex.android.remedies.activities.BaseIdentityValidationActivity
import com.quanerex.android.remedies.activities.LivenessResultActivity
import com.quanerex.android.remedies.databinding.CarouselListBinding
import com.quanerex.android.remedies.models.APIResult
import com.quanerex.android.remedies.models.dto.PollingModel
import com.quanerex.android.remedies.views.EmptyRemediesView
import okhttp3.ResponseBody

class LivenessResultPresenter : RemediesFlowPresenter() {

    /**
     * Set from maxRetry by startPolling and lowered by retryPolling. With maxRetry 3, three polls
     * are rescheduled and the fourth miss is reported as a failure.
     */
    private var retriesLeft: Int = 0

    /**
     * Stays null until startPolling stores a polling model.
     */
    override val flowId: String?
        get() = pollingModel?.identityId

    override fun onFailure(t: Throwable?, requestCode: Int) {
        val itemView = getView() as EmptyRemediesView?
        if (itemView != null && (itemView as BaseIdentityValidationActivity).isResumed) {
            // Only polling failures (400008) are retried; every other failure goes to the
            // superclass.
            if (requestCode == 400008) {
                retryPolling(t)
            } else {
                super.onFailure(t, requestCode)
            }
        }
    }

    override fun onApiResult(result: APIResult?, requestCode: Int, responseCode: Int, responseBody: ResponseBody?) {
        val itemView = getView() as EmptyRemediesView?
        if (itemView != null && (itemView as BaseIdentityValidationActivity).isResumed) {
            // A null result shows an error message with no text.
            if (result == null) {
                (getView() as EmptyRemediesView?)?.let {
                    (it as BaseIdentityValidationActivity).showErrorMessage(null)
                }
                return
            }
            when (requestCode) {
                400008 -> {
                    if (result.model is PollingModel) {
                        startPolling(result.model as PollingModel)
                    } else if (result.model != null) {
                        // Errors are passed to handleResult with a response code of -1.
                        if (result.hasError()) {
                            handleResult(result, 400008, -1)
                        } else {
                            val model = result.model?.successView
                            if (model != null) {
                                (getView() as EmptyRemediesView?)?.let {
                                    val statusContainer: LinearLayout =
                                        ((it as LivenessResultActivity).binding as CarouselListBinding).ivLivenessPollingStatusContainer
                                    com.facebook.imagepipeline.bitmaps.c.j(statusContainer, "center", 0L)
                                }
                                (getView() as EmptyRemediesView?)?.let {
                                    ((it as LivenessResultActivity).binding as CarouselListBinding).ivLivenessResultMessage.text =
                                        model.message
                                }
                                (getView() as EmptyRemediesView?)?.let {
                                    ((it as LivenessResultActivity).binding as CarouselListBinding).ivLivenessResultTitle.text =
                                        model.title
                                }
                                (getView() as EmptyRemediesView?)?.let {
                                    val asset = model.asset
                                    val activity = it as LivenessResultActivity
                                    val figureContainer: RelativeLayout =
                                        (activity.binding as CarouselListBinding).ivLivenessResultFigureContainer
                                    retrofit2.a.defaultInstance.createView(asset, figureContainer, -1, activity)
                                }
                                (getView() as EmptyRemediesView?)?.let {
                                    val resultContainer: LinearLayout =
                                        ((it as LivenessResultActivity).binding as CarouselListBinding).ivLivenessResultContainer
                                    com.facebook.imagepipeline.bitmaps.c.g(resultContainer, "center", 0L)
                                }
                                // The handover happens after model.delay, and showNextStep adds
                                // another 1000 ms. A delay of 2000 means the next step starts
                                // about 3000 ms after the result appears.
                                Handler(Looper.getMainLooper()).postDelayed({ showNextStep(result) }, model.delay)
                            } else {
                                // Without a successView, the screen moves to the next step with no
                                // result shown.
                                showNextStep(result)
                            }
                        }
                    } else {
                        // No model received yet, keep polling
                        retryPolling(null)
                    }
                }
                400009 -> {
                    if (result.model is PollingModel) {
                        startPolling(result.model as PollingModel)
                    } else {
                        // Any non-polling model goes to the superclass with a response code of -1
                        // and no body.
                        super.onApiResult(result, requestCode, -1, null)
                    }
                }
                else -> super.onApiResult(result, requestCode, responseCode, responseBody)
            }
        }
    }

    fun retryPolling(t: Throwable?) {
        if (retriesLeft <= 0) {
            // Calling the superclass directly skips this class's onFailure, so this path cannot
            // start another retry.
            super.onFailure(t, 400008)
        } else {
            --retriesLeft
            // Needs an attached view; the force unwrap throws if there is none.
            val itemView = getView()!! as EmptyRemediesView
            // Without a polling model or interval, the next poll is posted with no delay.
            val delay = pollingModel?.interval ?: 0L
            val activity = itemView as LivenessResultActivity
            Handler(Looper.getMainLooper()).postDelayed({ poll(activity) }, delay)
        }
    }

    fun startPolling(model: PollingModel) {
        pollingModel = model
        // Each new PollingModel resets the retry budget, including one that arrives while polling
        // is already running.
        retriesLeft = model.maxRetry
        val itemView = getView()!! as EmptyRemediesView
        ((itemView as LivenessResultActivity).binding as CarouselListBinding).ivLivenessPollingStatusMessage.text =
            model.message
        val activity = (getView()!! as EmptyRemediesView) as LivenessResultActivity
        // The first poll waits one interval; it is not sent right away.
        Handler(Looper.getMainLooper()).postDelayed({ poll(activity) }, model.interval)
    }

    /**
     * A poll is a "polling" action sent through the activity's own presenter.
     */
    private fun poll(activity: LivenessResultActivity) {
        (activity.presenter as LivenessResultPresenter).handleAction("polling", false, null)
    }

    /**
     * A second after the result shows, the screen hands the result's model on to the step it
     * leads to and finishes.
     */
    private fun showNextStep(result: APIResult?) {
        // If no view is attached, nothing is scheduled.
        val activity = getView() as LivenessResultActivity? ?: return
        Handler(Looper.getMainLooper()).postDelayed({
            // The navigation type is worked out from the same model that is handed on.
            activity.handleAction(result?.model, null, getNavigationType(result?.model))
            activity.finish()
        }, 1000L)
    }
}
