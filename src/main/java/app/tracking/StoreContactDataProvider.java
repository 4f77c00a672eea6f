/*
 * Supplier that saves contact data: it serializes the given ContactData, stores it under the
 * contactData key that LoadContactDataProvider reads, and returns that same object passed through
 * gr.o_2.e.
 */
package app.tracking;

import android.content.SharedPreferences;

import io.reactivex.rxjava3.functions.Supplier;

import model.ContactData;

public final class StoreContactDataProvider implements Supplier {
    public final UserDataDataSource dataSource;
    public final ContactData contactData;

    public StoreContactDataProvider(UserDataDataSource dataSource, ContactData contactData) {
        this.dataSource = dataSource;
        this.contactData = contactData;
    }

    @Override
    public final Object get() {
        UserDataDataSource dataSource = this.dataSource;
        SharedPreferences.Editor editor = ((SharedPreferences) ((Gr.l_2) dataSource.userData).getValue()).edit();
        ContactData contactData = this.contactData;
        // apply() updates the in-memory preferences at once and writes them to disk in the
        // background, so a later read sees the new value.
        editor.putString("contactData", dataSource.serializer.serialize(contactData)).apply();
        return gr.o_2.e(contactData);
    }
}
