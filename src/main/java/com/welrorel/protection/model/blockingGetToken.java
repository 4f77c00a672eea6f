/*
 * Immutable record of the device data, filled through one ten-argument constructor and read
 * through public final fields. Display size, check results, secure setting and serial are plain
 * values, while the network interfaces and accounts are optional values of unknown type that may
 * hold the missing value.
 */
package com.welrorel.protection.model;

import com.welrorel.protection.functional.isSubclassErrorHandlingOn;
import java.util.Map;

/**
 * The device and its environment: the display size, three check results, the network
 * interfaces, a secure setting, the build properties, the accounts and the serial number.
 */
public final class blockingGetToken {
    public final int widthPixels;
    public final int heightPixels;
    public final boolean firstCheck;
    public final boolean secondCheck;
    public final boolean thirdCheck;
    public final isSubclassErrorHandlingOn<?> networkInterfaces;
    /**
     * A plain String has no missing marker; only the two optional fields tell an absent value from
     * a present one.
     */
    public final String secureSetting;
    /**
     * The map is stored as passed, not copied, so changes made through the caller's reference show
     * up here.
     */
    public final Map<String, String> buildProperties;
    public final isSubclassErrorHandlingOn<?> accounts;
    public final String serial;

    public blockingGetToken(int widthPixels, int heightPixels, boolean firstCheck, boolean secondCheck,
            boolean thirdCheck, isSubclassErrorHandlingOn<?> networkInterfaces, String secureSetting,
            Map<String, String> buildProperties, isSubclassErrorHandlingOn<?> accounts, String serial) {
        this.widthPixels = widthPixels;
        this.heightPixels = heightPixels;
        this.firstCheck = firstCheck;
        this.secondCheck = secondCheck;
        this.thirdCheck = thirdCheck;
        this.networkInterfaces = networkInterfaces;
        this.secureSetting = secureSetting;
        this.buildProperties = buildProperties;
        this.accounts = accounts;
        this.serial = serial;
    }
}
