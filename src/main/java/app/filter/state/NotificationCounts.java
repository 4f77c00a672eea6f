/*
 * Immutable value holding five notification counters. Its equals, hashCode and toString are all
 * built from those counters alone, so two instances with the same counts are interchangeable as
 * map keys or in state comparisons.
 */
package app.filter.state;

import format.BoundsFormatter;

import org.jetbrains.annotations.NotNull;

public final class NotificationCounts {
    public final int draftsPending;
    public final int adsThatNeedAttention;
    public final int unreadMessages;
    public final int unreadAlerts;
    public final int adsInserted;

    public NotificationCounts() {
        // Both shorter constructors end in the five-argument one with every counter at zero.
        this(0);
    }

    public NotificationCounts(int v) {
        this(0, 0, 0, 0, 0);
    }

    public NotificationCounts(int draftsPending, int adsThatNeedAttention, int unreadMessages, int unreadAlerts, int adsInserted) {
        this.draftsPending = draftsPending;
        this.adsThatNeedAttention = adsThatNeedAttention;
        this.unreadMessages = unreadMessages;
        this.unreadAlerts = unreadAlerts;
        this.adsInserted = adsInserted;
    }

    @Override
    public final boolean equals(Object object) {
        if(this == object) {
            return true;
        }
        // Also rejects null, since instanceof is false for null.
        if(!(object instanceof NotificationCounts)) {
            return false;
        }
        int v = ((NotificationCounts)object).draftsPending;
        if(this.draftsPending != v) {
            return false;
        }
        if(this.adsThatNeedAttention != ((NotificationCounts)object).adsThatNeedAttention) {
            return false;
        }
        if(this.unreadMessages != ((NotificationCounts)object).unreadMessages) {
            return false;
        }
        if(this.unreadAlerts != ((NotificationCounts)object).unreadAlerts) {
            return false;
        }
        return this.adsInserted == ((NotificationCounts)object).adsInserted;
    }

    @Override
    public final int hashCode() {
        // Starts from the hash of draftsPending times 31, folds in the next three counters through
        // mixHash with 31, then adds the hash of adsInserted; equal instances hash alike because
        // only the counters feed it.
        return Integer.hashCode(this.adsInserted) + BoundsFormatter.mixHash(this.unreadAlerts, BoundsFormatter.mixHash(this.unreadMessages, BoundsFormatter.mixHash(this.adsThatNeedAttention, Integer.hashCode(this.draftsPending) * 0x1F, 0x1F), 0x1F), 0x1F);
    }

    @NotNull
    @Override
    public final String toString() {
        // The text opens with Notifications( and lists the counters in field order; the last
        // counter and the closing text go through appendAndClose.
        return BoundsFormatter.appendAndClose(new StringBuilder("Notifications(draftsPending=").append(this.draftsPending).append(", adsThatNeedAttention=")
                .append(this.adsThatNeedAttention).append(", unreadMessages=").append(this.unreadMessages).append(", unreadAlerts=").append(this.unreadAlerts)
                .append(", adsInserted="), this.adsInserted, ")");
    }
}
