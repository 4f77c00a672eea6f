/*
 * Turns the accounts of an AccountManager into one encoded string: protection(AccountManager)
 * wraps the manager in a supplier, and each getToken() call reads getAccounts() afresh, passes the
 * accounts through createDefaultErrorHandlerMap.Protection with AccountMapper.INSTANCE, and
 * encodes the resulting list in EncoderFormats.DEFAULT. The static getToken(Account) gives a
 * two-item name and type list for a single account. Two static int counters are updated on each
 * call and shared by all instances.
 */
package com.welrorel.protection.android;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.annotation.SuppressLint;

import app.tango.util.Encoder;
import app.tango.util.EncoderFormats;
import app.tango.support.IterableUtils;
import app.tango.o.Nulls;
import app.tango.util.TextResults;

import java.util.Arrays;
import java.util.List;

/**
 * Supplies the names and types of the accounts known to an {@link AccountManager},
 * encoded as a single string.
 */
final class getToken implements com.welrorel.protection.functional.setSubclassErrorHandlingOn {
    // State of the obfuscated control-flow counters.
    private static int getToken;
    /**
     * Set once by the private constructor and read on every getToken() call, so the accounts are
     * fetched again each time and nothing is cached.
     */
    private final AccountManager ErrorHandler;
    private static int protection = 1;

    /**
     * Public entry that forwards to the private protection(Account), yielding the account's name
     * followed by its type.
     */
    public static Iterable getToken(Account account) {
        return protection(account);
    }

    /**
     * Creates a supplier that reads the accounts from the given {@link AccountManager}.
     *
     * @param accountManager the source of the accounts
     * @return the supplier
     */
    public static com.welrorel.protection.functional.setSubclassErrorHandlingOn<String> protection(AccountManager accountManager) {
        // The constructor is private, so this factory is the only way to get an instance.
        getToken accountTokenSupplier = new getToken(accountManager);
        int i = getToken;
        // (i ^ 55) + ((i & 55) << 1) equals i + 55, because xor adds without carries and the
        // shifted and supplies them; with getToken at 0, next is 55.
        int next = (i ^ 55) + ((i & 55) << 1);
        protection = next % 128;
        if (next % 2 == 0) {
            int trap = 83 / 0;
        }
        return accountTokenSupplier;
    }

    private static Iterable protection(Account account) {
        int i = getToken;
        int next = (i & 59) + (i | 59);
        protection = next % 128;
        // Both ternary branches build the same list, with the name first and the type second, each
        // passing "" as the fallback to Nulls.firstNonNull.
        List asList = next % 2 == 0 ? Arrays.asList(Nulls.firstNonNull(account.name, ""), Nulls.firstNonNull(account.type, "")) : Arrays.asList(Nulls.firstNonNull(account.name, ""), Nulls.firstNonNull(account.type, ""));
        int i2 = protection;
        getToken = ((i2 ^ 62) + ((i2 & 62) << 1) - 1) % 128;
        return asList;
    }

    @Override // com.welrorel.protection.functional.setSubclassErrorHandlingOn
    @SuppressLint({"MissingPermission"})
    public final Object getToken() {
        int i = protection;
        getToken = ((i ^ 75) + ((i & 75) << 1)) % 128;
        String fetchToken = Protection();
        int i2 = getToken;
        protection = ((((i2 ^ 67) | (i2 & 67)) << 1) - (((~(i2 & 67)) & (i2 | 67)) | (i2 & (-68)))) % 128;
        return fetchToken;
    }

    private getToken(AccountManager accountManager) {
        this.ErrorHandler = accountManager;
    }

    @SuppressLint({"MissingPermission"})
    private String Protection() {
        int i = getToken;
        int i2 = ((i & 105) | (i ^ 105)) + (i & 105);
        protection = i2 % 128;
        if (i2 % 2 == 0) {
            // Both branches return the same text: the accounts mapped through
            // AccountMapper.INSTANCE, then encoded in the default format.
            return TextResults.toText(Encoder.encode(EncoderFormats.DEFAULT, IterableUtils.toList(com.welrorel.protection.functional.addErrorHandler.protection(com.welrorel.protection.functional.createDefaultErrorHandlerMap.Protection(AccountMapper.INSTANCE, Nulls.firstNonNull(this.ErrorHandler.getAccounts(), new Account[0]))))));
        }
        // The empty Account array is the fallback handed to Nulls.firstNonNull together with
        // getAccounts().
        String encoded = TextResults.toText(Encoder.encode(EncoderFormats.DEFAULT, IterableUtils.toList(com.welrorel.protection.functional.addErrorHandler.protection(com.welrorel.protection.functional.createDefaultErrorHandlerMap.Protection(AccountMapper.INSTANCE, Nulls.firstNonNull(this.ErrorHandler.getAccounts(), new Account[0]))))));
        return encoded;
    }
}
