package com.fenlelia.motor.news.ui

/**
 * What the news detail screen is asked to do about push notifications.
 */
sealed class NewsViewedAction {
    /** Offer to turn on push notifications. */
    data object ShowPushPrompt : NewsViewedAction()

    /** Ask the system for the notifications permission. */
    data object RequestPermission : NewsViewedAction()
}
