/*
 * Wraps the comment screen's current status in one immutable value.
 */
package solrenia

data class SolreNiaState(val state: SolreNiaStatus)
