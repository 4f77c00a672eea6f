package search

/** Loads the dealer's stock a link names (the older deep-link dispatcher's presenter takes it). */
interface LoadProfessionalStockFromURLInteractor
