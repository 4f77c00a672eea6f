package detail

import model.AdDetail

/** An ad detail with the lowercased keywords it is targeted with (null when it has none). */
data class KeywordsTarget(val target: AdDetail, val keywords: List<String>?)
