/*
 * Turns an error from the user update stream into a Single that fails. For a retrofit
 * HttpException, the body is parsed as ErrorResponse with the repository's Gson. A
 * CODE_CONSTRAINT_VIOLATION code then leads to a scan of the listed items, where the first
 * DUPLICATE_PHONE or WRONG_ZIPCODE item picks the exception. Anything else fails with the original
 * throwable.
 */
package coches.net.user.detail.repositories;


import app.apierror.ErrorItem;
import app.apierror.ErrorResponse;

import app.errors.ConflictException;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.reactivex.rxjava3.core.Single;
import retrofit2.HttpException;

import io.reactivex.rxjava3.functions.Function;

import java.io.Reader;
import java.lang.reflect.Type;
import java.util.Iterator;

/**
 * Maps an update failure to an error result, reading the response body only for HTTP errors.
 */
public final class UpdateUserErrorMapper implements Function {
    public final TitledDetailTarget repository;

    public UpdateUserErrorMapper(TitledDetailTarget repository) {
        this.repository = repository;
    }

    @Override
    public final Object apply(Object value) {
        Throwable error = (Throwable) value;
        if (error instanceof HttpException) {
            HttpException httpError = (HttpException) error;
            TypeToken typeToken = new ErrorResponseTypeToken();
            Type type = typeToken.getType();
            // Requires an error body. A null errorBody() would throw NullPointerException from
            // apply instead of producing a failed Single.
            Reader reader = httpError.response().errorBody().charStream();
            typeToken = TypeToken.get(type);
            Gson gson = this.repository.gson;
            ErrorResponse errorResponse = (ErrorResponse) gson.fromJson(reader, typeToken);
            // With the literal on the left, a null code compares as unequal instead of throwing.
            if ("CODE_CONSTRAINT_VIOLATION".equalsIgnoreCase(errorResponse.getCode())) {
                Iterator iterator = errorResponse.getErrors().iterator();

                // Items are checked in list order and the first match returns. For example,
                // [WRONG_ZIPCODE, DUPLICATE_PHONE] gives ConflictException.
                while (iterator.hasNext()) {
                    ErrorItem errorItem = (ErrorItem) iterator.next();
                    if ("DUPLICATE_PHONE".equalsIgnoreCase(errorItem.getCode())) {
                        // This is app.errors.HttpException, a different class from the retrofit
                        // HttpException tested above.
                        return Single.error(new app.errors.HttpException());
                    }

                    if ("WRONG_ZIPCODE".equalsIgnoreCase(errorItem.getCode())) {
                        return Single.error(new ConflictException());
                    }
                }
            }
        }

        // Every unmatched case, including non-HTTP throwables, passes the original error to Single.error.
        return Single.error(error);
    }
}
