/*
 * Chooses the data an order row shows by checking its orderConditions in order. Each key is looked
 * up in switchDataConditions, and the matching handler's validateCondition runs one of two
 * callbacks. The first callback merges in conditional data, and the second returns a copy of the
 * data without its secondary action. When several keys match, each callback overwrites returnData,
 * so the last one to run decides the result.
 */
package com.tortadex.driver.view.components.list.viewtypes

import android.content.Context
import android.os.Parcel
import com.tortadex.driver.model.components.list.OrderRowDTO
import com.tortadex.driver.model.components.list.OrderRowDataDTO
import com.tortadex.driver.util.conditionhandler.ConditionHandlerFactory

object OrderItemRowUtils {

    @JvmStatic
    fun getData(
        context: Context,
        orderRowDTO: OrderRowDTO
    ): OrderRowDataDTO {
        var returnData = orderRowDTO.data
        if (orderRowDTO.orderConditions != null) {
            // Keys with no entry in switchDataConditions, or for which the factory returns no
            // handler, leave returnData as it is.
            orderRowDTO.orderConditions!!.forEach { conditionKey ->
                val switchDataConditionDTO = orderRowDTO.switchDataConditions?.get(conditionKey)
                if (switchDataConditionDTO != null) {
                    val switchDataConditionHandler = ConditionHandlerFactory.getSwitchDataConditionHandler(
                        switchDataConditionDTO, context)
                    switchDataConditionHandler?.validateCondition(
                        {
                            if (switchDataConditionDTO.conditionalData != null) {
                                // The merge always starts from the original data, not from an
                                // earlier result, so merges from different conditions do not
                                // stack.
                                returnData = orderRowDTO.data.getMergeData(switchDataConditionDTO.conditionalData!!)
                            }
                        },
                        {
                            // Work on a parcel copy so the original DTO keeps its secondary action
                            val parcel = Parcel.obtain()
                            parcel.writeValue(orderRowDTO)
                            // The parcel must be rewound to position 0 before reading, or
                            // readValue would start at the end of what was just written.
                            parcel.setDataPosition(0)
                            val copy = parcel.readValue(OrderRowDTO::class.java.classLoader) as OrderRowDTO
                            parcel.recycle()
                            returnData = copy.data
                            returnData.secondaryAction = null
                        })
                }
            }
        }
        return returnData
    }
}
