// Stand-in for the Didomi SDK's click handler of its TV consent switch (not served): a click flips the switch.
package io.didomi.sdk

import android.view.View
import io.didomi.sdk.view.ctv.DidomiTVSwitch

object TVSwitchClickHandler {
    fun onSwitchClick(switch: DidomiTVSwitch, view: View?) {
        switch.isChecked = !switch.isChecked
    }
}
