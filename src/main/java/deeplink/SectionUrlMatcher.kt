package deeplink

import sections.SectionsRepository

/**
 * Matches URLs, ignoring their query, against the known sections.
 */
class SectionUrlMatcher(private val sectionsRepository: SectionsRepository) : OnKmCallback {

  override fun invoke(urlString: String): OnPhotoCallback? {
    // The query is dropped only for the lookup. The returned section keeps the full URL, query
    // included.
    val sectionUrl = urlString.substringBefore("?")
    return if (sectionsRepository.isSection(sectionUrl)) {
      OnPhotoCallback.Section(urlString)
    } else {
      null
    }
  }
}
