package com.tortadex.driver.util.conditionhandler;

import android.content.Context;

import com.tortadex.driver.model.condition.ConditionDTO;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * The type Condition handler.
 *
 * @param <D> the type parameter
 */
public abstract class ConditionHandler<D extends ConditionDTO<?>> {
    /**
     * Both fields are set once in the constructor and never reassigned; subclasses reach them only
     * through the final getters below.
     */
    private final D conditionDTO;
    private final Context context;

    /**
     * Instantiates a new Condition handler.
     *
     * @param conditionDTO the condition dto
     * @param context      the context
     */
    public ConditionHandler(D conditionDTO, Context context) {
        this.conditionDTO = conditionDTO;
        this.context = context;
    }

    /**
     * Gets condition dto.
     *
     * @return the condition dto
     */
    public final D getConditionDTO() {
        // Final, so subclasses cannot swap the condition a handler was built with.
        return this.conditionDTO;
    }

    /**
     * Gets context.
     *
     * @return the context
     */
    public final Context getContext() {
        return this.context;
    }

    /**
     * Validate condition.
     *
     * @param callTrue  the call true
     * @param callFalse the call false
     */
    public abstract void validateCondition(Function0<Unit> callTrue, Function0<Unit> callFalse);

    /**
     * Validate condition.
     *
     * @param callback the callback
     */
    public abstract void validateCondition(Function1<? super String, Unit> callback);
}
