/*
 * Suspension state for LoadSearchForm.invoke. The loader, ad search and badge config fields hold
 * its locals across suspensions, result holds the value it resumes with, and label holds its
 * progress.
 */
package app.filter.actions;

import app.filter.state.BadgeConfig;
import app.form.model.AdSearch;

import coches.net.filter.LoadSearchForm;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import org.jetbrains.annotations.NotNull;

@DebugMetadata(c = "coches.net.filter.LoadSearchForm", f = "LoadSearchForm.kt", l = {38, 40, 42}, m = "invoke")
public final class LoadSearchFormContinuation extends ContinuationImpl {
    public LoadSearchForm loader;
    public AdSearch adSearch;
    public BadgeConfig badgeConfig;
    public Object result;
    public int label;
    public final LoadSearchForm owner;

    public LoadSearchFormContinuation(LoadSearchForm owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(@NotNull Object result) {
        this.result = result;
        // Setting the top bit of label before re-entering invoke marks this object as a resumed
        // continuation rather than a fresh call.
        this.label |= 0x80000000;
        return this.owner.invoke(this);
    }
}
