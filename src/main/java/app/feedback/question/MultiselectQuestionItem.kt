/*
 * Describes a multiselect question step with its chips and flattens it into a Parcel by hand.
 * writeToParcel and CREATOR must handle fields in exactly the same order, because a Parcel carries
 * no field names; the chips follow as a count and then each chip written inline.
 */
package app.feedback.question

import android.os.Parcel
import android.os.Parcelable

data class MultiselectQuestionItem(
    override val index: Int,
    val questionLink: String,
    val questionText: String?,
    val hintText: String?,
    val skippable: Boolean?,
    val feedbackKey: String?,
    val chips: List<MultiselectChip>
) : FilterState(index), Parcelable {

    class MultiselectChip(
        val id: String,
        val label: String,
        val isSelected: Boolean
    ) : Parcelable {

        /**
         * Returns a new chip because isSelected cannot change on an existing one.
         */
        fun withSelected(isSelected: Boolean) = MultiselectChip(id, label, isSelected)

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(id)
            dest.writeString(label)
            dest.writeInt(if (isSelected) 1 else 0)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<MultiselectChip> =
                object : Parcelable.Creator<MultiselectChip> {
                    // Kotlin evaluates arguments left to right, so the reads follow the write
                    // order; id and label were written non-null, hence the !!.
                    override fun createFromParcel(source: Parcel) = MultiselectChip(
                        source.readString()!!, source.readString()!!, source.readInt() != 0
                    )

                    override fun newArray(size: Int): Array<MultiselectChip?> = arrayOfNulls(size)
                }
        }

        /**
         * Chips are equal, and hash, by id alone, so a chip and its withSelected copy compare
         * equal, and the question's data-class equality ignores chip labels and selection.
         */
        override fun equals(other: Any?): Boolean {
            return when {
                this === other -> true
                other?.javaClass != javaClass -> false
                else -> id == (other as MultiselectChip).id
            }
        }

        override fun hashCode() = id.hashCode()

        override fun toString() =
            "MultiselectChip(id=$id, label=$label, isSelected=$isSelected)"
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(index)
        dest.writeString(questionLink)
        dest.writeString(questionText)
        dest.writeString(hintText)
        // A nullable Boolean is written as a presence flag then the value: null gives 0, true
        // gives 1 then 1, false gives 1 then 0.
        if (skippable == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (skippable) 1 else 0)
        }
        dest.writeString(feedbackKey)
        dest.writeInt(chips.size)
        chips.forEach { it.writeToParcel(dest, flags) }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MultiselectQuestionItem> =
            object : Parcelable.Creator<MultiselectQuestionItem> {
                // The skippable value is read only when the presence int is non-zero, and
                // MutableList reads exactly the written number of chips in order.
                override fun createFromParcel(source: Parcel) = MultiselectQuestionItem(
                    source.readInt(), source.readString()!!, source.readString(),
                    source.readString(), if (source.readInt() == 0) null else source.readInt() != 0,
                    source.readString(), MutableList(source.readInt()) {
                        MultiselectChip.CREATOR.createFromParcel(source)
                    }
                )

                override fun newArray(size: Int): Array<MultiselectQuestionItem?> = arrayOfNulls(size)
            }
    }
}
