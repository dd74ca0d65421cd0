/*
 * Checks a switch-data condition against the notification status map stored in shared preferences,
 * looked up by the id of the condition's data. Both overloads return without calling any callback
 * when no status map is stored.
 */
package com.tortadex.driver.util.conditionhandler

import android.content.Context
import com.tortadex.driver.model.condition.switchdatacondition.SwitchDataConditionDTO
import com.tortadex.driver.model.condition.switchdatacondition.SwitchDataConditionDataDTO
import com.tortadex.driver.util.DriverSharedPreferences

class ConditionSwitchDataHandler(conditionDTO: SwitchDataConditionDTO<*>, context: Context) :
    ConditionHandler<SwitchDataConditionDTO<*>>(conditionDTO, context) {
    companion object {
        const val NOT_MESSAGES = "0"
    }


    override fun validateCondition(onError: ((errorMessage: String) -> Unit)?) {
        val statusSwitchData = DriverSharedPreferences.getNotificationStatus(context) ?: return
        val dataKey = (conditionDTO.data as SwitchDataConditionDataDTO?)?.id
        // Any stored entry for this id counts as an error, and its value is passed on as the
        // message; when there is no entry, nothing is called.
        if (statusSwitchData.contains(dataKey)) {
            onError?.invoke(statusSwitchData[dataKey]!!)
        }
    }

    override fun validateCondition(
        onSuccess: (() -> Unit)?,
        onError: (() -> Unit)?
    ) {
        val statusSwitchData = DriverSharedPreferences.getNotificationStatus(context) ?: return
        val dataKey = (conditionDTO.data as SwitchDataConditionDataDTO?)?.id
        // The rule here is the reverse of the other overload: a missing entry is the error. A
        // present entry succeeds only if its value is non-empty and not NOT_MESSAGES, so "0" or ""
        // call neither callback while "2" calls onSuccess.
        if (!statusSwitchData.contains(dataKey)) {
            onError?.invoke()
        } else {
            if (!statusSwitchData[dataKey].isNullOrEmpty() && statusSwitchData[dataKey] != NOT_MESSAGES) {
                onSuccess?.invoke()
            }
        }
    }

}
