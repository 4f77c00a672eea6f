/*
 * Routes each ProtectionState through Protection.checkState behind the Mapper interface. The
 * stateless INSTANCE can be shared, and other argument types fail the cast.
 */
package com.welrorel.protection.android;

final class ProtectionStateMapper implements com.welrorel.protection.functional.Mapper {
    public static final ProtectionStateMapper INSTANCE = new ProtectionStateMapper();

    public ProtectionStateMapper() {}

    @Override
    public final Object map(Object obj) {
        return Protection.checkState((com.welrorel.protection.model.ProtectionState) obj);
    }
}
