package com.google.mlkit.vision.common.internal;

import com.quanerex.android.remedy.dtos.types.Behaviours;
import com.quanerex.android.remedy.dtos.types.Conditions;

import java.util.Map;

import kotlin.jvm.functions.Function0;

/**
 * The remedy screens' conditional mapper: each condition a screen knows is a predicate; an
 * action's button asks, per behaviour, for the predicate of the condition the action names.
 */
public final class ConditionalMapper {
    private final Map<Conditions, ? extends Function0<Boolean>> conditions;

    public ConditionalMapper(Map<Conditions, ? extends Function0<Boolean>> conditions) {
        this.conditions = conditions;
    }

    /**
     * The behaviour's state: the named condition's predicate, or {@code current} when the action
     * names no condition for the behaviour or the screen knows no such condition.
     */
    public final boolean behaviourState(Behaviours behaviour, Map<Behaviours, Conditions> actionConditions, boolean current) {
        Conditions condition = actionConditions == null ? null : actionConditions.get(behaviour);
        Function0<Boolean> predicate = condition == null ? null : conditions.get(condition);
        return predicate == null ? current : predicate.invoke();
    }
}
