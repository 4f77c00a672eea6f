/*
 * Provider implementation that declares no members of its own.
 */
package data.stations;

public final class NoopProvider implements Provider {
}
