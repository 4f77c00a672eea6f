/*
 * Steps of a password change: idle, loading, then updated.
 */
package app.account.password2

enum class PasswordStatus { IDLE, LOADING, UPDATED }
