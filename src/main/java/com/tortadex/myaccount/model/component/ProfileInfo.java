/*
 * Carries four strings for a profile entry: an image URL, a title, a full name and an event id.
 * All four are assigned once in the constructor and read through getters. The toString, equals and
 * hashCode methods visit the fields in the same order, imageUrl, title, fullName, eventId. Keeping
 * that order and field set identical across the three methods keeps equal profiles hashing alike.
 */
package com.tortadex.myaccount.model.component;

import androidx.camera.core.processing.i;

import com.quanerex.android.commons.serialization.annotations.Model;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import unnamed.CameraOptionsHelper;

@Model
public final class ProfileInfo {

  private final String imageUrl;
  private final String title;
  private final String fullName;
  private final String eventId;

  /**
   * No argument is null-checked. The hashCode method turns each null field into 0.
   */
  public ProfileInfo(String imageUrl, String title, String fullName, String eventId) {
    this.imageUrl = imageUrl;
    this.title = title;
    this.fullName = fullName;
    this.eventId = eventId;
  }

  @Override
  public String toString() {
    StringBuilder stringBuilder = CameraOptionsHelper.createStringBuilder("ProfileInfo(imageUrl=");
    stringBuilder.append(this.imageUrl);
    stringBuilder.append(", title=");
    stringBuilder.append(this.title);
    stringBuilder.append(", fullName=");
    stringBuilder.append(this.fullName);
    stringBuilder.append(", eventId=");
    return i.k(stringBuilder, this.eventId, ')');
  }

  public final String getEventId() {
    return eventId;
  }

  public final String getFullName() {
    return fullName;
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
    } else if (!(other instanceof ProfileInfo)) {
      return false;
    } else {
      ProfileInfo info = (ProfileInfo) other;

      // The nested checks short-circuit at the first differing field. Only when all four pass does
      // break allMatch skip isEqual = false and land on isEqual = true.
      boolean isEqual;
      done:
      {
        allMatch:
        {
          if (LandingUtils.equalsNullSafe(this.imageUrl, info.imageUrl)) {
            if (LandingUtils.equalsNullSafe(this.title, info.title)) {
              if (LandingUtils.equalsNullSafe(this.fullName, info.fullName)) {
                if (LandingUtils.equalsNullSafe(this.eventId, info.eventId)) {
                  break allMatch;
                }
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
    // Expands to 29791*imageUrl + 961*title + 31*fullName + eventId, with 0 for each null field
    // and silent int overflow. For example, only fullName "a" (hash 97) gives 3007.
    int result = this.imageUrl != null ? this.imageUrl.hashCode() : 0;
    result = result * 31 + (this.title != null ? this.title.hashCode() : 0);
    result = result * 31 + (this.fullName != null ? this.fullName.hashCode() : 0);
    return result * 31 + (this.eventId != null ? this.eventId.hashCode() : 0);
  }
}
