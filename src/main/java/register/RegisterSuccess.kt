package register

import user.UserProfile

/** A new account, with the profile it was made with. */
data class RegisterSuccess(val user: UserProfile)
