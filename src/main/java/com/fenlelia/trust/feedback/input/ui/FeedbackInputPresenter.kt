/*
 * Runs the feedback questionnaire screen: loadQuestions fetches the questionnaire through the
 * feedback cache, adjusts the fetched answers, merges user and fetched answers into the local
 * store and builds the step list, with an optional rating gate last. The view only ever shows the
 * unlocked prefix of that list, which grows as the store's answered count grows. advanceFrom moves
 * to the next unlocked step or, after the last one, calls submitAnswers. submitAnswers flags the
 * stored answers as sent and posts them through submitWithCallbacks, whose handlers clear
 * sendRequestId. questionsList is set only by a successful load, so every call that reads it must
 * come after that.
 */
package com.fenlelia.trust.feedback.input.ui

import android.view.View
import callback.ChangeHighlight
import input.TrustFeedbackInputObjectLocator
import mapper.AnswerMapper
import model.Answer
import model.ChoiceAnswer
import model.ContactDelegate
import feedback.questions.Questionnaire as QuestionItem
import model.RatingMode
import feedback.questions.Question as Step
import model.TextAnswer
import network.AbortException
import feedback.client.OpenFeedbackFetcher
import state.AutoSubmitAction
import state.ContactDelegateImpl
import state.ContactOrigin
import state.ErrorState
import state.FeedbackInputViewState
import app.feedback.question.FilterState
import state.KeywordDetailTarget
import state.LegalDocument
import state.Loading
import state.PlateFormData
import app.feedback.question.QuestionOperation
import state.RatingGate
import state.Ready
import state.RetryFeedbackLoad
import state.StepAnswerHandler
import state.StepStateMapper
import state.ThankYou
import state.UserAnswer
import submission.FeedbackCallback
import submission.FeedbackUnavailableException
import tracking.TrackingEvent
import app.trust.TrustFeedbackConfig
import java.util.UUID
import kotlin.math.roundToInt

/**
 * config supplies the logger and tracker, while inputConfig supplies the feedback cache, the local
 * store, the answer mapper and display flags.
 */
