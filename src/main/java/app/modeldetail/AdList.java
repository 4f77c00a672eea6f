package app.modeldetail;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

public final class AdList {

    /**
     * Starts empty and is never null. The reference is final, but the contents can change.
     */
    @NotNull
    public final ArrayList items = new ArrayList<>();
}
