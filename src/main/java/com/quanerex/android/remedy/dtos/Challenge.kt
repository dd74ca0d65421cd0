/*
 * Models one challenge payload that Gson builds from JSON and that Android can carry in a Parcel.
 * Almost every property is an optional, nullable section; only trackId and type are required. The
 * hand-written equals and hashCode walk every constructor property in the same order, so equal
 * instances hash alike. writeToParcel flattens the object into a fixed sequence of ints, strings
 * and nested parcels, and Creator.createFromParcel must read that exact sequence back in the same
 * order. Any property that is added, removed or reordered therefore has to change both methods
 * together.
 */
package com.quanerex.android.remedy.dtos

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.google.gson.JsonObject as i
import com.google.gson.JsonParser
import com.quanerex.android.commons.serialization.annotations.Model
import com.quanerex.android.remedy.dtos.responses.TycResponse

@Model
data class Challenge(
    val id: String?,
    val trackId: String,
    val barTitle: String?,
    @SerializedName("hide_close_action") val hideCloseAction: Boolean?,
    @SerializedName("nav_bar") val navbar: Navbar?,
    val type: String,
    @SerializedName("tyc") val reviewAndConfirm: ReviewAndConfirm?,
    val manualInputList: List<Input>?,
    val option: Option?,
    val list: Option?,
    val action: Action?,
    val actions: List<Action>?,
    @SerializedName("footer_text") val footerText: FooterText?,
    val blocker: ChallengeError?,
    val optionRanked: OptionRanked?,
    val multipleOptions: MultipleOption?,
    val reviewData: ReviewData?,
    @SerializedName("input_form") val inputForm: List<Input>?,
    val reviewInfo: ReviewInfo?,
    val multiList: MultiList?,
    val header: ChallengeHeader?,
    val footer: ChallengeFooter?,
    @JvmField val unifiedOnboarding: i?,
    @SerializedName("terms_and_conditions_v2") val tycResponse: TycResponse?,
    @SerializedName("upload_file") val uploadFileResponse: UploadFile?,
    @SerializedName("input_list_form") val inputListForm: InputListForm?,
    @SerializedName("blank_modal_carousel") val blankModalCarousel: ArrayList<BlankModal>?,
    @SerializedName("blank_modal") val blankModal: BlankModal?,
    @SerializedName("group_list") val groupList: GroupList?,
    @SerializedName("card_list") val cardList: ArrayList<CardItem>?
) : Parcelable {
    /**
     * Reports no special contents, such as file descriptors, in the parcelled form.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Challenge> = Creator()
    }

    /**
     * Uses the usual 31-multiplier hash over every property, with 0 for null. For example, a null
     * id gives 0, then trackId "a" gives 31*0+97 = 97, then a null barTitle gives 31*97+0 = 3007.
     * Int overflow wraps silently. Lists and nested objects contribute their own hashCode, so the
     * result depends on element order.
     */
    override fun hashCode(): Int {
        var result = id?.hashCode() ?: 0
        result = 31 * result + trackId.hashCode()
        result = 31 * result + (barTitle?.hashCode() ?: 0)
        result = 31 * result + (hideCloseAction?.hashCode() ?: 0)
        result = 31 * result + (navbar?.hashCode() ?: 0)
        result = 31 * result + type.hashCode()
        result = 31 * result + (reviewAndConfirm?.hashCode() ?: 0)
        result = 31 * result + (manualInputList?.hashCode() ?: 0)
        result = 31 * result + (option?.hashCode() ?: 0)
        result = 31 * result + (list?.hashCode() ?: 0)
        result = 31 * result + (action?.hashCode() ?: 0)
        result = 31 * result + (actions?.hashCode() ?: 0)
        result = 31 * result + (footerText?.hashCode() ?: 0)
        result = 31 * result + (blocker?.hashCode() ?: 0)
        result = 31 * result + (optionRanked?.hashCode() ?: 0)
        result = 31 * result + (multipleOptions?.hashCode() ?: 0)
        result = 31 * result + (reviewData?.hashCode() ?: 0)
        result = 31 * result + (inputForm?.hashCode() ?: 0)
        result = 31 * result + (reviewInfo?.hashCode() ?: 0)
        result = 31 * result + (multiList?.hashCode() ?: 0)
        result = 31 * result + (header?.hashCode() ?: 0)
        result = 31 * result + (footer?.hashCode() ?: 0)
        result = 31 * result + (unifiedOnboarding?.hashCode() ?: 0)
        result = 31 * result + (tycResponse?.hashCode() ?: 0)
        result = 31 * result + (uploadFileResponse?.hashCode() ?: 0)
        result = 31 * result + (inputListForm?.hashCode() ?: 0)
        result = 31 * result + (blankModalCarousel?.hashCode() ?: 0)
        result = 31 * result + (blankModal?.hashCode() ?: 0)
        result = 31 * result + (groupList?.hashCode() ?: 0)
        result = 31 * result + (cardList?.hashCode() ?: 0)
        return result
    }

    /**
     * Prints every property through its own toString, so nested sections and list elements appear
     * inline, and the JSON object appears as its JSON text.
     */
    override fun toString(): String {
        return "Challenge(id=$id, trackId=$trackId, barTitle=$barTitle, hideCloseAction=$hideCloseAction, " +
            "navbar=$navbar, type=$type, reviewAndConfirm=$reviewAndConfirm, manualInputList=$manualInputList, " +
            "option=$option, list=$list, action=$action, actions=$actions, footerText=$footerText, " +
            "blocker=$blocker, optionRanked=$optionRanked, multipleOptions=$multipleOptions, " +
            "reviewData=$reviewData, inputForm=$inputForm, reviewInfo=$reviewInfo, multiList=$multiList, " +
            "header=$header, footer=$footer, unifiedOnboarding=$unifiedOnboarding, " +
            "tycResponse=$tycResponse, uploadFileResponse=$uploadFileResponse, " +
            "inputListForm=$inputListForm, blankModalCarousel=$blankModalCarousel," +
            " blankModal=$blankModal, groupList=$groupList, cardList=$cardList)"
    }

    /**
     * Checks identity first, then type. The data class is final, so only a Challenge passes the
     * type check. It then compares property by property with null-safe == and returns false at the
     * first mismatch. It covers the same properties as hashCode, so equal objects always hash
     * alike.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Challenge) return false

        if (id != other.id) return false
        if (trackId != other.trackId) return false
        if (barTitle != other.barTitle) return false
        if (hideCloseAction != other.hideCloseAction) return false
        if (navbar != other.navbar) return false
        if (type != other.type) return false
        if (reviewAndConfirm != other.reviewAndConfirm) return false
        if (manualInputList != other.manualInputList) return false
        if (option != other.option) return false
        if (list != other.list) return false
        if (action != other.action) return false
        if (actions != other.actions) return false
        if (footerText != other.footerText) return false
        if (blocker != other.blocker) return false
        if (optionRanked != other.optionRanked) return false
        if (multipleOptions != other.multipleOptions) return false
        if (reviewData != other.reviewData) return false
        if (inputForm != other.inputForm) return false
        if (reviewInfo != other.reviewInfo) return false
        if (multiList != other.multiList) return false
        if (header != other.header) return false
        if (footer != other.footer) return false
        if (unifiedOnboarding != other.unifiedOnboarding) return false
        if (tycResponse != other.tycResponse) return false
        if (uploadFileResponse != other.uploadFileResponse) return false
        if (inputListForm != other.inputListForm) return false
        if (blankModalCarousel != other.blankModalCarousel) return false
        if (blankModal != other.blankModal) return false
        if (groupList != other.groupList) return false
        if (cardList != other.cardList) return false

        return true
    }

    // Each nullable value is preceded by a presence flag: 0 when null, 1 when present.
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {

        // writeString records null by itself, so id and barTitle need no presence flag; trackId
        // and type are non-null.
        writeString(id)
        writeString(trackId)
        writeString(barTitle)
        // When present, this takes two ints: flag 1, then 1 for true or 0 for false. So true
        // writes 1,1, false writes 1,0, and null writes only 0.
        if (hideCloseAction == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(if (hideCloseAction) 1 else 0)
        }
        if (navbar == null) {
            writeInt(0)
        } else {
            writeInt(1)
            // Nested sections write their fields straight into dest without a class name. The
            // reader must therefore call the matching type's CREATOR, here Navbar, at the same
            // position.
            navbar.writeToParcel(dest, flags)
        }
        writeString(type)
        if (reviewAndConfirm == null) {
            writeInt(0)
        } else {
            writeInt(1)
            reviewAndConfirm.writeToParcel(dest, flags)
        }
        // Lists are written as flag, element count, then elements. Input elements go through
        // writeParcelable, which prefixes each with its class name. For example, two inputs write
        // 1, 2, then two named parcelables. An empty list writes 1, 0 and reads back as an empty
        // list, distinct from null.
        if (manualInputList == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(manualInputList?.size ?: 0)
            for (input in manualInputList!!) {
                writeParcelable(input, flags)
            }
        }
        if (option == null) {
            writeInt(0)
        } else {
            writeInt(1)
            option.writeToParcel(dest, flags)
        }
        if (list == null) {
            writeInt(0)
        } else {
            writeInt(1)
            list.writeToParcel(dest, flags)
        }
        // This has no presence flag of its own: writeParcelable records a null marker for null,
        // and the matching readParcelable returns null for it.
        writeParcelable(action, flags)
        if (actions == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(actions?.size ?: 0)
            for (action in actions!!) {
                writeParcelable(action, flags)
            }
        }
        if (footerText == null) {
            writeInt(0)
        } else {
            writeInt(1)
            footerText.writeToParcel(dest, flags)
        }
        if (blocker == null) {
            writeInt(0)
        } else {
            writeInt(1)
            blocker.writeToParcel(dest, flags)
        }
        if (optionRanked == null) {
            writeInt(0)
        } else {
            writeInt(1)
            optionRanked.writeToParcel(dest, flags)
        }
        if (multipleOptions == null) {
            writeInt(0)
        } else {
            writeInt(1)
            multipleOptions.writeToParcel(dest, flags)
        }
        if (reviewData == null) {
            writeInt(0)
        } else {
            writeInt(1)
            reviewData.writeToParcel(dest, flags)
        }
        if (inputForm == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(inputForm?.size ?: 0)
            for (input in inputForm!!) {
                writeParcelable(input, flags)
            }
        }
        if (reviewInfo == null) {
            writeInt(0)
        } else {
            writeInt(1)
            reviewInfo.writeToParcel(dest, flags)
        }
        if (multiList == null) {
            writeInt(0)
        } else {
            writeInt(1)
            multiList.writeToParcel(dest, flags)
        }
        if (header == null) {
            writeInt(0)
        } else {
            writeInt(1)
            header.writeToParcel(dest, flags)
        }
        if (footer == null) {
            writeInt(0)
        } else {
            writeInt(1)
            footer.writeToParcel(dest, flags)
        }
        // The object is stored as its JSON text; writeString keeps null distinct, so null
        // round-trips through readString without a separate flag.
        writeString(unifiedOnboarding?.toString())
        if (tycResponse == null) {
            writeInt(0)
        } else {
            writeInt(1)
            tycResponse.writeToParcel(dest, flags)
        }
        if (uploadFileResponse == null) {
            writeInt(0)
        } else {
            writeInt(1)
            uploadFileResponse.writeToParcel(dest, flags)
        }
        if (inputListForm == null) {
            writeInt(0)
        } else {
            writeInt(1)
            inputListForm.writeToParcel(dest, flags)
        }
        // Unlike the Input and Action lists, BlankModal items are written with writeToParcel
        // directly, with no class name. The reader must rebuild each one through
        // BlankModal.CREATOR.
        if (blankModalCarousel == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(blankModalCarousel.size)
            for (input in blankModalCarousel) {
                input.writeToParcel(dest, flags)
            }
        }
        if (blankModal == null) {
            writeInt(0)
        } else {
            writeInt(1)
            blankModal.writeToParcel(dest, flags)
        }
        if (groupList == null) {
            writeInt(0)
        } else {
            writeInt(1)
            groupList.writeToParcel(dest, flags)
        }
        // Uses the same flag, count, raw-items layout. For example, three cards write 1, 3, then
        // each card's fields back to back.
        if (cardList == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(cardList.size)
            for (input in cardList) {
                input.writeToParcel(dest, flags)
            }
        }
    }

    /**
     * Rebuilds a Challenge by consuming values in exactly the order writeToParcel produced them.
     * Each readInt() == 0 check consumes the presence flag before deciding whether the section
     * follows.
     */
    class Creator : Parcelable.Creator<Challenge> {
        /**
         * The suppression covers the casts at the end. There, lists built as ArrayList<Input?> and
         * ArrayList<Action?> are passed as lists of non-null items, because readParcelable's
         * result type is nullable.
         */
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): Challenge {
            val id = parcel.readString()
            // !! throws NullPointerException if a null string sits here. writeToParcel cannot put
            // one here, since trackId and type are non-null.
            val trackId = parcel.readString()!!
            val barTitle = parcel.readString()
            // Reads the flag first and, only when it is nonzero, a second int. Any nonzero second
            // value counts as true.
            val hideCloseAction = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            // Each nested CREATOR must consume exactly what that type's writeToParcel wrote, or
            // every later field is read from the wrong offset.
            val navbar = if (parcel.readInt() == 0) null else Navbar.CREATOR.createFromParcel(parcel)
            val type = parcel.readString()!!
            val reviewAndConfirm =
                if (parcel.readInt() == 0) null else ReviewAndConfirm.CREATOR.createFromParcel(parcel)
            val manualInputList = if (parcel.readInt() == 0) {
                null
            } else {
                // A negative count from a malformed parcel makes the ArrayList constructor throw
                // IllegalArgumentException. A count of 0 yields an empty list.
                val size = parcel.readInt()
                val items = ArrayList<Input?>(size)
                for (index in 0 until size) {
                    // Passing Challenge's class loader lets readParcelable resolve the app's class
                    // by the name written alongside each element.
                    items.add(parcel.readParcelable<Input>(Challenge::class.java.classLoader))
                }
                items
            }
            val option = if (parcel.readInt() == 0) null else Option.CREATOR.createFromParcel(parcel)
            val list = if (parcel.readInt() == 0) null else Option.CREATOR.createFromParcel(parcel)
            // Matches the flagless writeParcelable(action) call, so null comes back as null.
            val action = parcel.readParcelable<Action>(Challenge::class.java.classLoader)
            val actions = if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                val items = ArrayList<Action?>(size)
                for (index in 0 until size) {
                    items.add(parcel.readParcelable<Action>(Challenge::class.java.classLoader))
                }
                items
            }
            val footerText = if (parcel.readInt() == 0) null else FooterText.CREATOR.createFromParcel(parcel)
            val blocker = if (parcel.readInt() == 0) null else ChallengeError.CREATOR.createFromParcel(parcel)
            val optionRanked = if (parcel.readInt() == 0) null else OptionRanked.CREATOR.createFromParcel(parcel)
            val multipleOptions =
                if (parcel.readInt() == 0) null else MultipleOption.CREATOR.createFromParcel(parcel)
            val reviewData = if (parcel.readInt() == 0) null else ReviewData.CREATOR.createFromParcel(parcel)
            val inputForm = if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                val items = ArrayList<Input?>(size)
                for (index in 0 until size) {
                    items.add(parcel.readParcelable<Input>(Challenge::class.java.classLoader))
                }
                items
            }
            val reviewInfo = if (parcel.readInt() == 0) null else ReviewInfo.CREATOR.createFromParcel(parcel)
            val multiList = if (parcel.readInt() == 0) null else MultiList.CREATOR.createFromParcel(parcel)
            val header = if (parcel.readInt() == 0) null else ChallengeHeader.CREATOR.createFromParcel(parcel)
            val footer = if (parcel.readInt() == 0) null else ChallengeFooter.CREATOR.createFromParcel(parcel)
            // Parsed back from its JSON text; asJsonObject throws if the text is not an object.
            val unifiedOnboarding = parcel.readString()?.let { JsonParser.parseString(it).asJsonObject }
            val tycResponse = if (parcel.readInt() == 0) null else TycResponse.CREATOR.createFromParcel(parcel)
            val uploadFileResponse =
                if (parcel.readInt() == 0) null else UploadFile.CREATOR.createFromParcel(parcel)
            val inputListForm =
                if (parcel.readInt() == 0) null else InputListForm.CREATOR.createFromParcel(parcel)
            // Items are read through BlankModal.CREATOR because they were written without class
            // names. The loop must read exactly size items, or every later field shifts.
            val blankModalCarousel = if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                val items = ArrayList<BlankModal>(size)
                for (index in 0 until size) {
                    items.add(BlankModal.CREATOR.createFromParcel(parcel))
                }
                items
            }
            val blankModal = if (parcel.readInt() == 0) null else BlankModal.CREATOR.createFromParcel(parcel)
            val groupList = if (parcel.readInt() == 0) null else GroupList.CREATOR.createFromParcel(parcel)
            // Mirrors the cardList write: flag, count, then that many CardItem bodies read through
            // CardItem.CREATOR.
            val cardList = if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                val items = ArrayList<CardItem>(size)
                for (index in 0 until size) {
                    items.add(CardItem.CREATOR.createFromParcel(parcel))
                }
                items
            }
            // The argument order must match the constructor's parameter order. Several
            // neighbouring parameters share a type: option and list are both Option?, and
            // manualInputList and inputForm are both List<Input>?. A swap would therefore compile
            // and silently mix them up.
            return Challenge(
                id, trackId, barTitle, hideCloseAction, navbar, type, reviewAndConfirm,
                manualInputList as List<Input>?, option, list, action, actions as List<Action>?, footerText,
                blocker, optionRanked, multipleOptions, reviewData, inputForm as List<Input>?, reviewInfo,
                multiList, header, footer, unifiedOnboarding, tycResponse, uploadFileResponse, inputListForm,
                blankModalCarousel, blankModal, groupList, cardList
            )
        }

        /**
         * Required by Parcelable.Creator to allocate typed arrays. Entries start as null.
         */
        override fun newArray(size: Int): Array<Challenge?> {
            return arrayOfNulls(size)
        }
    }

}
