/*
 * Models email verification as either the shared Loading instance or a Loaded value that records
 * whether the email was sent. Loaded equals, hashes and prints using only that flag, so two
 * Loaded(true) objects are equal. Loading keeps Object identity equality, which works because
 * callers share its single instance.
 */
package app.reservation3;

import org.jetbrains.annotations.NotNull;

public abstract class EmailVerificationState {

    public static final class Loaded extends EmailVerificationState {
        public final boolean emailSent;

        public Loaded(boolean emailSent) {
            super();
            this.emailSent = emailSent;
        }

        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            // Null, Loading and any other subclass fail this check.
            if (!(other instanceof Loaded)) {
                return false;
            }
            Loaded that = (Loaded) other;
            return this.emailSent == that.emailSent;
        }

        @Override
        public final int hashCode() {
            // Matches equals: equal flags give equal hashes.
            return Boolean.hashCode(this.emailSent);
        }

        @Override
        @NotNull
        public final String toString() {
            // For example, Loaded(true) prints as Loaded(emailSent=true).
            StringBuilder sb = new StringBuilder("Loaded(emailSent=");
            return sb.append(this.emailSent).append(")").toString();
        }
    }

    public static final class Loading extends EmailVerificationState {

        @NotNull
        public static final Loading instance = new Loading();
    }
}
