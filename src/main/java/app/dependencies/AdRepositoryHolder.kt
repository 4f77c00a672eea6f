/*
 * Holds a single ad form values repository for other code to use.
 */
package app.dependencies

import app.motorbike.ads.AdFormValuesRepository

class AdRepositoryHolder(
    val adRepository: AdFormValuesRepository
)
