/*
 * Represents a size either as a positive pixel count or as an undefined marker shared through one
 * instance.
 */
package app.ui.layout;

import org.jetbrains.annotations.NotNull;

public abstract class Dimension {

    public static final class Px extends Dimension {
        public final int px;

        /**
         * The field is set before the check, yet any px of zero or below throws. So new Px(0) or
         * new Px(-4) never yields an object.
         */
        public Px(int px) {
            this.px = px;
            if (px <= 0) {
                throw new IllegalArgumentException("px must be > 0.");
            }
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Px) || this.px != ((Px) obj).px) {
                return false;
            }
            return true;
        }

        /**
         * Returns px itself, so equal sizes such as two Px(48) hash alike.
         */
        @Override
        public final int hashCode() {
            return this.px;
        }

        @Override
        @NotNull
        public final String toString() {
            return String.valueOf(this.px);
        }
    }

    public static final class Undefined extends Dimension {

        @NotNull
        public static final Undefined instance = new Undefined();

        /**
         * Undefined has no equals override and compares by identity, so only the shared instance
         * matches itself.
         */
        @Override
        @NotNull
        public final String toString() {
            return "Dimension.Undefined";
        }
    }
}
