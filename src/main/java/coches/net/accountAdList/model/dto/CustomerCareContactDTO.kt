package coches.net.accountAdList.model.dto

/** Asks customer care to call the user back. */
data class CustomerCareContactDTO(val idUser: Int, val pass: String)
