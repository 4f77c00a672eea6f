/*
 * Passes each Token through Protection.wrapToken behind the Mapper interface, and INSTANCE is
 * stateless and shareable.
 */
package com.welrorel.protection.android;

final class TokenMapper implements com.welrorel.protection.functional.Mapper {
    public static final TokenMapper INSTANCE = new TokenMapper();

    public TokenMapper() {}

    @Override
    public final Object map(Object obj) {
        return Protection.wrapToken((com.welrorel.protection.model.Token) obj);
    }
}
