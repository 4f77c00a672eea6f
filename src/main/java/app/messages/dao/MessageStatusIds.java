/*
 * A shared int array holding the status ids 1 and 5, in the form the status-filter queries take.
 */
package app.messages.dao;

import org.jetbrains.annotations.NotNull;

public final class MessageStatusIds {
    @NotNull
    public static final int[] statusIds = {1, 5};
}
