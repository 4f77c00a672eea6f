package search

/** Runs searches. */
class SearchEngineUseCase
