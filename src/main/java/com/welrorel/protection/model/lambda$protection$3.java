package com.welrorel.protection.model;

import com.welrorel.protection.functional.isSubclassErrorHandlingOn;

/**
 * The answer to a challenge: the challenge's id, the digest of the solution, the client key if
 * one was given, and the device's attributes and signals where they could be read.
 */
public final class lambda$protection$3 {
    public final String challengeId;
    public final BuildConfig proof;
    public final isSubclassErrorHandlingOn<internalFailureToken> clientKey;
    public final isSubclassErrorHandlingOn<?> attributes;
    public final isSubclassErrorHandlingOn<?> signals;

    public lambda$protection$3(String challengeId, BuildConfig proof,
            isSubclassErrorHandlingOn<internalFailureToken> clientKey, isSubclassErrorHandlingOn<?> attributes,
            isSubclassErrorHandlingOn<?> signals) {
        this.challengeId = challengeId;
        this.proof = proof;
        this.clientKey = clientKey;
        this.attributes = attributes;
        this.signals = signals;
    }
}
