/*
 * Builds the FormPage to show for a Form. A form of type "step" whose first two top-level fields
 * are FieldSets is treated as a wizard with one top-level FieldSet per page; any other form is a
 * single simple page. The current step is found by matching form.getCurrentPage() against
 * top-level field ids. Neighbouring FieldSets supply the back and forward labels, and the form's
 * action label appears on the last step. Navigation methods return Singles whose pages are built
 * on subscription, although getNextFormPage picks its branch at call time. Fields with error
 * messages redirect navigation to the first page that holds one.
 */
package com.oblera.formbuilder.usecases;

import com.oblera.formbuilder.entities.Field;
import com.oblera.formbuilder.entities.FieldSet;
import com.oblera.formbuilder.entities.Form;
import com.oblera.formbuilder.entities.FormPage;
import com.oblera.formbuilder.exception.FirstFormPageException;
import com.oblera.formbuilder.exception.LastFormPageException;

import io.reactivex.rxjava3.core.Single;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import io.reactivex.rxjava3.internal.operators.single.SingleFromCallable;

public class DoGetFormPage {
    private static final String STEP = "step";

    /**
     * True when position is below the list size and the element there is a FieldSet. A negative
     * position passes the size check and reaches List.get, which throws IndexOutOfBoundsException.
     */
    private boolean containsFieldSet(Form form, int position) {
        if (form.getFields().size() > position && (form.getFields().get(position) instanceof FieldSet)) {
            return true;
        }
        return false;
    }

    private boolean containsNextFieldSet(Form form, int position) {
        return containsFieldSet(form, position + 1);
    }

    /**
     * Looks at the element at position - 1. Positions of 0 and below return false without touching
     * the list.
     */
    private boolean containsPreviousFieldSet(Form form, int position) {
        int previous = position - 1;
        if (previous < 0 || !(form.getFields().get(previous) instanceof FieldSet)) {
            return false;
        }
        return true;
    }

    /**
     * Only positions above 0 have a previous step, so the -1 that getCurrentPosition returns for
     * an unknown id counts as the first page.
     */
    private boolean hasPreviousStep(Form form, int position) {
        if (position > 0) {
            return true;
        }
        return false;
    }

    /**
     * A wizard needs type "step", at least two fields, and FieldSets in both of the first two
     * slots. For example, a step form whose second field is a plain Field falls back to the simple
     * single page.
     */
    private boolean isStepForm(Form form) {
        String type = form.getType();
        boolean result = false;
        if (!type.equals("step") || form.getFields().size() < 2) {
            return false;
        }
        if ((form.getFields().get(0) instanceof FieldSet) && (form.getFields().get(1) instanceof FieldSet)) {
            result = true;
        }
        return result;
    }

    private FormPage provideFirstFormPage(FieldSet fieldSet, FieldSet nextFieldSet) {
        return new FormPage(fieldSet.getId(), fieldSet.getLabel(), fieldSet.getFields(), nextFieldSet.getLabel());
    }

    /**
     * Example with top-level FieldSets [A, B, C]. currentPage "B" gives position 1 and a middle
     * page with back label A and forward label C. "C" gives position 2, where 2 + 1 < 3 fails, so
     * the result is a last page with back label B and the action label. An unknown id gives -1 and
     * the first page, A with forward label B.
     */
    private FormPage provideFormPage(Form form) {
        if (isStepForm(form)) {
            int currentPosition = getCurrentPosition(form, form.getCurrentPage());
            if (form.getCurrentPage().isEmpty() || !hasPreviousStep(form, currentPosition)) {
                return provideFirstFormPage(getFieldSet(form, 0), getNextFieldSet(form, 0));
            }
            if (hasNextStep(form, currentPosition)) {
                return provideMiddleFormPage(getFieldSet(form, currentPosition), getPreviousFieldSet(form, currentPosition), getNextFieldSet(form, currentPosition));
            }
            return provideLastFormPage(getFieldSet(form, currentPosition), getPreviousFieldSet(form, currentPosition), form.getActionLabel());
        }
        return provideSimpleFormPage(form);
    }

