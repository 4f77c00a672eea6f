package credentialsrequest

/** The credentials to keep in the device's password manager. */
class CredentialRequest {
    var id: String? = null
    var password: String? = null
    var name: String? = null
}
