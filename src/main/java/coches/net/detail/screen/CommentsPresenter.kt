package coches.net.detail.screen

import addetail.CommentsView
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import model.AdDetail
import usecase.AdDetailUseCase

class CommentsPresenter(
    private val adId: Int,
    private val view: CommentsView,
    private val adDetailUseCase: AdDetailUseCase,
    private val main: dd0.p_2
) : DefaultLifecycleObserver {

    private val disposables = ed0.b_2()

    /**
     * The id is passed as a string, e.g. 42 becomes "42"; an error reaching the second handler is
     * rethrown rather than rendered.
     */
    override fun onCreate(owner: LifecycleOwner) {
        // Blank or missing comments are shown as having no comments
        val disposable = qd0.q_2(adDetailUseCase.getAdDetail(adId.toString(), false)) { adDetail: AdDetail ->
            val comments = adDetail.comments
            // Null, empty and whitespace-only text such as "  " all map to NoComments; any other
            // text is passed on unchanged.
            if (comments == null || comments.isBlank())
                AdDetailReducer.NoComments
            else
                AdDetailReducer.Comments(comments)
        }
            .i(AdDetailReducer.NoComments)
            .n()
            .s(main)
            .u(AdDetailReducer.Loading)
            .v({ view.render(it) }, { throw it }, id0.a_2.c)
        disposables.b(disposable)
    }

    override fun onStart(owner: LifecycleOwner) {}

    override fun onResume(owner: LifecycleOwner) {}

    override fun onPause(owner: LifecycleOwner) {}

    override fun onStop(owner: LifecycleOwner) {}

    override fun onDestroy(owner: LifecycleOwner) {
        disposables.d()
    }
}
