/*
 * Immutable value object holding seven limits for file-based persistence: a delay, size and count
 * caps, an age threshold, a disk cap and a cleanup threshold. The no-argument and two-argument
 * constructors supply fixed defaults and delegate to the full constructor. equals, hashCode and
 * toString cover all seven fields, so two configs built from the same values compare and hash
 * alike.
 */
package app.persistence;

import app.ads.AdMapper;
import app.bounds.BoundsFormatter;

import org.jetbrains.annotations.NotNull;

public final class FilePersistenceConfig {
    public final long recentDelayMs;
    public final long maxBatchSize;
    public final long maxItemSize;
    public final int maxItemsPerBatch;
    public final long oldFileThreshold;
    public final long maxDiskSpace;
    public final long cleanupFrequencyThreshold;

    public FilePersistenceConfig() {
        // 127 has bit 0 set, so recentDelayMs becomes 5000 and the 0L argument has no effect.
        this(127, 0L);
    }

    // Bit 0 of the mask selects the default recent delay instead of the given one.
    public FilePersistenceConfig(int mask, long recentDelayMs) {
        // Only recentDelayMs can vary here. The other six are always 4194304, 524288, 500,
        // 64800000, 536870912 and 5000. For example, mask 0 with 2000 gives 2000, while mask 1
        // with 2000 gives 5000.
        this((mask & 1) != 0 ? 5000L : recentDelayMs, 4194304L, 524288L, 500, 64800000L, 536870912L, 5000L);
    }

    public FilePersistenceConfig(long recentDelayMs, long maxBatchSize, long maxItemSize, int maxItemsPerBatch, long oldFileThreshold, long maxDiskSpace, long cleanupFrequencyThreshold) {
        this.recentDelayMs = recentDelayMs;
        this.maxBatchSize = maxBatchSize;
        this.maxItemSize = maxItemSize;
        this.maxItemsPerBatch = maxItemsPerBatch;
        this.oldFileThreshold = oldFileThreshold;
        this.maxDiskSpace = maxDiskSpace;
        this.cleanupFrequencyThreshold = cleanupFrequencyThreshold;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof FilePersistenceConfig)) {
            return false;
        } else {
            FilePersistenceConfig config = (FilePersistenceConfig) other;
            // Compares fields in declaration order and returns false at the first difference. The
            // instanceof check above also returns false for null.
            if (this.recentDelayMs != config.recentDelayMs) {
                return false;
            } else if (this.maxBatchSize != config.maxBatchSize) {
                return false;
            } else if (this.maxItemSize != config.maxItemSize) {
                return false;
            } else if (this.maxItemsPerBatch != config.maxItemsPerBatch) {
                return false;
            } else if (this.oldFileThreshold != config.oldFileThreshold) {
                return false;
            } else if (this.maxDiskSpace != config.maxDiskSpace) {
                return false;
            } else {
                return this.cleanupFrequencyThreshold == config.cleanupFrequencyThreshold;
            }
        }
    }

    @Override
    public int hashCode() {
        // Starts from recentDelayMs's hash times 31 and folds in the next fields in declaration
        // order through AdMapper.combineHash and BoundsFormatter.mixHash, passing 31 to each call.
        // The hash of cleanupFrequencyThreshold is added at the end.
        return Long.hashCode(this.cleanupFrequencyThreshold) + AdMapper.combineHash(
            AdMapper.combineHash(
                BoundsFormatter.mixHash(
                    this.maxItemsPerBatch,
                    AdMapper.combineHash(
                        AdMapper.combineHash(Long.hashCode(this.recentDelayMs) * 31, 31, this.maxBatchSize),
                        31,
                        this.maxItemSize
                    ),
                    31
                ),
                31,
                this.oldFileThreshold
            ),
            31,
            this.maxDiskSpace
        );
    }

    @Override
    @NotNull
    public String toString() {
        // Lists all seven fields by name in declaration order. The default config gives
        // FilePersistenceConfig(recentDelayMs=5000, maxBatchSize=4194304, ...).
        StringBuilder builder = new StringBuilder();
        builder.append("FilePersistenceConfig(recentDelayMs=");
        builder.append(this.recentDelayMs);
        builder.append(", maxBatchSize=");
        builder.append(this.maxBatchSize);
        builder.append(", maxItemSize=");
        builder.append(this.maxItemSize);
        builder.append(", maxItemsPerBatch=");
        builder.append(this.maxItemsPerBatch);
        builder.append(", oldFileThreshold=");
        builder.append(this.oldFileThreshold);
        builder.append(", maxDiskSpace=");
        builder.append(this.maxDiskSpace);
        builder.append(", cleanupFrequencyThreshold=");
        builder.append(this.cleanupFrequencyThreshold);
        builder.append(')');
        return builder.toString();
    }
}
