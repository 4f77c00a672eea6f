package com.welrorel.protection.android;

import android.accounts.Account;

import com.welrorel.protection.functional.Executor2;

final class AccountMapper implements Executor2 {
    public static final AccountMapper INSTANCE = new AccountMapper();

    public AccountMapper() {
    }

    @Override
    public final Object apply(Object value) {
        return AccountInspector.inspect((Account) value);
    }
}
