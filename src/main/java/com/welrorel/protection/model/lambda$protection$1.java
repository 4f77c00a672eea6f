package com.welrorel.protection.model;

/**
 * What a challenge asks the client to solve. Its content is read only by the challenge solver,
 * which is not in this tree.
 */
public final class lambda$protection$1 {
}
