/*
 * Hosts the feedback questionnaire for a token. It builds its views in code, creates a
 * FeedbackInputPresenter with the token, any earlier answers and the locator's config, and shows
 * each question on a ViewPager2 page the user cannot swipe. The presenter calls back through
 * FeedbackInputView to choose among the pager, loader, error and thanks views, to supply the
 * questions and to move the step. Question pages get the presenter through a DependencyHolder set
 * when each child fragment attaches. The shared FeedbackInputViewState holds the step written here
 * and the state that retry reads to choose what to repeat.
 */
package com.fenlelia.trust.feedback.input.ui

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import app.feedback.question.DependencyHolder
import app.feedback.question.FeedbackInputDependencies
import app.feedback.question.FilterState
import app.feedback.question.MultiselectQuestionItem
import app.feedback.question.QuestionFragment
import app.feedback.question.QuestionOperation
import app.feedback.question.ScaleQuestionFragment
import coches.net.R
import input.TrustFeedbackInputObjectLocator
import state.ErrorState
import state.FeedbackInputViewState
import state.RatingGate
import state.UserAnswer
import submission.FeedbackUnavailableException

/**
 * The feedback of the user with [ARG_TOKEN]: its questions one page each, then the thanks. The
 * answers the user already gave ([ARG_ANSWERS]) count from the start.
 */
class FeedbackInputFragment : Fragment(), FeedbackInputView {

    /**
     * Null until something assigns it; setCurrentStep skips the indicator while it is null.
     */
    override var stepIndicator: StepIndicatorView? = null
    /**
     * Starts hidden, and setScreenState only ever hides it.
     */
    override lateinit var stepIndicatorContainer: FrameLayout
        private set

