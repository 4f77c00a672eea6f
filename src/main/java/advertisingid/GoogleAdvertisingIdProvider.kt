package advertisingid

/** Gives the device's Google advertising id. */
class GoogleAdvertisingIdProvider
