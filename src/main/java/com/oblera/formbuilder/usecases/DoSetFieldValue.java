/*
 * Applies a value change to a form field and propagates it through the form's rules. Every rule
 * whose execute returns FieldData updates its target field, which can set further values and rerun
 * the rules in turn. Fields that changed are pushed to fieldToUpdateStream for subscribers.
 * FieldData marked remote starts an asynchronous fetch from FieldDataRepository, tracked in a
 * CompositeDisposable that stop clears.
 */
package com.oblera.formbuilder.usecases;

import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.subjects.PublishSubject;

import com.oblera.formbuilder.entities.Field;
import com.oblera.formbuilder.entities.FieldData;
import com.oblera.formbuilder.entities.FieldSet;
import com.oblera.formbuilder.entities.Form;
import com.oblera.formbuilder.entities.LocationMap;
import com.oblera.formbuilder.entities.MapField;
import com.oblera.formbuilder.entities.Rule;
import com.oblera.formbuilder.repository.FieldDataRepository;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Single;

import java.util.List;
import java.util.Map;

import io.reactivex.rxjava3.internal.operators.single.SingleFromCallable;

public class DoSetFieldValue {
    /**
     * Holds the subscriptions to remote fetches so stop can dispose any that are still pending.
     */
    private CompositeDisposable compositeDisposable;
    private FieldDataRepository fieldDataRepository;
    /**
     * A PublishSubject delivers only fields emitted after a subscriber joins. The same field can
     * be emitted several times in one change, for example when loading starts and again when data
     * arrives.
     */
    private final PublishSubject<Field> fieldToUpdateStream;

    /**
     * field.apply sets the first changed flag. FieldSet children and a differing value are then
     * applied, and the value path reruns the rules, so the whole cascade completes before this
     * call emits the field, at most once.
     */
    private void applyChangesToField(Form form, FieldData fieldData, Field field) {
        boolean changed = field.apply(fieldData);
        applyFieldDataToFieldSet(form, fieldData, field);
        if (hasFieldDataValidValue(fieldData, field)) {
            setFieldValue(form, field, fieldData.getValue());
            changed = true;
        }
        if (changed) {
            this.fieldToUpdateStream.onNext(field);
        }
    }

    private void applyFieldData(Form form, Field field, FieldData fieldData, List<Field> dependentFields) {
        applyChangesToField(form, fieldData, field);
        // Remote data is fetched only after the local changes are applied, so the field first
        // shows what the rule produced.
        if (fieldData.isRemote()) {
            getRemoteFieldData(form, dependentFields, field);
        }
    }

    /**
     * Each entry of fieldData.getFields() is matched by key to a child of the FieldSet. Unknown
     * keys are skipped, and matched children go through the full applyChangesToField, including
     * their own rule cascade.
     */
    private void applyFieldDataToFieldSet(Form form, FieldData fieldData, Field field) {
        if (fieldData.getFields() != null && (field instanceof FieldSet)) {
            for (Map.Entry<String, FieldData> entry : fieldData.getFields().entrySet()) {
                Field childField = ((FieldSet) field).getField(entry.getKey());
                if (childField != null) {
                    applyChangesToField(form, entry.getValue(), childField);
                }
            }
        }
    }

    /**
     * Changes mapField in place and returns that same instance.
     */
    public static Field attachLocation(MapField mapField, LocationMap locationMap) {
        mapField.setLocation(locationMap);
        return mapField;
    }

    private void getRemoteFieldData(final Form form, final List<Field> dependentFields, final Field field) {
        // The loading state is emitted before subscribing, so subscribers see it while the fetch
        // is pending.
        field.setLoading(true);
        this.fieldToUpdateStream.onNext(field);
        FieldDataRepository fieldDataRepository = this.fieldDataRepository;
        if (fieldDataRepository != null) {
            // No scheduler is applied here, so both callbacks run on whatever thread the
            // repository's Single emits on.
            this.compositeDisposable.add(fieldDataRepository.getFieldData(form, field, dependentFields).subscribe(new Consumer() {
                @Override
                public final void accept(Object loadedData) {
                    // Loaded data goes through applyChangesToField rather than applyFieldData, so
                    // its own remote flag does not start another fetch.
                    field.setLoaded(true);
                    applyChangesToField(form, (FieldData) loadedData, field);
                }
            }, new Consumer() {
                @Override
                public final void accept(Object error) {
                    // The error itself is dropped; only the loading flag is reset and the field
                    // re-emitted.
                    field.setLoading(false);
                    fieldToUpdateStream.onNext(field);
                }
            }));
        } else {
            // Without a repository, as with the no-argument constructor, the loading state is
            // cleared at once.
            field.setLoading(false);
            this.fieldToUpdateStream.onNext(field);
        }
    }

    /**
     * Only a non-null value that differs from the field's current one counts, which keeps an
     * unchanged value from rerunning the rules.
     */
    private boolean hasFieldDataValidValue(FieldData fieldData, Field field) {
        if (fieldData.getValue() == null || fieldData.getValue().equals(field.getValue())) {
            return false;
        }
        return true;
    }

    /**
     * Every rule of the form runs against the changed field, in list order. A null result means
     * that rule does not apply.
     */
    private void makeChangesWithRules(Form form, Field field) {
        for (Rule rule : form.getRules()) {
            FieldData fieldData = rule.execute(field);
            if (fieldData != null) {
                applyFieldData(form, rule.getField(), fieldData, rule.getDependentFields());
            }
        }
    }

    public Observable<Field> getFieldToUpdateStream() {
        return this.fieldToUpdateStream;
    }

    /**
     * Reruns only the rule attached to this field, using its argument-free execute. A missing rule
     * or a null result leaves everything unchanged.
     */
    public void reloadField(Form form, Field field) {
        Rule fieldRule = form.getFieldRule(field);
        if (fieldRule != null) {
            FieldData fieldData = fieldRule.execute();
            if (fieldData != null) {
                applyFieldData(form, fieldRule.getField(), fieldData, fieldRule.getDependentFields());
            }
        }
    }

    public void setFieldValue(Form form, Field field, String value) {
        // value must be non-null, since equals is called on it. An equal value returns without
        // touching the field or running rules, which also stops a cascade that produces the same
        // value again.
        if (!value.equals(field.getValue())) {
            field.setValue(value);
            makeChangesWithRules(form, field);
        }
    }

    /**
     * CompositeDisposable.clear disposes pending fetches so their callbacks no longer run, but
     * leaves the container usable for later fetches.
     */
    public void stop() {
        this.compositeDisposable.clear();
    }

    public DoSetFieldValue(FieldDataRepository fieldDataRepository) {
        this.fieldToUpdateStream = PublishSubject.create();
        this.compositeDisposable = new CompositeDisposable();
        this.fieldDataRepository = fieldDataRepository;
    }

    /**
     * With no repository, remote FieldData only toggles the loading flag.
     */
    public DoSetFieldValue() {
        this.fieldToUpdateStream = PublishSubject.create();
        this.compositeDisposable = new CompositeDisposable();
    }

    /**
     * The location is attached only when the Single is subscribed. No rule runs, and nothing is
     * pushed to fieldToUpdateStream.
     */
    public Single<Field> setFieldValue(Form form, MapField mapField, LocationMap locationMap) {
        return new SingleFromCallable<>(() -> attachLocation(mapField, locationMap));
    }
}
