/*
 * Base fragment that reads its typed step item from arguments under argumentKey, throwing if no
 * arguments or no item were set.
 */
package app.feedback.question

import android.os.Parcelable

open class QuestionFragment<T : FilterState>(
    contentLayoutId: Int
) : BaseFragment(contentLayoutId) {

    companion object {
        @JvmField
        val argumentKey = "${QuestionFragment::class.java.simpleName}_item_step_argument"
    }

    @Suppress("UNCHECKED_CAST")
    val itemArgument: T
        get() = checkNotNull(requireArguments().getParcelable<Parcelable>(argumentKey)) as T
}
