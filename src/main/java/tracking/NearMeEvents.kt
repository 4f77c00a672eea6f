package tracking

/** The near-me dealers map was shown. */
object NearMeScreenViewed : BaseEvent("Near Me Viewed", "near me", EventCategory.ADS, PageType.MAP)

/** The near-me map asked for the location permission. */
object LocationPermissionRequested : BaseEvent("Location Permission Requested", "near me", EventCategory.ADS, PageType.MAP)

/** The user granted the location permission on the near-me map. */
object LocationPermissionGranted : BaseEvent("Location Permission Granted", "near me", EventCategory.ADS, PageType.MAP)

/** The user refused the location permission on the near-me map. */
object LocationPermissionRejected : BaseEvent("Location Permission Rejected", "near me", EventCategory.ADS, PageType.MAP)
