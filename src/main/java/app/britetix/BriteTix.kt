/*
 * Chip model: display text, criterion kind, and a function clearing that criterion.
 */
package app.britetix

import app.filter.actions.FilterKind
import app.form.model.SearchFilter

data class BriteTix(val text: String, val filter: FilterKind, val onDelete: (SearchFilter) -> SearchFilter) {}
