/*
 * One-shot commands the onboarding view model sends to its screen.
 */
package onboarding

sealed class NotificationsOnBoardingEvent {
    object RequestPermission : NotificationsOnBoardingEvent()

    object Close : NotificationsOnBoardingEvent()
}
