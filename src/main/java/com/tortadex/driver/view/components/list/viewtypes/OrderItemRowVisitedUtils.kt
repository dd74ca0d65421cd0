package com.tortadex.driver.view.components.list.viewtypes

import android.content.Context
import android.os.Parcel
import com.tortadex.driver.model.components.list.OrderRowVisitedDTO
import com.tortadex.driver.model.components.list.OrderRowVisitedDataDTO
import com.tortadex.driver.util.conditionhandler.ConditionHandlerFactory

object OrderItemRowVisitedUtils {

    @JvmStatic
    fun getData(
        context: Context,
        orderRowDTO: OrderRowVisitedDTO
    ): OrderRowVisitedDataDTO {
        // Starts from the row's own data, which is returned as it is if there are no conditions or
        // none of them applies.
        var returnData = orderRowDTO.data
        if (orderRowDTO.orderConditions != null) {
            // Works the same way as OrderItemRowUtils.getData but for visited rows. Each condition
            // key is resolved through switchDataConditions, keys without an entry or without a
            // handler are skipped, and later matches overwrite earlier ones.
            orderRowDTO.orderConditions!!.forEach { conditionKey ->
                val switchDataConditionDTO = orderRowDTO.switchDataConditions?.get(conditionKey)
                if (switchDataConditionDTO != null) {
                    val switchDataConditionHandler = ConditionHandlerFactory.getSwitchDataConditionHandler(
                        switchDataConditionDTO, context)
                    switchDataConditionHandler?.validateCondition(
                        {
                            if (switchDataConditionDTO.conditionalData != null) {
                                // Merged from orderRowDTO.data, not from returnData, so only the
                                // last merge that runs shows up in the result.
                                returnData =
                                    orderRowDTO.data.getMergeData(switchDataConditionDTO.conditionalData!!)
                            }
                        },
                        {
                            // Work on a parcel copy so the original DTO keeps its secondary action
                            val parcel = Parcel.obtain()
                            // Writing and then reading back the whole DTO gives a separate object
                            // graph, so clearing secondaryAction below changes only the copy.
                            // setDataPosition(0) rewinds the parcel before the read.
                            parcel.writeValue(orderRowDTO)
                            parcel.setDataPosition(0)
                            val copy =
                                parcel.readValue(OrderRowVisitedDTO::class.java.classLoader) as OrderRowVisitedDTO
                            // The parcel is recycled once the copy has been read, because it is no
                            // longer needed.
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
