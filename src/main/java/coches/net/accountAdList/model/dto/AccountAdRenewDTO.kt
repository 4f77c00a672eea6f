package coches.net.accountAdList.model.dto

/** Asks the publisher to renew an ad of the user. */
data class AccountAdRenewDTO(val idUser: Int, val pass: String, val idAd: Int)
