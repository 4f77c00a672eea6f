package app.addetail

import dealer.DealerInfo

/** Holds the dealers' infos loaded so far, in [dealerCache]. */
class DealerInfoSource(val dealerCache: DealerCache = DealerCache())

/** Dealer infos by dealer id. */
class DealerCache {
    val dealers = mutableMapOf<String, DealerInfo>()
}
