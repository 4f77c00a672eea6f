/*
 * Page Viewed event for completing sign-up, naming the social network.
 */
package tracking

class SocialLoginViewedEvent(socialNetwork: String) :
    BaseEvent("Page Viewed", "completa el registro", EventCategory.MY_ACCOUNT, PageType.FORM, "cuenta", mapOf("hit_information" to socialNetwork))
