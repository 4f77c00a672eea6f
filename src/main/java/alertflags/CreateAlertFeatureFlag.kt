package alertflags

/** Whether alerts can be created from the list (the older list presenter takes it). */
interface CreateAlertFeatureFlag
