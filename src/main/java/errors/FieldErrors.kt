package errors

import androidx.annotation.StringRes

/** A login or sign-up error that belongs under the email field. */
class EmailFieldException(@StringRes val errorRes: Int) : Exception()

/** A login or sign-up error that belongs under the password field. */
class PasswordFieldException(@StringRes val errorRes: Int) : Exception()

/** The message to show under the email field, or null when the error is not about it. */
@StringRes
fun Throwable.getEmailErrorResource(): Int? = (this as? EmailFieldException)?.errorRes

/** The message to show under the password field, or null when the error is not about it. */
@StringRes
fun Throwable.getPasswordErrorResource(): Int? = (this as? PasswordFieldException)?.errorRes
