/*
 * Contract for user contact data: a stream of ContactData values to observe, and a Completable
 * that saves one.
 */
package app.tracking;

import contactdata.ContactData;

import org.jetbrains.annotations.NotNull;

public interface UserDataSource {
    @NotNull
    io.reactivex.rxjava3.core.Observable<ContactData> observeUserData();

    @NotNull
    io.reactivex.rxjava3.core.Completable saveUserData(@NotNull ContactData contactData);
}
