package com.quanerex.android.portable_widget.dtos

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.quanerex.android.commons.serialization.annotations.Model

/**
 * This class describes the actions that you can perform.
 *
 * @param dismiss Whether the action dismisses the view.
 * @param id Action identifier.
 * @param link Link for web or DeepLink navigation.
 * @param type Type of navigation.
 * @param isSyncNeeded Whether a synchronization is needed before navigating.
 * @param userToSwitch User to switch to.
 * @param postRetry Number of retries for the POST call.
 * @param integratorTracksData Integrator data for analytics.
 */
@Model
data class Action(
  val dismiss: Boolean? = null,
  val id: String,
  val link: String? = null,
  val type: String,
  @SerializedName("is_sync_needed") val isSyncNeeded: Boolean? = null,
  @SerializedName("user_to_switch") val userToSwitch: String? = null,
  @SerializedName("post_retry") val postRetry: Int? = null,
  @SerializedName("tracking_data") val integratorTracksData: IntegratorTrackData? = null
) : Parcelable {

  companion object {
    // Shared creator; the index selects the type it creates.
    @JvmField
    val CREATOR = PortableWidgetParcelCreator(24)
  }

  override fun describeContents(): Int = 0

  /**
   * This field order is the layout the reader behind CREATOR expects, so reordering or inserting a
   * field breaks unparceling.
   */
  override fun writeToParcel(out: Parcel, flags: Int) {
    out.apply {
      // Each nullable non-string field starts with a presence int. 0 means null and nothing
      // follows. 1 means the value follows, so dismiss = false writes 1 then 0.
      if (dismiss == null) {
        writeInt(0)
      } else {
        writeInt(1)
        writeInt(if (dismiss) 1 else 0)
      }
      writeString(id)
      writeString(link)
      writeString(type)
      if (isSyncNeeded == null) {
        writeInt(0)
      } else {
        writeInt(1)
        writeInt(if (isSyncNeeded) 1 else 0)
      }
      writeString(userToSwitch)
      if (postRetry == null) {
        writeInt(0)
      } else {
        writeInt(1)
        writeInt(postRetry)
      }
      if (integratorTracksData == null) {
        writeInt(0)
      } else {
        writeInt(1)
        // The nested object writes its fields inline, so a change to its layout shifts everything
        // read after it.
        integratorTracksData.writeToParcel(this, flags)
      }
    }
  }
}
