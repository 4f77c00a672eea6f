package com.fenlelia.trust.feedback.output.shared.ui

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton
import app.feedback.viewmodel.ParticipantViewModel

/** The button that reports a review (or its reply): it hands the participant's id and name on. */
class ReportButtonView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatButton(context, attrs) {

    var viewModel: ParticipantViewModel? = null
    var onReportClick: ((Int, String?) -> Unit)? = null

    init {
        // Nothing is reported while the participant's id is unknown.
        setOnClickListener {
            viewModel?.getParticipantId()?.let { id -> onReportClick?.invoke(id, viewModel?.getParticipantName()) }
        }
    }
}
