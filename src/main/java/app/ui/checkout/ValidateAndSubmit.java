/*
 * Validates a four-field form and either submits it or marks the failed fields. The first and
 * second fields must pass ErrorExtractor.validateRequired, and the third must pass validateEmail.
 * Only when all three pass are the values handed to FormSubmitter.submit; otherwise each failing
 * field has its error state set to true.
 */
package app.ui.checkout;

import d0.MutableState;

import form.FormSubmitter;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import validation.ErrorExtractor;

public final class ValidateAndSubmit implements Function0 {
    public final FormSubmitter submitter;
    public final MutableState firstField;
    public final MutableState secondField;
    public final MutableState thirdField;
    public final MutableState fourthField;
    public final MutableState countState;
    public final MutableState firstError;
    public final MutableState secondError;
    public final MutableState thirdError;

    public ValidateAndSubmit(FormSubmitter submitter, MutableState firstField, MutableState secondField, MutableState thirdField, MutableState fourthField, MutableState countState, MutableState firstError, MutableState secondError, MutableState thirdError) {
        this.submitter = submitter;
        this.firstField = firstField;
        this.secondField = secondField;
        this.thirdField = thirdField;
        this.fourthField = fourthField;
        this.countState = countState;
        this.firstError = firstError;
        this.secondError = secondError;
        this.thirdError = thirdError;
    }

    @Override
    public final Object invoke() {
        // The nested checks stop at the first failure, so the validators are called again below to
        // find every failing field.
        if(ErrorExtractor.validateRequired(((String)this.firstField.getValue())).errors.isEmpty()) {
            if(ErrorExtractor.validateRequired(((String)this.secondField.getValue())).errors.isEmpty()) {
                if(ErrorExtractor.validateEmail(((String)this.thirdField.getValue())).errors.isEmpty()) {
                    // The fourth field is passed before the third, and the count is sent as text:
                    // a count of 2 is sent as "2", and a value such as 2.9 is cut to "2" by
                    // intValue.
                    this.submitter.submit(((String)this.firstField.getValue()), ((String)this.secondField.getValue()), ((String)this.fourthField.getValue()), ((String)this.thirdField.getValue()), String.valueOf(((Number)this.countState.getValue()).intValue()));
                    return Unit.INSTANCE;
                }
            }
        }
        // Flag every field that failed validation.
        if(!ErrorExtractor.validateRequired(((String)this.firstField.getValue())).errors.isEmpty()) {
            // Error states are only ever set to true here, and the fourth field has no check or
            // error state.
            this.firstError.setValue(Boolean.TRUE);
        }
        if(!ErrorExtractor.validateRequired(((String)this.secondField.getValue())).errors.isEmpty()) {
            this.secondError.setValue(Boolean.TRUE);
        }
        if(!ErrorExtractor.validateEmail(((String)this.thirdField.getValue())).errors.isEmpty()) {
            this.thirdError.setValue(Boolean.TRUE);
        }
        return Unit.INSTANCE;
    }
}
