package com.quanerex.android.andesui.modal.full.fragment

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.viewbinding.ViewBinding
import com.quanerex.android.andesui.button.hierarchy.AndesButtonHierarchy
import com.quanerex.android.andesui.modal.common.AndesModalInterface

/**
 * A modal that covers the whole screen, or the container it is shown in. Subclasses inflate
 * [layout] through [createViewBinding] and fill it in.
 */
internal abstract class AndesModalFullBaseFragment(@LayoutRes val layout: Int) :
    DialogFragment(), AndesModalInterface {

    /** Set by onCreateView. */
    protected lateinit var binding: ViewBinding

    /** Tracking id of the header. */
    var headerTrackId: String? = null

    /** Runs once the modal is dismissed. */
    var onDismiss: (() -> Unit)? = null

    /** Runs when the modal is cancelled with back or a touch outside it. */
    var onCancel: (() -> Unit)? = null

    /** The header's primary action. */
    var onPrimary: (() -> Unit)? = null

    /** Runs when the modal hands back a result. */
    var onResult: (() -> Unit)? = null

    override val hierarchy: AndesButtonHierarchy = AndesButtonHierarchy.LOUD

    abstract fun createViewBinding(inflater: LayoutInflater, viewGroup: ViewGroup?): ViewBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, android.R.style.Theme_Material_Light_NoActionBar)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = createViewBinding(inflater, container)
        return binding.root
    }

    /** Shows the modal inside the activity's view [containerId], covering it. */
    fun show(activity: FragmentActivity, containerId: Int) {
        activity.supportFragmentManager.beginTransaction().add(containerId, this).commitNow()
    }

    override fun dismiss() {
        super.dismiss()
        onDismiss?.invoke()
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        onCancel?.invoke()
    }
}
