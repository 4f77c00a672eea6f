package usecases

import usertype.UserType

/** The kind of user signed in, when known (the older home's view model). */
interface GetUserTypeUseCase {
    suspend operator fun invoke(): UserType?
}
