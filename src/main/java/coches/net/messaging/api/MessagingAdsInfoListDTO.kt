package coches.net.messaging.api

/**
 * Answer of the messaging ad-list call; the app reads none of its fields.
 */
class MessagingAdsInfoListDTO
