package events

/** An app event; its kind tells an entry apart from the other events. */
interface Event {
    sealed interface Kind {
        object Entry : Kind
    }
}
