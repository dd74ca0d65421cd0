/*
 * Picks the data a delivery row displays by walking its orderConditions keys and looking up each
 * key's switch-data condition. When the first callback given to validateCondition runs, the result
 * becomes the row data merged with that condition's conditionalData. When the second callback
 * runs, the result becomes a parcel copy of the row data with secondaryAction cleared. Every
 * applied condition overwrites the previous result, so the last one to run decides.
 */
package com.tortadex.driver.view.components.list.viewtypes

import android.content.Context
import android.os.Parcel
import com.tortadex.driver.model.components.deliverylist.DeliveryRowDTO
import com.tortadex.driver.model.components.deliverylist.DeliveryRowDataDTO
import com.tortadex.driver.util.conditionhandler.ConditionHandlerFactory

object DeliveryItemRowUtils {

    @JvmStatic
    fun getData(context: Context, deliveryRowDTO: DeliveryRowDTO): DeliveryRowDataDTO {
        // The original data is returned as is when orderConditions is null or empty, or when no
        // key yields a condition with a handler.
        var returnData: DeliveryRowDataDTO = deliveryRowDTO.data
        deliveryRowDTO.orderConditions?.forEach {
            val switchDataCondition = deliveryRowDTO.switchDataConditions?.get(it)
            if (switchDataCondition != null) {
                val conditionHandler =
                    ConditionHandlerFactory.getSwitchDataConditionHandler(switchDataCondition!!, context)
                conditionHandler?.validateCondition({
                    switchDataCondition!!.conditionalData?.let {
                        // Merges always start from the untouched row data, not from the previous
                        // result, so earlier merges are discarded.
                        returnData = deliveryRowDTO.data.getMergeData(it)
                    }
                }, {
                    // Deep copy through a Parcel so the original row data is left untouched
                    val parcel = Parcel.obtain()
                    parcel.writeValue(deliveryRowDTO)
                    parcel.setDataPosition(0)
                    // readValue needs the DTO's class loader to rebuild it, and the copy is cast
                    // back before its data is used.
                    val copy = parcel.readValue(DeliveryRowDTO::class.java.classLoader) as DeliveryRowDTO
                    parcel.recycle()
                    returnData = copy.data
                    returnData.secondaryAction = null
                })
            }
        }
        return returnData
    }

}
