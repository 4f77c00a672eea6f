package app.feedback.question

import androidx.fragment.app.Fragment

/** A fragment showing the layout [contentLayoutId]. */
open class BaseFragment(contentLayoutId: Int) : Fragment(contentLayoutId)
