package app.account.usecase

/** Makes a new account through its repository. */
class RegisterUseCase(val repository: RegisterRepository)
