package data.stations

/**
 * A source the stations data can be given; NoopProvider is the one that gives nothing.
 */
interface Provider
