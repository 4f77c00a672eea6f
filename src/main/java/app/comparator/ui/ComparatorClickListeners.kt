package app.comparator.ui

import android.view.View
import terms.TermsItem

/** A tap on the terms link of a financing offer. */
class LinkClickListener(private val onOpenTerms: (TermsItem) -> Unit, private val item: TermsItem) : View.OnClickListener {
    override fun onClick(view: View?) = onOpenTerms(item)
}

/** A tap on a cell: shows its whole text. */
class CommentClickListener(private val text: String, private val onOpenComments: (String) -> Unit) : View.OnClickListener {
    override fun onClick(view: View?) = onOpenComments(text)
}
