/*
 * Calls RoomDatabaseFactory.userAvatar with the stored modifier and user each time it is invoked
 * with a composer.
 */
package app.ui.button;

import d0.m_2;
import app.filter.state.UserDetailTarget;
import androidx.compose.ui.g_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class UserAvatarHolder implements Function2 {
    public final g_2 modifier;
    public final UserDetailTarget user;
    public final int changed;

    public UserAvatarHolder(g_2 modifier, UserDetailTarget user, int changed) {
        this.modifier = modifier;
        this.user = user;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        invoke((m_2) p1, ((Number) p2).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(m_2 composer, int i) {
        // The flags come from changed with bit 1 set, so 0 becomes 1 and 1 stays 1; the caller's i
        // is ignored.
        int updated = Sn.b_2.d(this.changed | 1);
        RoomDatabaseFactory.userAvatar(this.modifier, this.user, composer, updated);
    }
}
