/*
 * Picks the handler for a condition by checking its runtime type: a switch-data condition gets a
 * ConditionSwitchDataHandler and a location condition gets a ConditionLocationHandler. Any other
 * type gives null, so callers must cope with having no handler.
 */
package com.tortadex.driver.util.conditionhandler

import android.content.Context
import com.tortadex.driver.model.condition.ConditionDTO
import com.tortadex.driver.model.condition.actioncondition.LocationConditionDTO
import com.tortadex.driver.model.condition.switchdatacondition.SwitchDataConditionDTO
import com.tortadex.driver.model.tracks.TrackDTO
import com.tortadex.driver.presenterview.flow.MeliDriverFlowPresenter

class ConditionHandlerFactory {
    companion object{
        fun getSwitchDataConditionHandler(
            condition: ConditionDTO<*>,
            context: Context
        ): ConditionHandler<*>? {
            return if(condition is SwitchDataConditionDTO<*>) {
                ConditionSwitchDataHandler(condition, context)
            } else {
                null
            }
        }
    }

    /**
     * This is an instance method, unlike the switch-data lookup in the companion, so the caller
     * needs a ConditionHandlerFactory object; the presenter and nullable track go straight to the
     * location handler.
     */
    fun getActionConditionHandler(
        condition: ConditionDTO<*>,
        context: Context,
        presenter: MeliDriverFlowPresenter<*>,
        track: TrackDTO?
    ): ConditionHandler<*>? {
        return if(condition is LocationConditionDTO) {
            ConditionLocationHandler(condition, context, presenter, track)
        } else {
            null
        }
    }
}
