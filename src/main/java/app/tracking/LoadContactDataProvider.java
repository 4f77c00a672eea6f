/*
 * Supplier that loads saved contact data: it reads the contactData preference string and turns it
 * back into a ContactData through the data source's serializer.
 */
package app.tracking;

import android.content.SharedPreferences;

import io.reactivex.rxjava3.functions.Supplier;

import model.ContactData;

public final class LoadContactDataProvider implements Supplier {
    public final UserDataDataSource dataSource;

    public LoadContactDataProvider(UserDataDataSource dataSource) {
        this.dataSource = dataSource;
    }

    @Override
    public final Object get() {
        UserDataDataSource dataSource = this.dataSource;
        String string = ((SharedPreferences) ((Gr.l_2) dataSource.userData).getValue()).getString("contactData", "");
        ContactData contactData = dataSource.serializer.deserialize(string, ContactData.class);
        // A null result from deserialize yields qr.f_2.a; otherwise the value is passed through
        // gr.g_2.e.
        return contactData == null ? qr.f_2.a : gr.g_2.e(contactData);
    }
}
