package com.quanerex.android.portable_widget.dtos

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.quanerex.android.commons.serialization.annotations.Model

/**
 * This class describes the accessibility fragment.
 *
 * @param label Accessibility label.
 * @param collapsedLabel Accessibility label for the collapsed state.
 * @param expandedLabel Accessibility label for the expanded state.
 */
@Model
data class Accessibility(
  val label: String? = null,
  @SerializedName("collapsed_label") val collapsedLabel: String? = null,
  @SerializedName("expanded_label") val expandedLabel: String? = null
) : Parcelable {

  companion object {
    // Shared creator; the index selects the type it creates.
    @JvmField
    val CREATOR = PortableWidgetParcelCreator(23)
  }

  override fun describeContents(): Int = 0

  /**
   * Fields are written in declaration order, and the reader behind CREATOR must read them in that
   * same order. writeString also carries null, so no presence flag comes before these strings.
   */
  override fun writeToParcel(out: Parcel, flags: Int) {
    out.apply {
      writeString(label)
      writeString(collapsedLabel)
      writeString(expandedLabel)
    }
  }
}
