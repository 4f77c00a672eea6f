package com.welrorel.protection.model;

import com.welrorel.protection.functional.Maybe;
import java.util.List;

/** A network interface of the device: its name, addresses and MTU. */
public final class NetworkInterfaceInfo {
    public final Maybe<String> displayName;
    public final List<String> addresses;
    public final int mtu;

    public NetworkInterfaceInfo(Maybe<String> displayName, List<String> addresses, int mtu) {
        this.displayName = displayName;
        this.addresses = addresses;
        this.mtu = mtu;
    }
}
