package app.appraisal;

import org.jetbrains.annotations.NotNull;

/**
 * Extends Throwable, not Exception, so catch (Exception) will not catch it. It is a single shared
 * instance.
 */
public final class AppraisalNotFoundException extends Throwable {

    @NotNull
    public static final AppraisalNotFoundException INSTANCE = new AppraisalNotFoundException();
}
