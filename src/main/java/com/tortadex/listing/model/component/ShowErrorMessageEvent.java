/*
 * Component event of type SHOW_ERROR_MESSAGE that carries one message string. The constructor sets
 * the type through the super call, then passes the message to LandingUtils.checkParameterNotNull
 * before storing it. Equality and hashing depend on the message alone.
 */
package com.tortadex.listing.model.component;

import androidx.camera.core.processing.i;

import com.tortadex.delta_components.model.event.ComponentEvent;
import com.tortadex.delta_components.model.event.ComponentEventType;
import com.quanerex.android.commons.serialization.annotations.Model;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import unnamed.CameraOptionsHelper;

@ComponentEventType(
   eventType = "SHOW_ERROR_MESSAGE"
)
@Model
public final class ShowErrorMessageEvent extends ComponentEvent {
   private final String message;

   public ShowErrorMessageEvent(String message) {
      super("SHOW_ERROR_MESSAGE");
      LandingUtils.checkParameterNotNull(message, "message");
      this.message = message;
   }

   public final String getMessage() {
      return this.message;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof ShowErrorMessageEvent)) {
         return false;
      } else {
         ShowErrorMessageEvent event = (ShowErrorMessageEvent)other;
         return LandingUtils.equalsNullSafe(this.message, event.message);
      }
   }

   @Override
   public final int hashCode() {
      // Hashed directly with no null branch; the constructor's check on message comes before this
      // value is stored.
      return this.message.hashCode();
   }

   @Override
   public String toString() {
      // The prefix goes in the builder; the message and the closing parenthesis are passed to i.k.
      return i.k(CameraOptionsHelper.createStringBuilder("ShowErrorMessageEvent(message="), this.message, ')');
   }
}
