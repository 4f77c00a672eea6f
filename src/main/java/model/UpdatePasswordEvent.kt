package model

/** What the update-password screen tells its view once. */
sealed class UpdatePasswordEvent
