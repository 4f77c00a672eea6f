package appraisal

import androidx.fragment.app.Fragment

/** The screen of one appraisal, named by its "appraisalId" argument. */
class AppraisalFragment : Fragment() {

    fun getAppraisalId(): String? = arguments?.getString("appraisalId")
}
