package messaging.ui.callbacks

import android.view.View
import androidx.collection.SparseArrayCompat
import common.CustomTabsHelper
import java.lang.ref.WeakReference

/**
 * Views are held by WeakReference, so this map alone does not keep them from being collected.
 */
class MessagingHighlightHolder(val messagingHighlightProvider: CustomTabsHelper, highlightTypeViewHashMap: SparseArrayCompat<WeakReference<View>>)
