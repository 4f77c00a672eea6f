package contact;

import org.jetbrains.annotations.NotNull;

public final class ContactOptionsState {
    public final boolean isDialerAvailable;
    public final boolean isChatAvailable;

    /**
     * Defaults to dialer available and chat unavailable.
     */
    public ContactOptionsState() {
        this(0);
    }

    /**
     * The int argument is ignored; every call gives (true, false).
     */
    public ContactOptionsState(int defaults) {
        this(true, false);
    }

    public ContactOptionsState(boolean isDialerAvailable, boolean isChatAvailable) {
        this.isDialerAvailable = isDialerAvailable;
        this.isChatAvailable = isChatAvailable;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        } else if (!(object instanceof ContactOptionsState)) return false;
        else {
            ContactOptionsState contactOptionsState = (ContactOptionsState) object;
            return this.isDialerAvailable == contactOptionsState.isDialerAvailable
                    && this.isChatAvailable == contactOptionsState.isChatAvailable;
        }
    }

    @Override
    public final int hashCode() {
        // Example: (true, false) hashes to 1231 * 31 + 1237 = 39398, and (false, true) to 1237 *
        // 31 + 1231 = 39578.
        return (Boolean.hashCode(this.isDialerAvailable) * 31) + Boolean.hashCode(this.isChatAvailable);
    }

    @Override
    @NotNull
    public final String toString() {
        return "ContactOptionsState(isDialerAvailable=" + this.isDialerAvailable + ", isChatAvailable=" + this.isChatAvailable + ")";
    }
}
