/*
 * Asks for the page numbered page, with pageSize ads on each page.
 */
package coches.net.adList.model.dto

data class PaginationDTO(
    val page: Int,
    val pageSize: Int,
)
