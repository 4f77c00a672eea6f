// Stand-in for the Didomi SDK's event base class (not served).
package io.didomi.sdk.events

open class Event
