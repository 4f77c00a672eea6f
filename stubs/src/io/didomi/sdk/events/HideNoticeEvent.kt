// Stand-in for the Didomi SDK's notice-hidden event (not served).
package io.didomi.sdk.events

class HideNoticeEvent : Event()
