package detailscreen

/** The banner that offers to save the search the ad was found with. */
interface SaveSearchBannerView
