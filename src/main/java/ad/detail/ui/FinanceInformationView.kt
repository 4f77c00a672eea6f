package ad.detail.ui

/** The view of an ad's financing information. */
interface FinanceInformationView

/** Opens what the financing information leads to. */
interface FinanceNavigator
