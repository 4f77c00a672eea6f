package messaging

/** Messages waiting to be shown (the older deep-link dispatcher's presenter takes it). */
interface MessageQueue