    private FormPage provideLastFormPage(FieldSet fieldSet, FieldSet previousFieldSet, String actionLabel) {
        return new FormPage(fieldSet.getId(), fieldSet.getLabel(), fieldSet.getFields(), previousFieldSet.getLabel(), actionLabel);
    }

    private FormPage provideMiddleFormPage(FieldSet fieldSet, FieldSet previousFieldSet, FieldSet nextFieldSet) {
        return new FormPage(fieldSet.getId(), fieldSet.getLabel(), fieldSet.getFields(), previousFieldSet.getLabel(), nextFieldSet.getLabel());
    }

    /**
     * The whole form is one page. Only top-level fields are scanned for the initial error field,
     * and the full top-level field list is passed on.
     */
    private FormPage provideSimpleFormPage(Form form) {
        return new FormPage(form.getId(), form.getLabel(), getFirstFieldWithErrors(form), form.getFields(), form.getActionLabel());
    }

    /**
     * Order matters: for step forms, currentPage is moved to the FieldSet holding the first error
     * before provideFormPage reads it. If no FieldSet child has errors, currentPage becomes empty
     * and the first page is built. Non-step forms keep their currentPage. The current field comes
     * from a separate scan of getAllFields.
     */
    public static FormPage resolveFirstErrorFormPage(DoGetFormPage doGetFormPage, Form form) {
        if (doGetFormPage.isStepForm(form)) {
            form.setCurrentPage(doGetFormPage.getFirstErrorFormPagePosition(form));
        }
        FormPage provideFormPage = doGetFormPage.provideFormPage(form);
        provideFormPage.setCurrentField(doGetFormPage.getFirstErrorFieldId(form));
        return provideFormPage;
    }

    /**
     * Deferred: the form is changed and the page built only when the Single is subscribed, and
     * again on each subscription.
     */
    public Single<FormPage> getFirstErrorFormPage(Form form) {
        return new SingleFromCallable(() -> resolveFirstErrorFormPage(this, form));
    }

    /**
     * currentPage is read at subscription, not at this call, so changes made to the form in
     * between are reflected.
     */
    public Single<FormPage> getFormPage(final Form form) {
        return new SingleFromCallable(new Callable() {
            @Override
            public final Object call() {
                return provideFormPage(form);
            }
        });
    }

    /**
     * The error check and the position arithmetic run now, at call time; only page construction is
     * deferred. Errors on the form are first written onto its fields, and the first page with an
     * error is returned instead of advancing. The step branch tests only the type "step", not the
     * two-FieldSet shape that isStepForm requires. Neither this method nor its callables change
     * currentPage.
     */
    public Single<FormPage> getNextFormPage(final Form form) {
        Map<String, List<String>> errors = form.getErrors();
        if (!errors.isEmpty()) {
            form.setErrorMessagesToFields(errors);
            return getFirstErrorFormPage(form);
        }
        if (form.getType().equals("step")) {
            // An empty or unknown currentPage (-1) counts as the first page, as in provideFormPage.
            int currentPosition = Math.max(0, getCurrentPosition(form, form.getCurrentPage()));
            final int nextPosition = currentPosition + 1;
            if (nextPosition >= 0) {
                // Example with three fields. Current 0 gives next 1; since 3 != 2, a middle page
                // for index 1 follows. Current 1 gives 3 == 3 and the last page for index 2 with
                // the action label. Current 2 fails both tests and falls through to
                // LastFormPageException.
                if (form.getFields().size() == currentPosition + 2) {
                    return new SingleFromCallable(new Callable() {
                        @Override
                        public final Object call() {
                            return provideLastFormPage(getFieldSet(form, nextPosition), getPreviousFieldSet(form, nextPosition), form.getActionLabel());
                        }
                    });
                }
                if (form.getFields().size() > nextPosition) {
                    return new SingleFromCallable(new Callable() {
                        @Override
                        public final Object call() {
                            return provideMiddleFormPage(getFieldSet(form, nextPosition), getPreviousFieldSet(form, nextPosition), getNextFieldSet(form, nextPosition));
                        }
                    });
                }
            }
        }
        // Reached for non-step forms without errors and for steps past the end. It is returned as
        // an error Single rather than thrown.
        return Single.error(new LastFormPageException());
    }

