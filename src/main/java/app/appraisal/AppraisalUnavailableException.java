package app.appraisal;

import org.jetbrains.annotations.NotNull;

/**
 * Shared singleton extending Throwable, so catch (Exception) blocks miss it.
 */
public final class AppraisalUnavailableException extends Throwable {

    @NotNull
    public static final AppraisalUnavailableException INSTANCE = new AppraisalUnavailableException();
}
