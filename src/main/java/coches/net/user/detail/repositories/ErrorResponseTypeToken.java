/*
 * Subclassing TypeToken fixes ErrorResponse as the generic type that Gson reads an error body
 * into.
 */
package coches.net.user.detail.repositories;

import app.apierror.ErrorResponse;

import com.google.gson.reflect.TypeToken;

class ErrorResponseTypeToken extends TypeToken<ErrorResponse> {
    public ErrorResponseTypeToken() {
    }
}
