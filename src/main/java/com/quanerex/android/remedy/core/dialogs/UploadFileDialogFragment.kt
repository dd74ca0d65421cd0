/*
 * Shows a full-screen dialog that hosts an UploadFileFragment and forwards any results it is given
 * to an outside listener. onCreate sets the full-screen style, onCreateView inflates the container
 * layout, and onViewCreated places the child fragment into that container. When onResultsReady is
 * called, the results go to listener and the dialog closes.
 */
package com.quanerex.android.remedy.core.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.commit
import com.tortadex.driver.R
import com.quanerex.android.remedy.challenges.fragments.ResultsListener
import com.quanerex.android.remedy.challenges.fragments.UploadFileFragment

class UploadFileDialogFragment : DialogFragment(), ResultsListener {

    companion object

    /**
     * Plain field that is not saved in arguments or instance state, so after the dialog is
     * recreated it stays null until set again; results then reach no one, but the dialog still
     * dismisses.
     */
    @JvmField
    var listener: ResultsListener? = null

    override fun onResultsReady(results: List<*>) {
        listener?.onResultsReady(results)
        // Dismisses even when listener is null, so the dialog closes once results arrive whether
        // or not anyone receives them.
        dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setStyle(STYLE_NORMAL, R.style.FullScreenModal)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val uploadDocumentsFragment = UploadFileFragment().apply {
            // The child gets the same Bundle reference as this dialog, so it sees every argument
            // the dialog was created with.
            arguments = this@UploadFileDialogFragment.arguments
        }

        // On recreation the child fragment manager restores the child added earlier, so adding it
        // again would put a second copy in the container.
        if (savedInstanceState == null) {
            childFragmentManager.commit {
                add(
                    R.id.remedy_fragment_dialogable_container,
                    uploadDocumentsFragment
                )
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_dialogable, container, false)
    }
}
