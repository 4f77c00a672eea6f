package usecase

/**
 * Callers read and refresh the read-articles count through the repository.
 */
class GetCountNewsViewedUseCase(val repository: NewsViewedRepository)
