/*
 * Shows a labelled spinner whose chosen entry decides which input configuration drives an embedded
 * form field, and reports both choices as one output string. onBind fills the label and spinner
 * from the bound data, can put a hint entry first, and installs a listener that sets up the field
 * again on each real selection. getOutput and validate later read the spinner and the field.
 * componentData is set only by an onBind that has data, so getOutput needs such a bind first.
 */
package com.tortadex.driver.view.components.selectform

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.AdapterView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatSpinner
import androidx.constraintlayout.widget.ConstraintLayout
import com.tortadex.android.charlie_toolkit.extension.bindView
import com.tortadex.driver.R
import com.tortadex.driver.model.components.selectform.SelectFormComponentDTO
import com.tortadex.driver.model.components.selectform.SelectFormComponentDataDTO
import com.tortadex.driver.util.ViewUtils
import com.tortadex.driver.view.components.BindableComponent
import com.tortadex.driver.view.components.ValidatableComponent
import com.tortadex.driver.view.components.form.FormComponentLayout

class SelectFormComponentLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : ConstraintLayout(context, attrs, defStyleAttr), BindableComponent<SelectFormComponentDTO>, ValidatableComponent {

    private val label by bindView<TextView>(R.id.melidriver_select_form_label)
    private val spinner by bindView<AppCompatSpinner>(R.id.melidriver_select_form_spinner)
    private val field by bindView<FormComponentLayout>(R.id.melidriver_select_form_textfield)

    init {
        initView(context)
    }

    lateinit var componentData: SelectFormComponentDataDTO

    private fun initView(context: Context) {
        inflate(context, R.layout.melidriver_component_select_form, this)

        // Replaces any parent-supplied params so the component fills the width and wraps its
        // content height.
        layoutParams = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT)

    }

    override fun getOutput(): String? {
        val outputName = componentData.select?.output
        val outputValue = spinner.selectedItem
        // The config is looked up by the selected entry's text, the same key onBind uses when it
        // sets up the field.
        val fieldOutputName = componentData.inputConfigs?.get(spinner.selectedItem)?.output
        val fieldOutputValue = field.output
        // Builds the result by concatenation, e.g. select output "type", chosen "Car", field
        // output "plate" with "AB12" gives {type:"Car", plate: "AB12"}. Null names or values are
        // written as the text null.
        val selectedValues = "{"+outputName+":\""+outputValue+"\", "
        return selectedValues+fieldOutputName+": \""+fieldOutputValue+"\"}"
    }

    override fun <D : SelectFormComponentDTO> onBind(dto: D?) {
        // A null dto or data only hides the view; componentData stays as it was, or unset on a
        // first bind.
        if (dto==null||dto!!.data==null){
            visibility = View.GONE
        }else {
            visibility = View.VISIBLE
            componentData = dto.data as SelectFormComponentDataDTO
            ViewUtils.setText(label, componentData.label)

            val values=mutableListOf<String>()
            componentData.select?.values?.let {
                values.addAll(it)
            }
            // A non-empty hint is shown as a non-selectable first entry
            var hasTitle=false
            componentData.select?.hint?.let { hint->
                if (!hint.isNullOrEmpty()) {
                    // Inserting at index 0 shifts every real entry by one, so all later positions,
                    // including defaultValue, count the hint.
                    values.add(0,hint)
                    hasTitle=true
                }
            }

            val adapter = TitleSelectorAdapter(context, android.R.layout.simple_spinner_dropdown_item, values, hasTitle)
            spinner.adapter=adapter
            spinner.onItemSelectedListener =
                    object : AdapterView.OnItemSelectedListener {
                        override fun onItemSelected(
                            parentView: AdapterView<*>?,
                            selectedItemView: View?,
                            position: Int,
                            id: Long
                        ) {
                           // Selecting the title moves the selection to the next real entry
                           if(adapter.isTitlePosition(position)){
                               // If the hint is the only entry there is nowhere to move, so the
                               // field is never set up.
                               if(values.size>(position+1)){
                                   spinner.setSelection(position+1)
                               }
                           }else {
                               // A selected text with no matching config passes null to the field.
                               field.initialize(dto.id, componentData.inputConfigs?.get(values[position]))
                           }
                        }

                        override fun onNothingSelected(parentView: AdapterView<*>?) {}
                    }

            // defaultValue indexes the list after the hint is added: with [hint, A, B], 2 selects
            // B and 0 selects the hint, which the listener then moves to A. An index out of range
            // is ignored.
            componentData.select?.defaultValue?.let {
                if(values.size>it){
                    spinner.setSelection(it)
                }
            }

        }
    }

    override fun validate(): Boolean {
        return field.validate()
    }
}
