package com.welrorel.protection.android;

/**
 * Supplies a text of the device for the device information. What it reads is part of the
 * client's ciphered code, which is not in this tree, so it fails.
 */
final class setOnLongClickListener implements com.welrorel.protection.functional.setSubclassErrorHandlingOn<String> {
    private setOnLongClickListener() {
    }

    public static setOnLongClickListener ErrorHandler() {
        return new setOnLongClickListener();
    }

    @Override
    public final String getToken() {
        throw new UnsupportedOperationException("this device reading is not part of this build");
    }
}
