/*
 * Throwable subtype with no members, usable as a distinct failure type.
 */
package account.loginsplash;

public final class SplashException extends Throwable {}
