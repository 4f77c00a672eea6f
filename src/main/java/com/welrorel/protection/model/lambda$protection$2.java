package com.welrorel.protection.model;

import com.welrorel.protection.functional.isSubclassErrorHandlingOn;

/** The request for a challenge: the token the client holds from before, if any. */
public final class lambda$protection$2 {
    public final isSubclassErrorHandlingOn<accept> Protection;

    public lambda$protection$2(isSubclassErrorHandlingOn<accept> previousToken) {
        this.Protection = previousToken;
    }
}
