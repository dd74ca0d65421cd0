/*
 * Model annotated with ui type list_scanned_bottom_component. It holds three optional labels, a
 * list of ListRow values, observed and postable event maps, an optional style and a required
 * output string. The constructor checks only output; every other field may be null, and the
 * getters return the stored references. equals compares all eight fields in declaration order, and
 * hashCode maps null fields to 0. toString writes each field after its name, in declaration order.
 */
package com.tortadex.listing.model.component;

import androidx.camera.core.processing.i;

import com.tortadex.delta_components.model.ComponentType;
import com.tortadex.delta_components.model.component.OutputComponent;
import com.tortadex.delta_components.model.component.base.ComponentDataProtocol;
import com.tortadex.delta_components.model.component.list.ListRow;
import com.quanerex.android.commons.serialization.annotations.Model;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import java.util.List;
import java.util.Map;

import unnamed.CameraOptionsHelper;

@ComponentType(
   uiType = "list_scanned_bottom_component"
)
@Model
public final class ScannedListComponentData implements ComponentDataProtocol, OutputComponent {
   public static final ScannedListComponentDataCompanion Companion = new ScannedListComponentDataCompanion();
   public static final String EVENT_ON_EXPAND = "ON_EXPAND";
   public static final String EVENT_ON_COLLAPSE = "ON_COLLAPSE";
   private final String errorLabel;
   private final String successLabel;
   private final String headerLabel;
   private final List<ListRow> values;
   /**
    * Stored with wildcard value maps. The constructor narrows the incoming "? extends" type
    * through an unchecked raw cast, which keeps the same map object.
    */
   private final Map<String, Map<String, ?>> observedEvents;
   private final Map<String, String> postableEvents;
   private final ScannedListComponentStyle style;
   private final String output;

   public ScannedListComponentData(String errorLabel, String successLabel, String headerLabel, List<ListRow> values, Map<String, ? extends Map<String, ?>> observedEvents, Map<String, String> postableEvents, ScannedListComponentStyle style, String output) {
      // Only output is checked; the labels, values, event maps and style are stored as given, null
      // included.
      LandingUtils.checkParameterNotNull(output, "output");
      this.errorLabel = errorLabel;
      this.successLabel = successLabel;
      this.headerLabel = headerLabel;
      this.values = values;
      this.observedEvents = (Map<String, Map<String, ?>>) (Map) observedEvents;
      this.postableEvents = postableEvents;
      this.style = style;
      this.output = output;
   }

   public final String getErrorLabel() {
      return this.errorLabel;
   }

   public final String getSuccessLabel() {
      return this.successLabel;
   }

   public final String getHeaderLabel() {
      return this.headerLabel;
   }

   /**
    * The raw List and Map return types drop the element types declared on the fields, so callers
    * see no element types.
    */
   public final List getValues() {
      return this.values;
   }

   @Override
   public final Map getObservedEvents() {
      return this.observedEvents;
   }

   @Override
   public final Map getPostableEvents() {
      return this.postableEvents;
   }

   @Override
   public final ScannedListComponentStyle getStyle() {
      return this.style;
   }

   @Override
   public final String getOutput() {
      return this.output;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof ScannedListComponentData)) {
         return false;
      } else {
         ScannedListComponentData data = (ScannedListComponentData)other;
         // Fields are compared in declaration order, and the first mismatch returns false; output
         // is compared last.
         if (!LandingUtils.equalsNullSafe(this.errorLabel, data.errorLabel)) {
            return false;
         } else if (!LandingUtils.equalsNullSafe(this.successLabel, data.successLabel)) {
            return false;
         } else if (!LandingUtils.equalsNullSafe(this.headerLabel, data.headerLabel)) {
            return false;
         } else if (!LandingUtils.equalsNullSafe(this.values, data.values)) {
            return false;
         } else if (!LandingUtils.equalsNullSafe(this.observedEvents, data.observedEvents)) {
            return false;
         } else if (!LandingUtils.equalsNullSafe(this.postableEvents, data.postableEvents)) {
            return false;
         } else if (!LandingUtils.equalsNullSafe(this.style, data.style)) {
            return false;
         } else {
            return LandingUtils.equalsNullSafe(this.output, data.output);
         }
      }
   }

   @Override
   public final int hashCode() {
      String text = this.errorLabel;
      // Starts at 0 so that a null style adds nothing; it is later overwritten with the running
      // total.
      int styleHash = 0;
      int result;
      if (text != null) {
         result = text.hashCode();
      } else {
         result = 0;
      }

      // Each step folds in the next field as (running + fieldHash) * 31, with null fields
      // contributing 0. The temporaries hash, fieldHash and styleHash are reused to hold running
      // totals.
      result *= 31;
      text = this.successLabel;
      int hash;
      if (text != null) {
         hash = text.hashCode();
      } else {
         hash = 0;
      }

      result = (result + hash) * 31;
      text = this.headerLabel;
      if (text != null) {
         hash = text.hashCode();
      } else {
         hash = 0;
      }

      result = (result + hash) * 31;
      List list = this.values;
      int fieldHash;
      if (list != null) {
         fieldHash = list.hashCode();
      } else {
         fieldHash = 0;
      }

      hash = (result + fieldHash) * 31;
      Map map = this.observedEvents;
      if (map != null) {
         fieldHash = map.hashCode();
      } else {
         fieldHash = 0;
      }

      result = (hash + fieldHash) * 31;
      map = this.postableEvents;
      if (map != null) {
         fieldHash = map.hashCode();
      } else {
         fieldHash = 0;
      }

      fieldHash = (result + fieldHash) * 31;
      ScannedListComponentStyle styleValue = this.style;
      if (styleValue != null) {
         styleHash = styleValue.hashCode();
      }

      styleHash = (fieldHash + styleHash) * 31;
      // output is hashed with no null branch and added last, with no further multiply. For
      // example, with all seven other fields null every step stays 0, so the result is
      // output.hashCode().
      result = this.output.hashCode();
      return styleHash + result;
   }

   @Override
   public String toString() {
      // The builder receives the other fields in declaration order; output and the closing
      // parenthesis are passed to i.k separately.
      return i.k(CameraOptionsHelper.createStringBuilder("ScannedListComponentData(errorLabel=").append(this.errorLabel).append(", successLabel=")
            .append(this.successLabel).append(", headerLabel=").append(this.headerLabel).append(", values=").append(this.values)
            .append(", observedEvents=").append(this.observedEvents).append(", postableEvents=").append(this.postableEvents)
            .append(", style=").append(this.style).append(", output="), this.output, ')');
   }
}
