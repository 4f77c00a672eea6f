package deeplink

/** Matches gas station search deep links (fuel station and electric charger). */
object GasStationUrlMatcher : OnKmCallback {

  /**
   * This is a plain substring test on the whole string, so the text also matches in a query or
   * fragment.
   */
  override fun invoke(urlString: String): OnPhotoCallback? =
    if ("buscador-gasolineras-electrolineras" in urlString) {
      OnPhotoCallback.GasStations(urlString)
    } else {
      null
    }
}
