package com.oblera.formbuilder.presenters;

import Vg.g_2;

import com.oblera.ui.gallerypicker.bucket.BucketsPresenter;

import d5.a_2;

/**
 * Error callback shared by three kinds of target. Selector 0 expects a FormBuilderPresenter and 1
 * a BucketsPresenter. Any other selector expects a d5.c_2 target.
 */
public final class PresenterErrorConsumer implements jr.e_2 {
    public final int selector;
    public final Object target;

    public PresenterErrorConsumer(Object target, int selector) {
        this.selector = selector;
        this.target = target;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.selector) {
            case 0:
                FormBuilderPresenter.forwardClearFormError((FormBuilderPresenter) this.target, (Throwable) obj);
                return;
            case 1:
                BucketsPresenter.onBucketsError((BucketsPresenter) this.target, (Throwable) obj);
                return;
            default: {
                a_2.a_3 view = (a_2.a_3) g_2.d(((d5.c_2) this.target).b_5).b();
                // The looked-up view can be absent, and then nothing happens. This branch never
                // reads the Throwable.
                if (view != null) {
                    view.n();
                }
                return;
            }
        }
    }
}
