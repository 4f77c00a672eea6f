/*
 * States of the contact block: loading, unavailable, or loaded with seller details.
 */
package coches.net.detail.screen

sealed class ContactState {

  object Loading : ContactState()

  object Unavailable : ContactState()

  data class Loaded(
    val name: String,
    val province: String,
    val image: String?
  ) : ContactState()
}
