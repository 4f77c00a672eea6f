// Stand-in for the Didomi SDK's event listener (not served): only the notice-hidden event is sent.
package io.didomi.sdk.events

open class EventListener {
    open fun hideNotice(event: HideNoticeEvent) {}
}
