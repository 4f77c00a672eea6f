package usecase

/**
 * Callers count a read article through repository.addViewedNews().
 */
class AddNewViewedUseCase(val repository: NewsViewedRepository)
