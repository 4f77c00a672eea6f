package contact;

/**
 * Notified when the contact sheet is dismissed.
 */
public interface ContactSheetCallback {
    void onDismissed();
}
