/*
 * Lifecycle contract the view drives: load a form, optionally with start values, move between
 * pages, save or clear it, and detach or reattach, plus the inherited field and image actions.
 */
package com.oblera.formbuilder.presenters;

import com.oblera.formbuilder.entities.Form;
import com.oblera.formbuilder.views.FormViewInterface;

import java.util.Map;

/**
 * Main presenter interface that controls the FormBuilder life cycle.
 */
public interface FormPresenter extends FieldActions, ImageFieldPresenter {
  public void startForm();
  public void startForm(Map<String,String> startValues);
  public void clearForm();
  public void loadNextFormPage();
  public void loadPreviousFormPage();
  public void saveForm();
  void onBackPressed();
  public Form getForm();
  public boolean isMainFormView();
  public void setView(FormViewInterface view);
  /**
   * In FormBuilderPresenter, stop() drops subscriptions and views, and start() must follow before
   * new field changes are accepted.
   */
  public void stop();
  public void start();

}
