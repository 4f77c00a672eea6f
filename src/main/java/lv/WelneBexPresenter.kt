package lv

import io.reactivex.rxjava3.core.Completable

/** Activates the purchases still pending (the older main presenter). */
interface WelneBexPresenter {
    fun execute(): Completable
}
