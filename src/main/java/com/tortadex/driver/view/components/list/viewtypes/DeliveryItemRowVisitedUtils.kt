/*
 * Picks the data a visited delivery row displays by going through orderConditions in order and
 * fetching the switch-data condition stored under each key. If the first callback passed to
 * validateCondition runs, the result is the row data merged with the condition's conditionalData.
 * If the second runs, the result is a parcel-made copy of the row data with secondaryAction set to
 * null. Later conditions replace earlier results.
 */
package com.tortadex.driver.view.components.list.viewtypes

import android.content.Context
import android.os.Parcel
import com.tortadex.driver.model.components.deliverylist.DeliveryRowVisitedDTO
import com.tortadex.driver.model.components.deliverylist.DeliveryRowVisitedDataDTO
import com.tortadex.driver.util.conditionhandler.ConditionHandlerFactory

object DeliveryItemRowVisitedUtils {

    @JvmStatic
    fun getData(context: Context, deliveryRowVisitedDTO: DeliveryRowVisitedDTO): DeliveryRowVisitedDataDTO {
        // Stays the original data whenever no key maps to a condition or the factory gives no
        // handler.
        var returnData: DeliveryRowVisitedDataDTO = deliveryRowVisitedDTO.data
        deliveryRowVisitedDTO.orderConditions?.forEach {
            val switchDataCondition = deliveryRowVisitedDTO.switchDataConditions?.get(it)
            if (switchDataCondition != null) {
                val conditionHandler =
                    ConditionHandlerFactory.getSwitchDataConditionHandler(switchDataCondition!!, context)
                conditionHandler?.validateCondition({
                    switchDataCondition!!.conditionalData?.let {
                        // A null conditionalData leaves the current result unchanged. Merging
                        // restarts from the original data each time.
                        returnData = deliveryRowVisitedDTO.data.getMergeData(it)
                    }
                }, {
                    // Deep copy through a Parcel so the original row data is left untouched
                    val parcel = Parcel.obtain()
                    parcel.writeValue(deliveryRowVisitedDTO)
                    parcel.setDataPosition(0)
                    val copy = parcel.readValue(DeliveryRowVisitedDTO::class.java.classLoader) as DeliveryRowVisitedDTO
                    parcel.recycle()
                    // The cleared secondaryAction exists only on the copy.
                    returnData = copy.data
                    returnData.secondaryAction = null
                })
            }
        }
        return returnData
    }

}