class FeedbackInputPresenter(
    val view: FeedbackInputView,
    val viewState: FeedbackInputViewState,
    val userToken: String,
    val userAnswers: List<UserAnswer>,
    val config: TrustFeedbackConfig,
    val inputConfig: TrustFeedbackConfig,
) {
    /**
     * Assigned only in the success callback of loadQuestions, so reading questionWithoutAnswer
     * before then throws UninitializedPropertyAccessException.
     */
    lateinit var questionsList: QuestionItem

    /**
     * Holds one state per question step, plus a RatingGate at the end when rating is configured;
     * it is replaced only when a load yields a non-empty list.
     */
    var questions: List<FilterState> = emptyList()

    /** Id of the current load request, if any. */
    var loadRequestId: String? = null

    /** Id of the current send request, if any. */
    var sendRequestId: String? = null

    var isFirstLoad = true

    /**
     * Built on first use, during a successful load, from inputConfig.
     */
    val answerMapper: AnswerMapper by lazy { AnswerMapper(inputConfig) }

    enum class InputScreenState { INPUT, THANK_YOU, LOADER, ERROR }

    /**
     * Copies the answers, links each copy to the self link of its step and marks it as hydrated.
     * Answers whose step is not in the list are dropped.
     */
    fun resolveAnswers(answers: List<Answer>, steps: List<Step>?): MutableList<Answer> {
        // Steps are matched by id against answer.key, so a null step list drops every answer; for
        // example, keys a and b with only step a return a single answer.
        return answers
            .map { answer ->
                answer.duplicate().apply {
                    step = steps?.firstOrNull { it.id == answer.key }?.link("self")?.href(null)
                    isHydrated = true
                }
            }
            .filter { it.step != null }
            .toMutableList()
    }

    /**
     * Unlocks one step past the answered count, capped by countSteps; with 5 steps and 2 answers
     * this gives subList(0, 3).
     */
    val questionWithoutAnswer: List<FilterState>
        get() = questions.subList(0, minOf(countSteps(questionsList), inputConfig.localDataStore().countAnswered() + 1))

    /**
     * Counts the question steps plus one rating step when a rating config exists and the mode
     * allows it.
     */
    fun countSteps(questionItem: QuestionItem): Int {
        val steps = questionItem.steps.orEmpty()

        fun shouldShowRatingStep() =
            when (questionItem.ratingMode) {
                RatingMode.DISABLED -> false
                RatingMode.ENABLED_MANDATORY ->
                    true
                RatingMode.ENABLED_OPTIONAL ->
                    true
                RatingMode.CONDITIONAL_ANY_RATE_BELOW_THRESHOLD ->
                    true
                // The rating step counts only once every question is answered and the lowest
                // stored score reaches the threshold; with 4 steps all answered, a threshold of 3
                // and a lowest score of 3, the count is 5.
                RatingMode.CONDITIONAL_ALL_RATES_ARE_AT_LEAST_THRESHOLD -> {
                    val threshold = questionItem.ratingConfig?.threshold
                    inputConfig.localDataStore().countAnswered() == steps.size &&
                        threshold != null &&
                        inputConfig.localDataStore().lowestScore() >= threshold
                }
                null -> false
            }

        return steps.size + if (questionItem.ratingConfig != null && shouldShowRatingStep()) 1 else 0
    }

    fun loadQuestions() {
        // The loader stays up until one of the two callbacks below replaces it.
        view.setScreenState(InputScreenState.LOADER)
        viewState.state = Loading

        // The returned request id is kept so the failure log can include it; both callbacks reset
        // it to null.
        loadRequestId = inputConfig.feedbackCache().request(userToken, {
            config.loggerLazy.value.log(
                message = "Failed to load questions",
                params = mapOf(
                    "requestId" to loadRequestId,
                    "userToken" to userToken,
                ),
                throwable = it,
            )
            loadRequestId = null
            // An abort is logged, but it sets no error state and shows no error.
            if (it !is AbortException) {
                viewState.state = ErrorState(it, QuestionOperation.LOAD_QUESTIONS)
                view.showError(it)
            }
        }) { fetchedList ->
            viewState.state = Ready
            loadRequestId = null
            val status = fetchedList.status
            // A missing or closed status skips all of the setup below and shows
            // FeedbackUnavailableException.
            if (status != null && status.isOpen) {
                val mapper = answerMapper
                // Rescale ratings stored with another scale and clear the options of skipped choices
                val answers = fetchedList.answers?.map { answer ->
                    when (answer) {
                        is ContactDelegate -> {
                            val ratingInputConfig = mapper.ratingMapper.inputConfig
                            val originalScore = answer.originalScore
                            // Without configured rating buttons the scale has 4 steps
                            if ((ratingInputConfig.ratingButtons?.size ?: 4) != answer.scale && originalScore != null) {
                                val newMaxScale = ratingInputConfig.ratingButtons?.size ?: 4
                                answer.copy().apply {
                                    key = answer.key
                                    score = (originalScore * newMaxScale).roundToInt()
                                    scale = newMaxScale
                                }
                            } else {
                                answer
                            }
                        }
                        is ChoiceAnswer ->
                            if (answer.isSkipped == true) {
                                answer.copy().apply { selectedOptions = emptyList() }
                            } else {
                                answer
                            }
                        is TextAnswer -> answer
                    }
                }

                // The adjusted answers replace the fetched ones, and this copy becomes
                // questionsList.
                val questionsItem = fetchedList.copy(answers = answers)
                questionsList = questionsItem

                val store = inputConfig.localDataStore()

                // Clean answers if they were from another itemId
                val newItemId = "${questionsItem.itemId}-${questionsItem.itemType}"
                val preferences = store.preferences
                // The stored id joins itemId and itemType with a dash; when it differs, the stored
                // answers and id are removed before merging, and the new id is then always
                // written.
                if (newItemId != preferences.getString("itemId", null)) {
                    preferences.edit().remove("answers").remove("itemId").apply()
                }
                preferences.edit().putString("itemId", newItemId).apply()

                // Merge the user's answers and the ones received with the questions into the store
                val userAnswersResolved = resolveAnswers(userAnswers.map { it.toAnswer(inputConfig) }, questionsItem.steps)

                // User answers are merged first, with mustBeConsideredNetworkAnswer set to true;
                // the answers that came with the questions follow with false.
                store.mergeAnswers(userAnswersResolved, mustBeConsideredNetworkAnswer = true)
                userAnswersResolved.clear()

                questionsItem.answers?.let {
                    val answersFromQuestionLoaded = resolveAnswers(it, questionsItem.steps)

                    store.mergeAnswers(answersFromQuestionLoaded, mustBeConsideredNetworkAnswer = false)
                }

                // Each step is mapped through a StepStateMapper built for this questionnaire, and
                // a null step list yields an empty list.
                val observedQuestions = questionsItem.steps
                    ?.asSequence()
                    ?.map(StepStateMapper(questionsItem))
                    ?.toList()
                    .orEmpty()

                val ratingConfig = questionsItem.ratingConfig
                val allQuestions =
                    if (questionsItem.ratingMode != RatingMode.DISABLED && ratingConfig != null) {
                        // The gate's index equals the question count, which places it last; it is
                        // mandatory only for ENABLED_MANDATORY, and each threshold slot is filled
                        // only for its matching conditional mode, otherwise null.
                        observedQuestions + RatingGate(
                            observedQuestions.size,
                            ratingConfig.title,
                            ratingConfig.subtitle,
                            questionsItem.ratingMode == RatingMode.ENABLED_MANDATORY,
                            ratingConfig.threshold.takeIf { questionsItem.ratingMode == RatingMode.CONDITIONAL_ANY_RATE_BELOW_THRESHOLD },
                            ratingConfig.threshold.takeIf { questionsItem.ratingMode == RatingMode.CONDITIONAL_ALL_RATES_ARE_AT_LEAST_THRESHOLD },
                        )
                    } else {
                        observedQuestions
                    }

                if (allQuestions.isNotEmpty()) {
                    questions = allQuestions
                    // Resume from the first unanswered question unless a step was already restored.
                    val answeredCount = store.countAnswered()
                    // A step of 0 counts as not restored; with 7 answers and 5 steps, the start
                    // step is 4.
                    if (viewState.step == 0) {
                        viewState.step = minOf(answeredCount, allQuestions.size - 1)
                    }

                    // Throws IllegalStateException before any view work when the locator has no
                    // instance.
                    checkNotNull(TrustFeedbackInputObjectLocator.instance) {
                        "TrustFeedbackInputObjectLocator not initialized"
                    }
                    // Each successful load creates and adds a new indicator, sized to every step
                    // including the gate.
                    val stepIndicatorView = StepIndicatorView(view.requireContext())
                    stepIndicatorView.setNumberOfSteps(allQuestions.size)
                    view.stepIndicator = stepIndicatorView
                    stepIndicatorView.setInteractionListener(StepInteractionListener(view))
                    view.stepIndicatorContainer.addView(view.stepIndicator as View)
                    view.showQuestions(questionWithoutAnswer)
                    view.setScreenState(InputScreenState.INPUT)
                    view.setCurrentStep(viewState.step, smooth = false)

                    // Send the answers straight away if every step already has a user answer,
                    // otherwise auto-submit when the questions ask for it.
                    val totalSteps = countSteps(questionsItem)
                    // Compares the distinct question ids among the user answers with countSteps;
                    // with 3 steps and a rating step that counts, exactly 4 distinct ids trigger
                    // an immediate submit.
                    if (userAnswers.distinctBy { it.questionId }.size == totalSteps) {
                        submitAnswers()
                    } else {
                        if (questionsItem.autoSubmit?.enabled == true) {
                            // Auto-submit posts the answers without switching to the loader or
                            // updating viewState.
                            submitWithCallbacks(AutoSubmitAction, KeywordDetailTarget)
                        }
                    }
                } else {
                    // An empty step list shows an error with no exception.
                    view.showError(null)
                }

                // Show the step indicator only when enabled and there is more than one step
                if (inputConfig.showStepIndicators && allQuestions.size > 1) {
                    view.stepIndicatorContainer.visibility = View.VISIBLE
                }
            } else {
                // The event is tracked before the unavailable error is shown.
                config.tracker.track(TrackingEvent(1))
                view.showError(FeedbackUnavailableException())
            }
        }
    }

    /** Advances the questions flow from the specified position. */
    fun advanceFrom(position: Int) {
        // The list is refreshed first because the answered count may have grown, and the size
        // check below uses the refreshed list; at position 1 with 3 unlocked steps, the view moves
        // to step 2.
        view.showQuestions(questionWithoutAnswer)

        val areMoreQuestionsAvailable = position + 1 < questionWithoutAnswer.size
        if (areMoreQuestionsAvailable) {
            // More questions left, scroll to the next one.
            inputConfig.feedbackCache().request(userToken, {
                it.printStackTrace()
            }) { questionItem ->
                if (questionItem.autoSubmit?.enabled == true) {
                    submitWithCallbacks(AutoSubmitAction, KeywordDetailTarget)
                }
            }
            view.setCurrentStep(position + 1, smooth = true)
        } else {
            // If it was the last question, send the answers.
            submitAnswers()
        }

        // This request runs in both branches, and after the last question it runs after
        // submitAnswers has started.
        inputConfig.feedbackCache().request(
            userToken,
            ContactDelegateImpl,
            StepAnswerHandler(position, this@FeedbackInputPresenter),
        )
    }

    /**
     * The leads and stored answers are read when the call is made, and each post gets a fresh UUID
     * as its request id. The failure handler is passed both directly and inside FeedbackCallback.
     * sendRequestId is set after fetchOpenFeedback returns.
     */
    fun submitWithCallbacks(onSuccess: () -> Unit, onFailure: (Exception) -> Unit) {
        val leads = inputConfig.leadsLazy.value
        val answers = inputConfig.localDataStore().loadAnswers()
        val postAnswersFailureHandler = PostAnswersFailureHandler(
            presenter = this,
            onFailure = onFailure,
        )
        val postAnswersSuccessHandler = PostAnswersSuccessHandler(
            presenter = this,
            onSuccess = onSuccess,
        )
        val requestId = UUID.randomUUID().toString()

        OpenFeedbackFetcher.fetchOpenFeedback(
            userToken = userToken,
            openUrl = leads.openUrl,
            origin = leads.origin,
            rating = leads.rating,
            ratingMode = leads.ratingMode,
            requestId = requestId,
            onFailureCallBack = postAnswersFailureHandler,
            onCompleteCallBack = FeedbackCallback(
                leads = leads,
                answers = answers,
                onFailure = postAnswersFailureHandler,
                onComplete = postAnswersSuccessHandler,
                token = userToken,
                requestId = requestId,
            ),
        )

        sendRequestId = requestId
    }

    /**
     * Sends current answers to the backend.
     */
    fun submitAnswers() {
        // The loader covers the screen while posting, and the error or thank-you callbacks below
        // replace it.
        viewState.state = PlateFormData
        view.setScreenState(InputScreenState.LOADER)

        // Flag the stored answers before posting them
        val store = inputConfig.localDataStore()
        // The isSent flag is stored before posting and is not reset if the post fails.
        store.storeAnswers(store.loadAnswers().copy(isSent = true))

        // An abort does nothing; any other failure requests the questionnaire again with a
        // RetryFeedbackLoad that holds the exception, then shows the error.
        val onFailure: (Exception) -> Unit = { exception ->
            if (exception !is AbortException) {
                // On failure, request the questions again and show the error.
                inputConfig.feedbackCache().request(userToken, ContactOrigin, RetryFeedbackLoad(this, exception))
                viewState.state = ErrorState(exception, QuestionOperation.SEND_ANSWERS)
                view.showError(exception)
            }
        }

        // On success, every answer link for the token is invalidated and the stored answers and
        // item id are removed before the thank-you screen is shown.
        val postAnswers: () -> Unit = {
            inputConfig.feedbackCache().answerLinks.forEach { it.invalidate(userToken) }

            inputConfig.localDataStore().preferences.edit().remove("answers").remove("itemId").apply()
            viewState.state = ThankYou
            view.setScreenState(InputScreenState.THANK_YOU)
        }

        submitWithCallbacks(postAnswers, onFailure)

        // Issued right after the post starts, without waiting for its result.
        inputConfig.feedbackCache().request(userToken, LegalDocument, ChangeHighlight(this, 2))
    }
}
