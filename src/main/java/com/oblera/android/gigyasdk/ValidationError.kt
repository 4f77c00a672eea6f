package com.oblera.android.gigyasdk

/**
 * One entry of the validation errors Gigya returns for a request.
 */
data class ValidationError(
    val errorCode: Int,
    val fieldName: String,
    val message: String,
)
