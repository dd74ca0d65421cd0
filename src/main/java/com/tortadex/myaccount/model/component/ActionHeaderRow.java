/*
 * Carries three strings for an action header row: an image URL, a title and an event id. All three
 * are set once in the constructor and exposed through getters. The equals and hashCode methods use
 * the fields in the same order, imageUrl, title, eventId. Any field added later must join both
 * methods.
 */
package com.tortadex.myaccount.model.component;

import androidx.camera.core.processing.i;

import com.quanerex.android.commons.serialization.annotations.Model;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import unnamed.CameraOptionsHelper;

@Model
public final class ActionHeaderRow {

  private final String imageUrl;
  private final String title;
  private final String eventId;

  /**
   * Stores arguments without null checks. The hashCode method maps a null field to 0.
   */
  public ActionHeaderRow(String imageUrl, String title, String eventId) {
    this.imageUrl = imageUrl;
    this.title = title;
    this.eventId = eventId;
  }

  @Override
  public String toString() {
    StringBuilder stringBuilder = CameraOptionsHelper.createStringBuilder("ActionHeaderRow(imageUrl=");
    stringBuilder.append(this.imageUrl);
    stringBuilder.append(", title=");
    stringBuilder.append(this.title);
    stringBuilder.append(", eventId=");
    return i.k(stringBuilder, this.eventId, ')');
  }

  public final String getEventId() {
    return eventId;
  }

  public final String getImageUrl() {
    return imageUrl;
  }

  public final String getTitle() {
    return title;
  }

  @Override
  public final boolean equals(Object other) {
    if (this == other) {
      return true;
    } else if (!(other instanceof ActionHeaderRow)) {
      return false;
    } else {
      ActionHeaderRow row = (ActionHeaderRow) other;

      // Reaching break allMatch means all three fields matched, which skips isEqual = false and
      // reaches isEqual = true. Any mismatch falls through to false and exits via break done.
      boolean isEqual;
      done:
      {
        allMatch:
        {
          if (LandingUtils.equalsNullSafe(this.imageUrl, row.imageUrl)) {
            if (LandingUtils.equalsNullSafe(this.title, row.title)) {
              if (LandingUtils.equalsNullSafe(this.eventId, row.eventId)) {
                break allMatch;
              }
            }
          }

          isEqual = false;
          break done;
        }

        isEqual = true;
      }

      return isEqual ? true : false;
    }
  }

  @Override
  public final int hashCode() {
    // Computes (imageUrl*31+title)*31+eventId, with 0 for each null field. For example, only title
    // "a" (hash 97) gives 97*31 = 3007, and all-null fields give 0.
    int result = this.imageUrl != null ? this.imageUrl.hashCode() : 0;
    result = result * 31 + (this.title != null ? this.title.hashCode() : 0);
    return result * 31 + (this.eventId != null ? this.eventId.hashCode() : 0);
  }
}
