package model

/** No user is signed in. */
object NoLoggedUserError
