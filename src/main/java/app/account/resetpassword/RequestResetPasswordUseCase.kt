package app.account.resetpassword

/** Sets a new password through its repository. */
class RequestResetPasswordUseCase(val repository: PasswordRepository)
