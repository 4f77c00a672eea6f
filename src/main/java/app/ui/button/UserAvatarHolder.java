package app.ui.button;

import androidx.compose.runtime.Composer;
import app.filter.state.UserDetailTarget;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Replays RoomDatabaseFactory.userAvatar for the captured user. i is ignored.
 */
public final class UserAvatarHolder implements Function2 {
    public final Modifier modifier;
    public final UserDetailTarget user;
    public final int changed;

    public UserAvatarHolder(Modifier modifier, UserDetailTarget user, int changed) {
        this.modifier = modifier;
        this.user = user;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        invoke((Composer) p1, ((Number) p2).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int i) {
        // The lowest bit of changed is forced on, so 6 becomes 7.
        int updated = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        RoomDatabaseFactory.userAvatar(this.modifier, this.user, composer, updated);
    }
}
