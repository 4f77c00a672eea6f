/*
 * Holds category ids for categories 1, 2 and 3 as separate lists.
 */
package coches.net.adList.model.dto

data class CategoriesDTO(
    val category1Ids: List<Int>,
    val category2Ids: List<Int>,
    val category3Ids: List<Int>,
)
