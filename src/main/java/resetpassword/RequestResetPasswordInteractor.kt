package resetpassword

/** Asks for a new password with the reset token; the reset screen holds it. */
class RequestResetPasswordInteractor
