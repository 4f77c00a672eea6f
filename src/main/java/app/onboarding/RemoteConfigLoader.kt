package app.onboarding

/** Reads the state of the insertion onboarding ("calvovia_onboarding"). */
class RemoteConfigLoader
