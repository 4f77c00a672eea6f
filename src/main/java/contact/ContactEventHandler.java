package contact;

import model.AdDetail;

import user.LoggedUser;

/**
 * Receives the contact sheet's chat, dial and option events.
 */
public interface ContactEventHandler {
    void onChatClicked();

    void onContactOption(LoggedUser user, AdDetail ad);

    void onDialClicked();
}
