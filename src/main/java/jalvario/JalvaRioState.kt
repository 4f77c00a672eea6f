/*
 * Holds a JalvaRioDataSource publicly, with no behaviour of its own.
 */
package jalvario

import lastcall.database.JalvaRioDataSource

class JalvaRioState(
    val jalvaRioDataRepository: JalvaRioDataSource
)
