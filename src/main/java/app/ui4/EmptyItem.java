package app.ui4;

/**
 * Adds nothing to pq.a_2; only its distinct type matters.
 */
public final class EmptyItem extends pq.a_2 {
}
