/*
 * Exposes the given CustomTabsHelper as the read-only property messagingHighlightProvider.
 */
package messaging.ui.callbacks

import C.V_2
import android.view.View
import common.CustomTabsHelper
import java.lang.ref.WeakReference

class MessagingHighlightHolder(val messagingHighlightProvider: CustomTabsHelper, highlightTypeViewHashMap: V_2<WeakReference<View>>)
