/*
 * Clears three MutableState objects when invoked: the first gets the empty string, and the other
 * two get Boolean.FALSE.
 */
package app.ui.checkout;

import d0.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ResetFields implements Function0 {
    public final MutableState firstField;
    public final MutableState secondFlag;
    public final MutableState thirdFlag;

    public ResetFields(MutableState firstField, MutableState secondFlag, MutableState thirdFlag) {
        this.firstField = firstField;
        this.secondFlag = secondFlag;
        this.thirdFlag = thirdFlag;
    }

    @Override
    public final Object invoke() {
        this.firstField.setValue("");
        // One Boolean.FALSE instance is given to both flags, so each ends up false whatever its
        // earlier value was.
        Boolean cleared = Boolean.FALSE;
        this.secondFlag.setValue(cleared);
        this.thirdFlag.setValue(cleared);
        return Unit.INSTANCE;
    }
}
