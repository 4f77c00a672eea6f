/*
 * Checks a form of four text fields plus a count, then either submits it or raises error flags.
 * Submission happens only when the first two fields pass ErrorExtractor.validateRequired and the
 * third passes validateEmail. Otherwise each field that fails its check gets its error state set
 * to true.
 */
package app.ui.checkout;

import d0.MutableState;

import form.FormSubmitter;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import validation.ErrorExtractor;

public final class ValidateAndSubmitAlt implements Function0 {
    public final FormSubmitter submitter;
    public final MutableState firstField;
    public final MutableState secondField;
    public final MutableState thirdField;
    public final MutableState fourthField;
    public final MutableState countState;
    public final MutableState firstError;
    public final MutableState secondError;
    public final MutableState thirdError;

    public ValidateAndSubmitAlt(FormSubmitter submitter, MutableState firstField, MutableState secondField, MutableState thirdField, MutableState fourthField, MutableState countState, MutableState firstError, MutableState secondError, MutableState thirdError) {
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
        // If only the second field fails, the nesting stops there and nothing is sent; the pass
        // below then sets secondError alone.
        if(ErrorExtractor.validateRequired(((String)this.firstField.getValue())).errors.isEmpty()) {
            if(ErrorExtractor.validateRequired(((String)this.secondField.getValue())).errors.isEmpty()) {
                if(ErrorExtractor.validateEmail(((String)this.thirdField.getValue())).errors.isEmpty()) {
                    // submit receives the first, second, fourth and then third field, followed by
                    // the count's intValue as a string, so 5 becomes "5".
                    this.submitter.submit(((String)this.firstField.getValue()), ((String)this.secondField.getValue()), ((String)this.fourthField.getValue()), ((String)this.thirdField.getValue()), String.valueOf(((Number)this.countState.getValue()).intValue()));
                    return Unit.INSTANCE;
                }
            }
        }
        // Flag every field that failed validation.
        if(!ErrorExtractor.validateRequired(((String)this.firstField.getValue())).errors.isEmpty()) {
            // Each flag is set only to TRUE and is never cleared in this method; the fourth field
            // has no check here.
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
