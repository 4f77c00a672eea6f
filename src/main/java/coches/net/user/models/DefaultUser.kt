package coches.net.user.models

/** The user when nobody is signed in. */
class DefaultUser
