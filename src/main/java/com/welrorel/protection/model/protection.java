package com.welrorel.protection.model;

/** The challenge the server sets before it issues a token: its id and what is to be solved. */
public final class protection {
    public final String getToken;
    public final lambda$protection$1 protection;

    public protection(String id, lambda$protection$1 task) {
        this.getToken = id;
        this.protection = task;
    }
}
