/*
 * Defines four field-free subclasses of ReportState: one success state and three error states,
 * each with a single shared instance. Each subclass defines equality by type, a fixed hash code
 * and toString returning its own name. Two objects of the same subclass therefore compare equal
 * even when they are different objects.
 */
package coches.net.adDetail.report;

import org.jetbrains.annotations.NotNull;

/**
 * The abstract base declares no members, so the subclasses carry no shared state.
 */
public abstract class ReportState {

    public static final class ErrorForm extends ReportState {
        @NotNull
        public static final ErrorForm instance = new ErrorForm();

        /**
         * Any ErrorForm equals this one, so a second instance made through the implicit public
         * constructor still compares equal to instance.
         */
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof ErrorForm)) {
                return false;
            }
            return true;
        }

        public final int hashCode() {
            // The constant hash keeps hashCode consistent with type-based equality, because every
            // ErrorForm hashes alike.
            return -742896512;
        }

        @NotNull
        public final String toString() {
            return "ErrorForm";
        }
    }

    public static final class ErrorTOS extends ReportState {
        @NotNull
        public static final ErrorTOS instance = new ErrorTOS();

        /**
         * Same type-based equality as ErrorForm.
         */
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof ErrorTOS)) {
                return false;
            }
            return true;
        }

        public final int hashCode() {
            return 114595356;
        }

        @NotNull
        public final String toString() {
            return "ErrorTOS";
        }
    }

    public static final class ErrorTrust extends ReportState {
        @NotNull
        public static final ErrorTrust instance = new ErrorTrust();

        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof ErrorTrust)) {
                return false;
            }
            return true;
        }

        public final int hashCode() {
            return -1541933540;
        }

        @NotNull
        public final String toString() {
            return "ErrorTrust";
        }
    }

    /**
     * Follows the same pattern as the three error states, with its own constant hash.
     */
    public static final class SuccessForm extends ReportState {
        @NotNull
        public static final SuccessForm instance = new SuccessForm();

        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof SuccessForm)) {
                return false;
            }
            return true;
        }

        public final int hashCode() {
            return -689819653;
        }

        @NotNull
        public final String toString() {
            return "SuccessForm";
        }
    }
}
