package app.onboarding

/** Keeps the state of the insertion onboarding ("calvovia_onboarding"). */
class RemoteConfigCache
