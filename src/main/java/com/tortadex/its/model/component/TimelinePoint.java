/*
 * Holds one timeline point in final fields with getters only: a title content, a description
 * content and a point color string. The constructor passes all three to
 * LandingUtils.checkParameterNotNull. equals compares the fields in order and stops at the first
 * mismatch. hashCode combines them with the usual factor of 31.
 */
package com.tortadex.its.model.component;

import androidx.camera.core.processing.i;

import com.quanerex.android.commons.serialization.annotations.Model;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import unnamed.CameraOptionsHelper;

@Model
public final class TimelinePoint {
   private final TimelinePointTitleContent title;
   private final TimelinePointDescriptionContent description;
   private final String pointColor;

   public TimelinePoint(TimelinePointTitleContent title, TimelinePointDescriptionContent description, String pointColor) {
      LandingUtils.checkParameterNotNull(title, "title");
      LandingUtils.checkParameterNotNull(description, "description");
      LandingUtils.checkParameterNotNull(pointColor, "pointColor");
      this.title = title;
      this.description = description;
      this.pointColor = pointColor;
   }

   public final TimelinePointTitleContent getTitle() {
      return this.title;
   }

   public final TimelinePointDescriptionContent getDescription() {
      return this.description;
   }

   public final String getPointColor() {
      return this.pointColor;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof TimelinePoint)) {
         return false;
      } else {
         TimelinePoint point = (TimelinePoint)other;
         if (!LandingUtils.equalsNullSafe(this.title, point.title)) {
            return false;
         } else if (!LandingUtils.equalsNullSafe(this.description, point.description)) {
            return false;
         } else {
            return LandingUtils.equalsNullSafe(this.pointColor, point.pointColor);
         }
      }
   }

   @Override
   public final int hashCode() {
      // Hashes every field directly, with no null branch. For example, title hash 1, description
      // hash 2 and color hash 3 give (1*31+2)*31+3 = 1026, and int overflow wraps.
      int hash = this.title.hashCode();
      int result = hash * 31;
      hash = this.description.hashCode();
      result += hash;
      hash = result * 31;
      result = this.pointColor.hashCode();
      return hash + result;
   }

   @Override
   public String toString() {
      // The builder carries the prefix and the first two fields; pointColor and the closing
      // parenthesis are passed to i.k separately.
      return i.k(CameraOptionsHelper.createStringBuilder("TimelinePoint(title=").append(this.title).append(", description=").append(this.description)
            .append(", pointColor="), this.pointColor, ')');
   }
}
