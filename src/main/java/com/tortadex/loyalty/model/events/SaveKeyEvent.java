/*
 * Models a step event of type SAVE_KEY_EVENT that carries a string key and a Scope. It passes that
 * type string to the StepEvent constructor. Both fields go through
 * LandingUtils.checkParameterNotNull before assignment. The equals and hashCode methods combine
 * the same two fields.
 */
package com.tortadex.loyalty.model.events;

import com.tortadex.delta_components.model.event.step.StepEvent;
import com.tortadex.delta_components.model.event.step.StepEventType;
import com.quanerex.android.commons.serialization.annotations.Model;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import unnamed.CameraOptionsHelper;

@StepEventType(
    eventType = "SAVE_KEY_EVENT"
)
@Model
public final class SaveKeyEvent extends StepEvent {

  private final String key;
  private final Scope scope;

  public static final String EVENT_NAME = "SAVE_KEY_EVENT";

  public static final SaveKeyEventCompanion Companion = new SaveKeyEventCompanion();


  public SaveKeyEvent(String key, Scope scope) {
    super("SAVE_KEY_EVENT");
    LandingUtils.checkParameterNotNull(key, "key");
    LandingUtils.checkParameterNotNull(scope, "scope");
    this.key = key;
    this.scope = scope;
  }

  @Override
  public String toString() {
    return CameraOptionsHelper.createStringBuilder("SaveKeyEvent(key=").append(key).append(", scope=").append(scope)
        .append(')').toString();
  }

  public final String getKey() {
    return key;
  }

  public final Scope getScope() {
    return scope;
  }

  @Override()
  public final boolean equals(Object other) {
    if (this == other) {
      return true;
    }

    else if (!(other instanceof SaveKeyEvent)) {
      return false;
    }

    else {
      SaveKeyEvent event = (SaveKeyEvent)other;
      if (!LandingUtils.equalsNullSafe(key, event.key)) {
        return false;
      }

      // Scope is an enum, so identity comparison matches its equality.
      return scope == event.scope;
    }
  }

  /**
   * Dereferences both fields without null checks. For example, a key of "a" (hash 97) gives 3007
   * plus scope's hashCode.
   */
  @Override
  public final int hashCode() {
    return (key.hashCode() * 31 + scope.hashCode());
  }

  @Model
  public enum Scope {
    SESSION, INSTALL
  }
}