    private lateinit var pager: ViewPager2
    private lateinit var loader: ProgressBar
    private lateinit var error: LinearLayout
    private lateinit var errorText: TextView
    private lateinit var thanks: TextView
    private lateinit var pages: PagesAdapter
    private lateinit var presenter: FeedbackInputPresenter
    /**
     * The same instance goes to the presenter, so both sides see one step and one state.
     */
    private val viewState = FeedbackInputViewState()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        // 16dp in pixels; at density 2.0 this is 32.
        val padding = (16 * resources.displayMetrics.density).toInt()
        stepIndicatorContainer = FrameLayout(context).apply { visibility = View.GONE }
        // Swiping is off, so pages change only through setCurrentItem in setCurrentStep.
        pager = ViewPager2(context).apply { isUserInputEnabled = false }
        loader = ProgressBar(context)
        errorText = TextView(context).apply { gravity = Gravity.CENTER }
        error = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER
            setPadding(padding, padding, padding, padding)
            addView(errorText)
            addView(Button(context).apply {
                setText(R.string.retry)
                setOnClickListener { retry() }
            })
        }
        thanks = TextView(context).apply {
            gravity = Gravity.CENTER
            textSize = 18f
            setPadding(padding, padding, padding, padding)
            setText(R.string.feedback_thanks)
        }
        // The four views are stacked in one FrameLayout, and setScreenState decides which of them
        // is visible.
        val content = FrameLayout(context).apply {
            addView(pager)
            addView(loader, FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER))
            addView(error, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER))
            addView(thanks, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        }
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(stepIndicatorContainer)
            // Height 0 with weight 1 gives the content all the height below the indicator
            // container.
            addView(content, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Throws IllegalStateException if the locator has no instance. The same config fills two
        // of the presenter's parameters.
        val config = checkNotNull(TrustFeedbackInputObjectLocator.instance) { "TrustFeedbackInputObjectLocator not initialized" }.config
        // A missing token throws IllegalArgumentException.
        val token = requireNotNull(requireArguments().getString(ARG_TOKEN))
        @Suppress("DEPRECATION")
        val answers = requireArguments().getSerializable(ARG_ANSWERS) as? ArrayList<UserAnswer> ?: arrayListOf()
        presenter = FeedbackInputPresenter(this, viewState, token, answers, config, config)
        // Each question page gets the presenter when it is attached, also after the pages are restored.
        childFragmentManager.addFragmentOnAttachListener { _, fragment ->
            val holder = DependencyHolder(FeedbackInputDependencies(childFragmentManager, presenter))
            // Each attach gets a new holder; child fragments of other types get none.
            when (fragment) {
                is ScaleQuestionFragment -> fragment.holder = holder
                is RatingGateFragment -> fragment.holder = holder
                is MultiselectChipsFragment -> fragment.holder = holder
            }
        }
        // The attach listener is registered before the adapter creates or restores pages, and
        // pages is set before loadQuestions so a showQuestions callback finds the adapter
        // initialised.
        pages = PagesAdapter(this)
        pager.adapter = pages
        presenter.loadQuestions()
    }

    private fun retry() {
        val state = viewState.state
        // Only an error from sending the answers repeats submitAnswers; any other state, including
        // a loading error, reloads the questions.
        if (state is ErrorState && state.operation == QuestionOperation.SEND_ANSWERS) presenter.submitAnswers() else presenter.loadQuestions()
    }

    override fun setScreenState(state: FeedbackInputPresenter.InputScreenState) {
        // INVISIBLE rather than GONE keeps the pager laid out and its pages in place while another
        // view shows.
        pager.visibility = if (state == FeedbackInputPresenter.InputScreenState.INPUT) View.VISIBLE else View.INVISIBLE
        loader.visibility = if (state == FeedbackInputPresenter.InputScreenState.LOADER) View.VISIBLE else View.GONE
        error.visibility = if (state == FeedbackInputPresenter.InputScreenState.ERROR) View.VISIBLE else View.GONE
        thanks.visibility = if (state == FeedbackInputPresenter.InputScreenState.THANK_YOU) View.VISIBLE else View.GONE
        if (state != FeedbackInputPresenter.InputScreenState.INPUT) stepIndicatorContainer.visibility = View.GONE
    }

    override fun showError(error: Throwable?) {
        // A null error, or any type other than FeedbackUnavailableException, gets the generic
        // message.
        errorText.setText(if (error is FeedbackUnavailableException) R.string.feedback_unavailable else R.string.feedback_error)
        setScreenState(FeedbackInputPresenter.InputScreenState.ERROR)
    }

    override fun showQuestions(questions: List<FilterState>) {
        pages.submit(questions)
    }

    override fun setCurrentStep(step: Int, smooth: Boolean) {
        // The step is stored before the pager moves, so the shared state already holds it when
        // page callbacks run.
        viewState.step = step
        pager.setCurrentItem(step, smooth)
        stepIndicator?.setCurrentStep(step)
    }

    /** One page per question shown so far. */
    private class PagesAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {
        private var items: List<FilterState> = emptyList()

        fun submit(questions: List<FilterState>) {
            // Copies the list, so later changes to the caller's list do not alter the pages;
            // notifyDataSetChanged then rebinds every page.
            items = questions.toList()
            notifyDataSetChanged()
        }

        override fun getItemCount(): Int = items.size

        override fun createFragment(position: Int): Fragment {
            val item = items[position]
            // A MultiselectQuestionItem gets the chips page and a RatingGate gets the rating page;
            // any other FilterState falls through to the scale page.
            val page = when (item) {
                is MultiselectQuestionItem -> MultiselectChipsFragment()
                is RatingGate -> RatingGateFragment()
                else -> ScaleQuestionFragment()
            }
            // The item goes into the arguments under QuestionFragment.argumentKey, so a page
            // recreated from its saved arguments gets its item back.
            return page.apply { arguments = bundleOf(QuestionFragment.argumentKey to item) }
        }
    }

    companion object {
        const val ARG_TOKEN = "token"
        const val ARG_ANSWERS = "answers"

        /**
         * The answers go into the arguments as a Serializable list, which onViewCreated reads
         * back.
         */
        fun newInstance(token: String, answers: ArrayList<UserAnswer>): FeedbackInputFragment =
            FeedbackInputFragment().apply { arguments = bundleOf(ARG_TOKEN to token, ARG_ANSWERS to answers) }
    }
}
