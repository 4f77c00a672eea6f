/*
 * Supplies a storage directory, which takes a creation flag, and a separate backup directory.
 */
package app.persistence;

import java.io.File;

public interface StorageLocator {
    File getStorageDir(boolean creationEnabled);
    File getBackupDir();
}