    /**
     * Everything, including the type check, runs at subscription. Example: current index 2 gives 1
     * and a middle page between fields 0 and 2. Index 1 gives 0 and the first page. Index 0 or an
     * unknown id gives -1 or -2 and FirstFormPageException, as does any form whose type is not
     * "step".
     */
    public Single<FormPage> getPreviousFormPage(final Form form) {
        return new SingleFromCallable(new Callable() {
            @Override
            public final Object call() throws FirstFormPageException {
                if (form.getType().equals("step")) {
                    int previousPosition = getCurrentPosition(form, form.getCurrentPage()) - 1;
                    if (previousPosition > 0) {
                        return provideMiddleFormPage(getFieldSet(form, previousPosition), getPreviousFieldSet(form, previousPosition), getNextFieldSet(form, previousPosition));
                    }
                    if (previousPosition == 0) {
                        return provideFirstFormPage(getFieldSet(form, previousPosition), getNextFieldSet(form, previousPosition));
                    }
                }
                throw new FirstFormPageException();
            }
        });
    }

    /**
     * Linear scan of top-level fields only, so ids nested inside FieldSets never match. -1 means
     * no match.
     */
    private int getCurrentPosition(Form form, String id) {
        for (Field field : form.getFields()) {
            if (field.getId().equals(id)) {
                return form.getFields().indexOf(field);
            }
        }
        return -1;
    }

    /**
     * Throws IndexOutOfBoundsException when the position is past the end or holds a non-FieldSet.
     * Inside the SingleFromCallable callables this reaches subscribers as onError.
     */
    private FieldSet getFieldSet(Form form, int position) {
        if (containsFieldSet(form, position)) {
            return (FieldSet) form.getFields().get(position);
        }
        throw new IndexOutOfBoundsException();
    }

    /**
     * Searches form.getAllFields(), whereas the other two error scans look only at top-level
     * fields or FieldSet children. Returns an empty id when no field has errors.
     */
    private String getFirstErrorFieldId(Form form) {
        for (Field field : form.getAllFields()) {
            if (field.hasErrorMessages()) {
                return field.getId();
            }
        }
        return "";
    }

    /**
     * Returns the id of the first top-level FieldSet with a direct child carrying error messages.
     * Errors on non-FieldSet top-level fields, or on the FieldSet itself, are not considered.
     */
    private String getFirstErrorFormPagePosition(Form form) {
        for (Field field : form.getFields()) {
            if (field instanceof FieldSet) {
                for (Field child : ((FieldSet) field).getFields()) {
                    if (child.hasErrorMessages()) {
                        return field.getId();
                    }
                }
            }
        }
        return "";
    }

    /**
     * Top-level fields only; a FieldSet counts here only through its own hasErrorMessages.
     */
    private String getFirstFieldWithErrors(Form form) {
        for (Field field : form.getFields()) {
            if (field.hasErrorMessages()) {
                return field.getId();
            }
        }
        return "";
    }

    private FieldSet getNextFieldSet(Form form, int position) {
        if (containsNextFieldSet(form, position)) {
            return (FieldSet) form.getFields().get(position + 1);
        }
        throw new IndexOutOfBoundsException();
    }

    private FieldSet getPreviousFieldSet(Form form, int position) {
        if (containsPreviousFieldSet(form, position)) {
            return (FieldSet) form.getFields().get(position - 1);
        }
        throw new IndexOutOfBoundsException();
    }

    /**
     * True while another field follows position. It does not check that this next field is a
     * FieldSet, so getNextFieldSet can still throw.
     */
    private boolean hasNextStep(Form form, int position) {
        if (position + 1 < form.getFields().size()) {
            return true;
        }
        return false;
    }

    private boolean hasPreviousStep(Form form, String id) {
        Field field;
        Iterator<Field> it = form.getFields().iterator();
        do {
            if (!it.hasNext()) {
                return false;
            }
            field = it.next();
        } while (!field.getId().equals(id));
        if (form.getFields().indexOf(field) + 1 < form.getFields().size()) {
            return true;
        }
        return false;
    }
}
