/*
 * Immutable record of the installation data, filled only through the twenty-argument constructor
 * and read through public final fields. Most details are optional values of unknown type, so each
 * holds either a present value or the missing one, while the loaded-class count is a plain int and
 * the stack a plain array.
 */
package com.welrorel.protection.model;

import com.welrorel.protection.functional.isSubclassErrorHandlingOn;
import java.util.Locale;

/**
 * The app's installation: eight check results, what its package manager says about it, the
 * classes loaded, the current stack, the locale and the details of the connection.
 */
public final class ErrorHandler {
    /**
     * The eight booleans take the first eight constructor arguments in order; the parameters
     * buildConfig, protectionFlag and errorHandler feed BuildConfig, Protection and ErrorHandler.
     */
    public final boolean getToken;
    public final boolean BuildConfig;
    public final boolean Protection;
    public final boolean blockingGetToken;
    public final boolean addErrorHandler;
    public final boolean internalFailureToken;
    public final boolean ErrorHandler;
    public final boolean protection;
    /**
     * From here the field names do not follow the parameters: in order these fields take
     * signatures, installer, loadedClasses, versionCode, stack, permissions, versionName,
     * installTime, updateTime, apkDigest, locale and connectionDetails.
     */
    public final isSubclassErrorHandlingOn<?> createDefaultErrorHandlerMap;
    public final isSubclassErrorHandlingOn<?> handleToken;
    public final int setSubclassErrorHandlingOn;
    public final isSubclassErrorHandlingOn<?> isSubclassErrorHandlingOn;
    /**
     * The stack array is stored as passed, not copied, so its elements can still change through
     * the caller's reference.
     */
    public final access$000[] lambda$createDefaultErrorHandlerMap$6;
    public final isSubclassErrorHandlingOn<?> removeErrorHandler;
    public final isSubclassErrorHandlingOn<?> lambda$handleToken$5;
    public final isSubclassErrorHandlingOn<?> lambda$protection$0;
    public final isSubclassErrorHandlingOn<?> lambda$protection$3;
    public final isSubclassErrorHandlingOn<?> lambda$protection$4;
    public final Locale lambda$protection$2;
    public final isSubclassErrorHandlingOn<?> lambda$protection$1;

    public ErrorHandler(boolean getToken, boolean buildConfig, boolean protectionFlag, boolean blockingGetToken,
            boolean addErrorHandler, boolean internalFailureToken, boolean errorHandler, boolean protection,
            isSubclassErrorHandlingOn<?> signatures, isSubclassErrorHandlingOn<?> installer, int loadedClasses,
            isSubclassErrorHandlingOn<?> versionCode, access$000[] stack, isSubclassErrorHandlingOn<?> permissions,
            isSubclassErrorHandlingOn<?> versionName, isSubclassErrorHandlingOn<?> installTime,
            isSubclassErrorHandlingOn<?> updateTime, isSubclassErrorHandlingOn<?> apkDigest, Locale locale,
            isSubclassErrorHandlingOn<?> connectionDetails) {
        // Each argument is stored by position, so swapping two neighbouring arguments of the same
        // type at a call site still compiles and stores them in the wrong fields.
        this.getToken = getToken;
        this.BuildConfig = buildConfig;
        this.Protection = protectionFlag;
        this.blockingGetToken = blockingGetToken;
        this.addErrorHandler = addErrorHandler;
        this.internalFailureToken = internalFailureToken;
        this.ErrorHandler = errorHandler;
        this.protection = protection;
        this.createDefaultErrorHandlerMap = signatures;
        this.handleToken = installer;
        this.setSubclassErrorHandlingOn = loadedClasses;
        this.isSubclassErrorHandlingOn = versionCode;
        this.lambda$createDefaultErrorHandlerMap$6 = stack;
        this.removeErrorHandler = permissions;
        this.lambda$handleToken$5 = versionName;
        this.lambda$protection$0 = installTime;
        this.lambda$protection$3 = updateTime;
        this.lambda$protection$4 = apkDigest;
        this.lambda$protection$2 = locale;
        this.lambda$protection$1 = connectionDetails;
    }
}
