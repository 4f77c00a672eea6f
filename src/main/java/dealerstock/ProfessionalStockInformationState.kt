package dealerstock

import dealer.DealerLocation

/** The head of a dealer's page: where it is, how to reach it, and the contact actions it offers. */
sealed class ProfessionalStockInformationState {
    object Initial : ProfessionalStockInformationState()
    object Error : ProfessionalStockInformationState()

    data class Content(
        val province: String?,
        val name: String,
        val address: String,
        val location: DealerLocation?,
        val phone: String,
        val actions: List<Action>,
    ) : ProfessionalStockInformationState()

    sealed class Action {
        data class Call(val dealerId: String) : Action()
        data class Email(val dealerId: String) : Action()
        data class Website(val dealerId: String) : Action()
        data class Map(val dealerId: String) : Action()
    }
}

interface ProfessionalStockInformationView {
    fun render(state: ProfessionalStockInformationState)
}
