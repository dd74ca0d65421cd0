/*
 * Resolves a detail row's data by running its switch-data conditions in the order given by
 * orderConditions. Each handler that validates writes a label into the message action, so the last
 * matching key wins. The DTO's own data object is changed and returned.
 */
package com.tortadex.driver.view.components.detailrow

import android.content.Context
import com.tortadex.driver.model.components.detailrow.DetailRowComponentDTO
import com.tortadex.driver.model.components.detailrow.DetailRowComponentDataDTO
import com.tortadex.driver.util.conditionhandler.ConditionHandlerFactory

object DetailRowUtils {
    @JvmStatic
    fun getData(
        context: Context,
        detailRowComponentDTO: DetailRowComponentDTO,
    ): DetailRowComponentDataDTO {
        val data = detailRowComponentDTO.data

        // Null lists, keys with no condition, and conditions with no handler are skipped, so the
        // data comes back unchanged.
        detailRowComponentDTO.orderConditions?.forEach { key ->
            detailRowComponentDTO.switchDataConditions?.get(key)?.let {
                ConditionHandlerFactory.getSwitchDataConditionHandler(it, context)?.let { conditionHandler ->
                    conditionHandler.validateCondition { label ->
                        data.actionMessage?.label = label
                    }
                }
            }
        }

        return data
    }
}
