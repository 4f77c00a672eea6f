/*
 * Immutable value pairing a count of created last calls with a flag about the dealers' distance.
 * It has value-based equality, a matching hash and a readable string form.
 */
package app.lastcall;

import org.jetbrains.annotations.NotNull;

public final class LastCallLeadTwoDealersResponse {
    public final int numberOfCreatedLastCalls;
    public final boolean areDealersFar;

    public LastCallLeadTwoDealersResponse(int numberOfCreatedLastCalls, boolean areDealersFar) {
        this.numberOfCreatedLastCalls = numberOfCreatedLastCalls;
        this.areDealersFar = areDealersFar;
    }

    /**
     * True for the same object, or for another LastCallLeadTwoDealersResponse with an equal count
     * and flag; null or any other type gives false.
     */
    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (other instanceof LastCallLeadTwoDealersResponse) {
                LastCallLeadTwoDealersResponse response = (LastCallLeadTwoDealersResponse)other;
                if (this.numberOfCreatedLastCalls == response.numberOfCreatedLastCalls) {
                    if (this.areDealersFar == response.areDealersFar) {
                        return true;
                    }
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public final int hashCode() {
        // Hash is the count's hash times 31 plus the flag's hash. For example, count 2 and true
        // give 2*31 + 1231 = 1293, so objects that are equal always hash the same.
        int result = Integer.hashCode(this.numberOfCreatedLastCalls);
        return result * 31 + Boolean.hashCode(this.areDealersFar);
    }

    @Override
    @NotNull
    public final String toString() {
        // Prints both fields, for example
        // LastCallLeadTwoDealersResponse(numberOfCreatedLastCalls=2, areDealersFar=true).
        return "LastCallLeadTwoDealersResponse(numberOfCreatedLastCalls=" + this.numberOfCreatedLastCalls + ", areDealersFar=" + this.areDealersFar + ')';
    }
}
