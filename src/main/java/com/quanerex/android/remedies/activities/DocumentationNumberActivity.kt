/*
 * Builds the document-number screen. onCreate inflates the layout and wraps its title, first
 * combo, document-type, input and tooltip-title views in a DropDownFormBinding, then sets the
 * layout as content and binds the views. The screen title comes from the presenter's model.
 * documentNumber reads the typed text back through the same binding. Only the first onStart of an
 * instance asks the presenter to fill the view.
 */
package com.quanerex.android.remedies.activities

import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import com.quanerex.android.remedies.databinding.DropDownFormBinding
import com.quanerex.android.remedies.models.dto.KeyValueModel
import com.quanerex.android.remedies.presenters.DocumentationNumberPresenter
import com.quanerex.android.remedies.views.SuccessRemediesView
import com.quanerex.android.uicomponents.mvp.MvpView
import com.quanerex.android.uicomponents.mvp.Presenter
import com.tortadex.driver.R

/**
 * The document-number step (meli://identity_validation/documentation_number): the number typed,
 * with the document types chosen in its dropdowns, goes to the server with post_doc_number.
 */
class DocumentationNumberActivity : BaseIdentityValidationActivity(), SuccessRemediesView {

    override val screenName: String? = "documentation_number"
    override val rootView: View
        get() = binding.root
    var firstSelected: KeyValueModel? = null
    var secondSelected: KeyValueModel? = null
    private var shown = false

    override fun createPresenter(): Presenter<*> = DocumentationNumberPresenter()

    override fun getMvpView(): MvpView = this

    override fun getScreenTitle(): String? = (presenter as DocumentationNumberPresenter).model.title

    /**
     * The cast holds once onCreate has run, since onCreate always stores a DropDownFormBinding.
     * The value is the input field's text at the moment of the call.
     */
    val documentNumber: String?
        get() = (binding as DropDownFormBinding).inputField.text

    override fun onCreate(savedInstanceState: Bundle?) {
        val root = layoutInflater.inflate(R.layout.iv_documentation_number, null) as RelativeLayout
        // The binding is assigned before super.onCreate, so rootView, which reads binding.root,
        // already has a value by then. The inflated root is passed as both of the first two views.
        binding = DropDownFormBinding(root, root, root.findViewById(R.id.iv_documentation_number_title),
            root.findViewById(R.id.iv_documentation_number_first_combo), root.findViewById(R.id.iv_documentation_number_doc_type),
            root.findViewById(R.id.iv_documentation_number_input), root.findViewById(R.id.iv_documentation_number_tooltip_title))
        super.onCreate(savedInstanceState)
        setContentView(root)
        bindViews()
    }

    override fun onStart() {
        super.onStart()
        // The flag lives only in this instance. Returning from the background does not refill the
        // screen, but a recreated activity starts with the flag false and asks again.
        if (!shown) {
            shown = true
            (presenter as DocumentationNumberPresenter).updateView()
        }
    }
}
