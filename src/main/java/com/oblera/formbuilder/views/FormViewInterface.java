/*
 * Lists the callbacks a form screen receives. Most come in threes for one operation: a start call,
 * a success call, and a failure call carrying the Throwable. Loading the form, loading a page,
 * submitting, saving and clearing all follow this pattern. getFormIdentifier is the one method
 * that returns data to the caller, naming the form to load.
 */
package com.oblera.formbuilder.views;

import com.oblera.formbuilder.entities.Field;
import com.oblera.formbuilder.entities.Form;
import com.oblera.formbuilder.entities.FormIdentifier;
import com.oblera.formbuilder.entities.FormPage;

/**
 * The screen of a form, as FormBuilderPresenter drives it.
 */
public interface FormViewInterface {
  FormIdentifier getFormIdentifier();

  void onLoadForm();

  void onFormLoaded();

  void onFormNotLoaded(Throwable throwable);

  void onLoadFormPage();

  /**
   * The page carries its fields, the labels of its neighbour pages and the field to focus.
   */
  void onFormPageLoaded(FormPage page);

  void onFormPageNotLoaded(Throwable throwable);

  void onFieldUpdated(String fieldId);

  void onOpenActivity(Field field);

  void onSubmitForm();

  /**
   * result is typed Object, so one screen can take any submit result type. The submitted form
   * comes with it.
   */
  void onFormSubmited(Object result, Form form);

  void onFormUnsubmitted(Throwable throwable);

  void onSaveForm();

  void onFormSaved();

  void onSaveFormFailed(Throwable throwable);

  void onClearForm();

  void onFormCleared();

  void onFailedClearForm(Throwable throwable);

  void onCloseForm();

  /**
   * Stands for a detached screen: ignores everything, and asks for an empty form.
   */
  class NullView implements FormViewInterface {
    @Override public FormIdentifier getFormIdentifier() {
      // formId is empty, and resourceId keeps its default of the empty string.
      return new FormIdentifier("");
    }

    @Override public void onLoadForm() {
    }

    @Override public void onFormLoaded() {
    }

    @Override public void onFormNotLoaded(Throwable throwable) {
    }

    @Override public void onLoadFormPage() {
    }

    @Override public void onFormPageLoaded(FormPage page) {
    }

    @Override public void onFormPageNotLoaded(Throwable throwable) {
    }

    @Override public void onFieldUpdated(String fieldId) {
    }

    @Override public void onOpenActivity(Field field) {
    }

    @Override public void onSubmitForm() {
    }

    @Override public void onFormSubmited(Object result, Form form) {
    }

    @Override public void onFormUnsubmitted(Throwable throwable) {
    }

    @Override public void onSaveForm() {
    }

    @Override public void onFormSaved() {
    }

    @Override public void onSaveFormFailed(Throwable throwable) {
    }

    @Override public void onClearForm() {
    }

    @Override public void onFormCleared() {
    }

    @Override public void onFailedClearForm(Throwable throwable) {
    }

    @Override public void onCloseForm() {
    }
  }
}
