package app.schedule

/** Implemented by the activity that hosts a dealer's page. */
interface StockCallbacks
