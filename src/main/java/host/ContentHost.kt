package host

import detailui.DetailUiHandler

/** A screen whose content is replaced section by section. */
interface ContentHost {
    fun update(content: DetailUiHandler)
}
