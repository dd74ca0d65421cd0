/*
 * Immutable record of a cached flow: an id, the name of the current step and the steps stored
 * under string keys. equals and hashCode cover all three fields, and the Model annotation marks it
 * for the serialization library.
 */
package com.tortadex.android.fluxclient.datasource.cache;

import com.tortadex.android.fluxclient.entities.step.FluxStep;
import com.quanerex.android.commons.serialization.annotations.Model;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import java.util.Map;

@Model
public final class StepCache {
   private final String id;
   private final String currentStep;
   /**
    * May be null, as may currentStep. Only id is checked at construction.
    */
   private final Map<String, FluxStep> steps;

   public final String getId() {
      return this.id;
   }

   public final String getCurrentStep() {
      return this.currentStep;
   }

   public final Map getSteps() {
      return this.steps;
   }

   // True when there is a current step and at least one cached step.
   public final boolean isComplete() {
      CharSequence currentStep = this.currentStep;
      boolean complete = false;
      // An empty currentStep counts the same as null, so a cache with steps but currentStep "" is
      // not complete.
      if (currentStep != null && currentStep.length() != 0) {
         Map<String, FluxStep> steps = this.steps;
         if (steps != null && !steps.isEmpty()) {
            complete = true;
         }
      }

      return complete;
   }

   public StepCache(String id, String currentStep, Map<String, FluxStep> steps) {
      super();
      LandingUtils.checkParameterNotNull((Object)id, "id");
      this.id = id;
      this.currentStep = currentStep;
      this.steps = steps;
   }

   @Override
   public String toString() {
      return "StepCache(id=" + this.id + ", currentStep=" + this.currentStep + ", steps=" + this.steps + ")";
   }

   @Override
   public final int hashCode() {
      // id is never null after construction, so it is hashed directly. A null currentStep or steps
      // contributes 0; for example, both null gives id.hashCode() * 961.
      int result = this.id.hashCode();
      result = result * 31 + (this.currentStep == null ? 0 : this.currentStep.hashCode());
      result = result * 31 + (this.steps == null ? 0 : this.steps.hashCode());
      return result;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof StepCache)) {
         return false;
      } else {
         StepCache cache = (StepCache)other;
         if (!LandingUtils.equalsNullSafe(this.id, cache.id)) {
            return false;
         } else if (!LandingUtils.equalsNullSafe(this.currentStep, cache.currentStep)) {
            return false;
         } else {
            return LandingUtils.equalsNullSafe(this.steps, cache.steps);
         }
      }
   }
}
