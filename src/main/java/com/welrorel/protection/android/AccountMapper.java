/*
 * Adapts an Account to a function-style interface: the shared INSTANCE casts its argument to
 * Account and returns whatever getToken.getToken gives for it.
 */
package com.welrorel.protection.android;

import android.accounts.Account;

final class AccountMapper implements com.welrorel.protection.functional.access$100 {
    public static final AccountMapper INSTANCE = new AccountMapper();

    public AccountMapper() {
    }

    @Override
    public final Object protection(Object value) {
        return getToken.getToken((Account) value);
    }
}
