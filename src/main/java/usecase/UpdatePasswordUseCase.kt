package usecase

/** Changes the signed-in user's password; the update-password screen holds it. */
class UpdatePasswordUseCase
