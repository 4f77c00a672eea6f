package contact;

import model.AdDetail;

import app.model.LoggedUser;

/**
 * Opens what the contact screens link to: a chat about an ad, the terms of service and the privacy policy.
 */
public interface ContactEventHandler {
    void openTermsOfService();

    void onContactOption(LoggedUser user, AdDetail ad);

    void openPrivacyPolicy();
}
