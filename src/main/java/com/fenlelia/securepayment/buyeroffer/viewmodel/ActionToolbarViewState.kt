package com.fenlelia.securepayment.buyeroffer.viewmodel

/** The toolbar of the reservation's legal step; it starts with its default actions. */
sealed class ActionToolbarViewState {
    object Default : ActionToolbarViewState()
}
