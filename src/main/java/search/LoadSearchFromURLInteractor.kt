package search

/** Loads the search a link names (the older deep-link dispatcher's presenter takes it). */
interface LoadSearchFromURLInteractor

/** Loads the dealer's stock a link names (the older deep-link dispatcher's presenter takes it). */
interface LoadProfessionalStockFromURLInteractor
