package com.fenlelia.trust.feedback.output.shared.ui

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton
import app.feedback.viewmodel.ParticipantViewModel
import app.feedback.viewmodel.ReportClickListener

/** The button that reports a review (or its reply): it hands the participant's id and name on. */
class ReportButtonView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatButton(context, attrs) {

    var viewModel: ParticipantViewModel? = null
    var onReportClick: ((Int, String?) -> Unit)? = null

    init {
        setOnClickListener(ReportClickListener(this, 0))
    }
}
