package app.account.register

/** The sign-up field that has the focus. */
enum class FocusedField { NONE, NAME, EMAIL, PASSWORD }
