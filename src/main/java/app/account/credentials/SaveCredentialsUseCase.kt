package app.account.credentials

/** Saves the sign-in credentials through the device's password manager client. */
class SaveCredentialsUseCase(val client: CredentialsClient)
