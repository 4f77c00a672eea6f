package app.tracking;

import model.ContactData;

import org.jetbrains.annotations.NotNull;

/**
 * Reading and writing of stored ContactData; neither method returns null.
 */
public interface UserDataSource {
    @NotNull
    sr.f_2 observeUserData();

    @NotNull
    or.g_2 saveUserData(@NotNull ContactData contactData);
}
