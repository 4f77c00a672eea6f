// Stand-in for the Didomi SDK's TV consent switch (not served): a view that is on or off.
package io.didomi.sdk.view.ctv

import android.content.Context
import android.widget.FrameLayout

class DidomiTVSwitch(context: Context) : FrameLayout(context) {
    var isChecked: Boolean = false
}
