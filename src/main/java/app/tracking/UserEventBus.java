/*
 * An EventBus subtype that declares two value events, one for a user logging in and one for
 * logging out, each carrying only a user id. Equality and hashing depend on that id and the
 * event's class alone.
 */
package app.tracking;

import app.measurement.EventBus;

public final class UserEventBus extends EventBus {
    /**
     * Two logged-out events are equal when their userId values match; a logged-in event with the
     * same id is never equal to one, because the instanceof check fails.
     */
    public static final class UserLoggedOutEvent {
        public final int userId;

        public UserLoggedOutEvent(int userId) {
            this.userId = userId;
        }

        @Override
        public final boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (!(o instanceof UserLoggedOutEvent)) {
                return false;
            }
            int userId = ((UserLoggedOutEvent) o).userId;
            return this.userId == userId;
        }

        @Override
        public final int hashCode() {
            // The hash is 59 plus the id, so userId 3 hashes to 62. Equal ids always give equal
            // hashes, and ids near Integer.MAX_VALUE simply wrap on overflow.
            return 59 + userId;
        }

        @Override
        public final String toString() {
            return new StringBuilder("coches.net.user.UserEventBus.UserLoggedOutEvent(userId=").append(userId).append(")").toString();
        }
    }

    public static final class UserLoggedInEvent {
        public final int userId;

        public UserLoggedInEvent(int userId) {
            this.userId = userId;
        }

        @Override
        public final boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (!(o instanceof UserLoggedInEvent)) {
                return false;
            }
            int userId = ((UserLoggedInEvent) o).userId;
            return this.userId == userId;
        }

        @Override
        public final int hashCode() {
            return 59 + userId;
        }

        @Override
        public final String toString() {
            return new StringBuilder("coches.net.user.UserEventBus.UserLoggedInEvent(userId=").append(userId).append(")").toString();
        }
    }
}
