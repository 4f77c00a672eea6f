package app.feedback.question

import android.os.Parcelable

/** One page of the feedback input, at [index] among the steps. */
abstract class FilterState(open val index: Int) : Parcelable
