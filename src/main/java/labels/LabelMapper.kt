package labels

import app.adlist.model.TaggingLabel
import app.filter.state.BadgeConfig

/**
 * Turns the label map of an ad (kind to value) into tagging labels, with texts from the bconf.
 */
fun mapLabels(labels: Map<String, String>, bconf: BadgeConfig): List<TaggingLabel> =
    labels.mapNotNull { (kind, value) ->
        when (kind) {
            "rating" -> value.toFloatOrNull()?.let { TaggingLabel.Rating(it) }
            "stock" -> TaggingLabel.Stock(bconf.label(value))
            "lowCommitment" -> TaggingLabel.LowCommitment(bconf.label(value))
            "multiProvince" -> TaggingLabel.MultiProvince(bconf.label(value))
            else -> TaggingLabel.Simple(bconf.label(value))
        }
    }
