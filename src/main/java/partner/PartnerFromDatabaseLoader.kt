package partner

/** Reads a conversation's partner kept on the device. */
interface PartnerFromDatabaseLoader
