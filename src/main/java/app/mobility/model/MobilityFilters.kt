package app.mobility.model

/** A provider the mobility services can be filtered by: its id and the name shown. */
data class ProviderFilter(val id: String, val name: String)

/** A category the mobility services can be filtered by: its id and the name shown. */
data class CategoryFilter(val id: String, val name: String)
