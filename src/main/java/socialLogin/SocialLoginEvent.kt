package socialLogin

/** What the social sign-up screen asks its activity to do. */
sealed class SocialLoginEvent {
    object Close : SocialLoginEvent()

    object OpenPrivacyPolicy : SocialLoginEvent()

    object OpenTermsOfService : SocialLoginEvent()
}
