package detaildomain

import android.content.Context
import app.lastcall.ShareAdDiskDataSource
import events.EventDispatcher

/**
 * What sharing an ad rests on: the context, the stored flags of the share sheets and the event
 * dispatcher. The share sheets themselves (ShareAdBottomSheet) build the link and send it.
 */
class ShareAdUseCase(
    val context: Context,
    val shareAdDiskDataSource: ShareAdDiskDataSource,
    val eventDispatcher: EventDispatcher,
)
