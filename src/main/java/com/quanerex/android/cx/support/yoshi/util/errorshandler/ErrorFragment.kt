package com.quanerex.android.cx.support.yoshi.util.errorshandler

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.facebook.appevents.iap.k
import com.tortadex.driver.R
import com.quanerex.android.commons.core.AbstractFragment
import com.quanerex.android.cx.support.yoshi.util.AppUtils
import com.quanerex.android.errorhandler.utils.ErrorCodeContext
import com.quanerex.android.uicomponents.toolbar.MeliToolbar
import com.quanerex.android.uicomponents.toolbar.ToolbarConfiguration

/**
 * Class responsible for handling and display errors.
 */
class ErrorFragment : AbstractFragment() {

    private var errorCode = 0

    private var title = ""

    /**
     * Called after the view is created, serves to set arguments received.
     *
     * @param view The view of this fragment.
     * @param bundle A Bundle object.
     */
    override fun onViewCreated(view: View, bundle: Bundle?) {

        // A missing "error_code" argument falls back to 0, and that 0 is still mapped to a status
        // below.
        errorCode = arguments?.getInt("error_code")?: 0
        title = arguments?.getString("title").orEmpty()

        val toolbar = view.findViewById<MeliToolbar>(R.id.webkit_toolbar)
        toolbar?.apply {
            applyNavigationAction(
                requireActivity(),
                ToolbarConfiguration.Action.BACK
            )
        }
        toolbar?.setElevation(10.5f)

        // Only the exact "cxPortal" title gets the default help title. Any other value, including
        // the empty string from a missing argument, leaves the toolbar title blank.
        val toolbarTitle: String = if (title == CXPORTAL) {
            getString(R.string.cx_support_yoshi_help_default_title)
        } else {
            ""
        }

        toolbar?.setTitle(toolbarTitle)

        val errorContainerView = view.findViewById<FrameLayout>(R.id.webkit_error_container)

        // Both fields come from the same argument: status gets the mapped value and
        // errorDescription gets the raw code.
        // (owner, error value, status code, screen, detail)
        val errorConfiguration = ErrorCodeContext(
            "CXM",
            AppUtils.instance.mapErrorCode(errorCode),
            errorCode,
            null,
            null
        )
        // Shows the error view inside the container, with no retry listener
        k.K(errorContainerView, null, errorConfiguration)
    }

    /**
     * Creates the view, serves to set it up.
     *
     * @param inflater that the fragment uses to inflate others views.
     * @param container A ViewGroup object.
     * @param savedInstanceState A Bundle object.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(
            R.layout.cx_support_yoshi_error_fragment, container, false)
    }

    companion object {
        private const val CXPORTAL = "cxPortal"
    }
}
