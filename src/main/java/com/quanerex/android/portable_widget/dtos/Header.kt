package com.quanerex.android.portable_widget.dtos

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.quanerex.android.commons.serialization.annotations.Model

/**
 * This class describes the fragment of the header.
 *
 * @param hasChevron Shows or hides the chevron.
 * @param title Header title.
 * @param subtitle Header subtitle.
 * @param odrImage Name of the on-demand image.
 * @param initials Initials shown in the header.
 * @param imageBadge Badge of the header image.
 * @param action Associated action.
 * @param urlImage URL of the header image.
 * @param accessibility Accessibility labels of the header.
 * @param closeLabel Label for the close button.
 * @param headerButton Button of the header.
 */
@Model
data class Header(
  @SerializedName("has_chevron") val hasChevron: Boolean? = null,
  val title: String = "",
  val subtitle: String? = null,
  @SerializedName("odr_image") val odrImage: String? = null,
  val initials: String? = null,
  @SerializedName("image_badge") val imageBadge: String? = null,
  val action: Action? = null,
  @SerializedName("url_image") val urlImage: String? = null,
  val accessibility: Accessibility? = null,
  @SerializedName("close_label") val closeLabel: String? = null,
  @SerializedName("header_button") val headerButton: HeaderButton? = null
) : Parcelable {

  companion object {
    // Shared creator; the index selects the type it creates.
    @JvmField
    val CREATOR = PortableWidgetParcelCreator(25)
  }

  override fun describeContents(): Int = 0

  /**
   * Layout is the chevron flag, five strings, action, urlImage, accessibility, closeLabel, then
   * headerButton. The reader behind CREATOR must follow this exact order.
   */
  override fun writeToParcel(out: Parcel, flags: Int) {
    out.apply {
      if (hasChevron == null) {
        writeInt(0)
      } else {
        writeInt(1)
        writeInt(if (hasChevron) 1 else 0)
      }
      writeString(title)
      writeString(subtitle)
      writeString(odrImage)
      writeString(initials)
      writeString(imageBadge)
      // A nested parcelable writes a presence int of 1 and then its own fields inline, while null
      // writes only 0. Their layouts become part of this one, so a change in Action, Accessibility
      // or HeaderButton shifts every later field.
      if (action == null) {
        writeInt(0)
      } else {
        writeInt(1)
        action.writeToParcel(this, flags)
      }
      writeString(urlImage)
      if (accessibility == null) {
        writeInt(0)
      } else {
        writeInt(1)
        accessibility.writeToParcel(this, flags)
      }
      writeString(closeLabel)
      if (headerButton == null) {
        writeInt(0)
      } else {
        writeInt(1)
        headerButton.writeToParcel(this, flags)
      }
    }
  }
}
