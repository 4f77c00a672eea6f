package resultdispatch

/** Hands the outcome of a load to its [callback]. */
class ResultDispatcher(val callback: Callback) {
    interface Callback {
        fun onSuccess(value: Any?)

        fun onFailure()
    }
}
