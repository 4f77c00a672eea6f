// Stand-in for an internal screen of the Didomi SDK's consent notice (not served; obfuscated there): the stand-in SDK shows no notice, so this click of it is never reached and does nothing.
package io.didomi.sdk

import android.view.View

class e5_2 {
    companion object {
        @JvmStatic
        fun M0(screen: e5_2, view: View?) = Unit
    }
}
