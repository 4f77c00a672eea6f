package keyboard

import com.fenlelia.messaging.core.common.ui.base.view.KeyboardAwareConstraintLayout
import com.fenlelia.messaging.core.location.ui.LocationActivity
import com.google.android.material.bottomsheet.BottomSheetBehavior

/**
 * With the keyboard open the search sheet is expanded, so the results stay above it.
 */
internal class KeyboardStateListener(private val activity: LocationActivity, private val kind: Int) :
    KeyboardAwareConstraintLayout.OnKeyboardStateListener {
    override fun onKeyboardStateChanged(visible: Boolean) {
        if (visible) activity.bottomSheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
    }
}
