/*
 * Wraps a single UserDataSource so it can be held and passed on as one dependency.
 */
package contact

import app.tracking.UserDataSource

class AnonymousUserHolder(val anonymousUserAttributesRepository: UserDataSource)
