package com.oblera.formbuilder.presenters;

/**
 * Stateless. Every Throwable it receives goes to ignoreSetFieldValueError.
 */
public final class FormBuilderErrorConsumer implements jr.e_2 {
    @Override
    public final void accept(Object obj) {
        FormBuilderPresenter.ignoreSetFieldValueError((Throwable) obj);
    }
}
