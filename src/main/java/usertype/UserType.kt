package usertype

/** The kind of user the home is shown to. */
enum class UserType { NON_SPECIFIED }
