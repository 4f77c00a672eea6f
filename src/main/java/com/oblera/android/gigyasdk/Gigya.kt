package com.oblera.android.gigyasdk

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

/**
 * The interface definition of the Gigya library
 */
interface Gigya {

    /**
     * Perform the Gigya login, using the [email] and [password] provided.
     *
     * @return [Single] object holding the result.
     */
    fun login(
        email: String,
        password: String
    ): Single<GigyaSession>

    /**
     * Perform the Gigya Google login, using the [providerSessions] provided.
     *
     * @param providerSessions holds the Google Token.
     * @param consents Whether the Accounts call should include the consents map.
     * @param accountPassword Plain text password to set for the account
     * @param lang the language to use for the flow
     *
     * @return [Single] object holding the result.
     */
    fun loginGoogleSignIn(
        providerSessions: String,
        consents: Boolean = false,
        accountPassword: String? = null,
        lang: String? = null
    ): Single<GigyaSession>

    /**
     * This method should be called as the result of an OAuth flow that resulted in a new regToken being
     * returned on the url, this method will allow you to finish the login flow using such token if one is provided.
     */
    fun registerGoogleSignIn(
        accountInfo: String,
        regToken: String,
        lang: String? = null,
        consents: List<Consent>? = null,
    ): Single<GigyaSession>

    /**
     * This method enables linking two Gigya accounts: loginID can be the user's email/uid of the Social account and
     * the regToken is the received token when trying to login the user using Social Login.
     *
     * @return [Single] object holding the result.
     */
    fun linkAccounts(
        regToken: String,
        loginID: String,
        password: String
    ): Single<GigyaSession>

    /**
     * Perform an account registration with Gigya, with email/password.
     *
     * @param email the email of the account.
     * @param password the password of the account.
     * @param profile optional profile fields (can be null).
     * @param data optional account data fields (can be null).
     * @param consents optional user consent fields (can be null).
     * @param lang the language to use for the flow.
     *
     * @return [Single] object holding the result.
     */
    fun register(
        email: String,
        password: String,
        profile: Profile?,
        data: Map<String, Any>?,
        consents: List<Consent>?,
        lang: String? = null,
    ): Single<GigyaSession>

    /**
     * Perform a Gigya Facebook login, using the Facebook Token.
     *
     * @param providerSessions encoded provider sessions to be sent on the login request.
     * @param consents Whether the Accounts call should include the consents map.
     * @param accountPassword Plain text password to set for the account
     * @param lang the language to use for the flow
     *
     * @return [Single] object holding the result.
     */
    fun loginFacebookSignIn(
        providerSessions: String,
        consents: Boolean = false,
        accountPassword: String? = null,
        lang: String? = null
    ): Single<GigyaSession>

    /**
     * This call will cause Gigya's reset password to email to be sent to the specific account's email address with a
     * URL to reset the password.
     *
     * @param email the email of the account.
     * @param lang which language to direct the email to.
     *
     * @return [Completable] object holding the result.
     */
    fun resetPassword(
        email: String,
        lang: String? = null
    ): Completable

    /**
     * After calling the [resetPassword] function and clicking the reset email link, the provided URL dialog will expose
     * the passToken that must be used as a parameter along the new password value to add this to the
     * account and sign in as needed
     *
     * @return [Completable] object holding the result.
     */
    fun confirmResetPassword(
        resetPasswordToken: String,
        newPassword: String,
        lang: String? = null
    ): Completable

    /**
     * Makes an API call and sends a magic link to the final user to the specified email address.
     *
     * @param email The email to which the magic link will be sent
     */
    fun magicLinkEmailSend(email: String): Completable

    /**
     * Makes an API call and returns an [GigyaSession] object which includes all the necessary session info that the site
     * needs to manage.
     *
     * @param vToken The vToken received when the user clicks the link in the email.
     * @param code The code param received when the user clicks the link in the email.
     */
    fun magicLinkLogin(
        vToken: String,
        code: String
    ): Single<GigyaSession>
}
