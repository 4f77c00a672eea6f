package ads.data

import bconf.BconfApiHolder
import bconf.BconfRepository

/**
 * Exposes a Bconf API holder together with its repository as one object.
 */
class AdsFacade(
    val api: BconfApiHolder,
    val repo: BconfRepository
)
