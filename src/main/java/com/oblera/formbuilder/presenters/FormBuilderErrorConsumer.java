/*
 * Rx error callback that casts each received value to Throwable and passes it to the static
 * FormBuilderPresenter.ignoreSetFieldValueError.
 */
package com.oblera.formbuilder.presenters;

public final class FormBuilderErrorConsumer implements io.reactivex.rxjava3.functions.Consumer {
    @Override
    public final void accept(Object value) {
        FormBuilderPresenter.ignoreSetFieldValueError((Throwable) value);
    }
}
