package alerts

/**
 * Applies the filters of an alert to the search.
 */
class ApplyFiltersFromAlertUseCase
