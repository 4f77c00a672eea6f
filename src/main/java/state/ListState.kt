package state

/** The state of a paged list, as the list callbacks receive it. */
interface ListState<T>
