package dealers

/**
 * Told which dealer marker was tapped.
 */
fun interface ClusterItemListener {
    fun onClusterItemClick(item: ProfessionalClusterItem): Boolean
}
