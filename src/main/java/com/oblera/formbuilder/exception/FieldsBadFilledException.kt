package com.oblera.formbuilder.exception

/**
 * A submit refused because of field errors: the messages by field id, and the reason behind them
 * when the server gave one.
 */
class FieldsBadFilledException @JvmOverloads constructor(
    val errors: Map<String, List<String>>,
    cause: Throwable? = null,
) : Exception(cause)
