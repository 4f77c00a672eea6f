/*
 * Steps of a sign-up: idle, loading, then completed.
 */
package app.account.register

enum class RegisterStatus { Idle, Loading, Completed }
