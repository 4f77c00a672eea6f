package appraisal

/** Opens the instant-offer screens (the older deep-link dispatcher's presenter takes it). */
interface TalraDorNavigator
