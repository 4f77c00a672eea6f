package registration

/** Registers a new account; the sign-up screen holds it. */
class RegisterInteractor
