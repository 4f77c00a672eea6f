/*
 * Wraps one of two advertising calls as a one-argument function. The constructor stores three
 * captured values and a selector. invoke then passes the captured values, plus its own argument,
 * to the call that the selector picks.
 */
package app.ui.activities;

import com.fenlelia.android.saitama.SaitamaAdvertisingModule;
import com.fenlelia.android.saitama.domain.configuration.Environment;
import com.fenlelia.android.saitama.domain.position.Position;
import com.fenlelia.android.saitama.domain.position.SaitamaAdId;
import com.fenlelia.android.saitama.domain.site.Site;
import com.fenlelia.android.saitama.ui.SaitamaAdKt;

import compose.PlateFormState;

import kotlin.jvm.functions.Function1;

import di.KoinModule;

public final class AdFunction implements Function1 {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * The int comes last here but picks the branch: kind 0 runs the advertising module call, and
     * every other value runs the ad UI call.
     */
    public AdFunction(Object obj, Object obj2, Object obj3, int i) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                // Kind 0 needs a Site, an Environment and a String captured, and a KoinModule as
                // the argument; any other types fail with ClassCastException.
                return SaitamaAdvertisingModule.v((Site) this.first, (Environment) this.second, (String) this.third, (KoinModule) obj);
            default:
                // Every other kind needs an ad id, a Position and a status listener captured, with
                // a PlateFormState as the argument.
                return SaitamaAdKt.a((SaitamaAdId) this.first, (Position) this.second, (Position.StatusListener) this.third, (PlateFormState) obj);
        }
    }
}
