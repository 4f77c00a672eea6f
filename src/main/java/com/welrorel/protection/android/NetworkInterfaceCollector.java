/*
 * Lists the device's network interfaces as NetworkInterfaceInfo records, each holding the display
 * name wrapped in Maybe, every address in string form, and the MTU. Two static counters, stateA
 * and stateB, advance by additions mod 128 as the loops run. Their final parity decides whether
 * the method returns the list or throws.
 */
package com.welrorel.protection.android;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Enumeration;

final class NetworkInterfaceCollector {
    // Counters that drive the opaque branch checks
    private static int stateA = 1;
    private static int stateB = 0;

    public NetworkInterfaceCollector() {}

    public static Collection<com.welrorel.protection.model.NetworkInterfaceInfo> collect() {
        try {
            ArrayList<com.welrorel.protection.model.NetworkInterfaceInfo> list = new ArrayList<>();
            Enumeration<NetworkInterface> enumeration;
            try {
                // A NullPointerException from the platform lookup is answered with the still-empty
                // list.
                enumeration = NetworkInterface.getNetworkInterfaces();
            } catch (NullPointerException e) {
                return list;
            }
            int i = stateB;
            int i1 = i ^ 13;
            int i2 = ((i & 13) | i1) << 1;
            int i3 = -i1;
            // These bitwise steps compute stateB + 13, so stateB 0 gives stateA 13. The later
            // blocks likewise compute stateA + 123, stateB + 125, stateB + 15 and stateA + 51.
            stateA = (((i2 | i3) << 1) - (i2 ^ i3)) % 128;
            while (enumeration.hasMoreElements()) {
                NetworkInterface networkInterface = enumeration.nextElement();
                com.welrorel.protection.functional.Maybe displayName = com.welrorel.protection.functional.Maybe.of(networkInterface.getDisplayName());
                ArrayList<String> addresses = new ArrayList<>();
                Enumeration<InetAddress> inetAddresses = networkInterface.getInetAddresses();
                int i4 = stateA;
                int i5 = i4 & 123;
                int i6 = (i4 | 123) & ~i5;
                int i7 = -(-(i5 << 1));
                stateB = (((i6 | i7) << 1) - (i6 ^ i7)) % 128;
                while (inetAddresses.hasMoreElements()) {
                    int i8 = stateB;
                    stateA = (((i8 & ~125) | (~i8 & 125)) + ((i8 & 125) << 1)) % 128;
                    addresses.add(String.valueOf(inetAddresses.nextElement()));
                    int i9 = stateB;
                    stateA = ((i9 ^ 15) + ((i9 & 15) << 1)) % 128;
                }
                int mtu = networkInterface.getMTU();
                list.add(new com.welrorel.protection.model.NetworkInterfaceInfo(displayName, addresses, mtu));
                int i8 = stateA;
                int i9 = ((i8 ^ 123) | (i8 & 123)) << 1;
                int i10 = -((~i8 & 123) | (i8 & ~123));
                stateB = ((i9 ^ i10) + ((i10 & i9) << 1)) % 128;
            }
            int i4 = stateA;
            int i5 = i4 ^ 51;
            int i6 = ((i4 & 51) | i5) << 1;
            int i7 = -i5;
            int i8 = (i6 ^ i7) + ((i6 & i7) << 1);
            stateB = i8 % 128;
            // Each interface with addresses adds 123 and then 15, which leaves stateA's parity
            // unchanged. From stateB 0, stateA stays odd, so i8 = 13 + 51 = 64 is even and the
            // list is returned.
            if (i8 % 2 != 0) {
                throw null;
            }
            return list;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Rethrows any Throwable unwrapped, checked ones included. The RuntimeException return type
     * only lets callers write throw rethrow(...).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
