package ad.detail

import kotlinx.coroutines.CoroutineScope

internal fun galleryAdCoroutine(state: M.D_2, currentPage: Int): suspend CoroutineScope.() -> Unit = {
    val adIndex = currentPage / 3
    M.D_2.j(state, adIndex)
}
