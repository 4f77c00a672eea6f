/*
 * Drives a multi-page form: DoLoad loads it, DoGetFormPage fetches pages, DoSubmit sends it, and
 * the optional DoSaveFormStatus saves or clears it, with each step reported to the view and to
 * FormTracker. Every use-case stream is subscribed on subscribeOnScheduler, delivers on scheduler,
 * and goes into compositeDisposable so stop() can dispose it. Text value writes and field reloads
 * go onto a single-thread executor, so they run one at a time in submission order. Rule-driven
 * updates arrive on DoSetFieldValue's stream and are passed to the view. Field and image input
 * that arrives before a form exists is queued and replayed once onNextLoadForm stores the form.
 */
package com.oblera.formbuilder.presenters;

import com.oblera.formbuilder.entities.Field;
import com.oblera.formbuilder.entities.Form;
import com.oblera.formbuilder.entities.FormPage;
import com.oblera.formbuilder.entities.ImageContainer;
import com.oblera.formbuilder.entities.ImageField;
import com.oblera.formbuilder.entities.LocationMap;
import com.oblera.formbuilder.entities.MapField;
import com.oblera.formbuilder.exception.FieldsBadFilledException;
import com.oblera.formbuilder.exception.FirstFormPageException;
import com.oblera.formbuilder.exception.LastFormPageException;
import com.oblera.formbuilder.repository.FieldDataRepository;
import com.oblera.formbuilder.repository.FieldsValueRepository;
import com.oblera.formbuilder.repository.FormRepository;
import com.oblera.formbuilder.repository.ImageRepository;
import com.oblera.formbuilder.repository.SubmitRepository;
import com.oblera.formbuilder.tracker.FormBuilderEvent;
import com.oblera.formbuilder.tracker.FormTracker;
import com.oblera.formbuilder.usecases.DoGetFormPage;
import com.oblera.formbuilder.usecases.DoLoad;
import com.oblera.formbuilder.usecases.DoSaveFormStatus;
import com.oblera.formbuilder.usecases.DoSetFieldValue;
import com.oblera.formbuilder.usecases.DoSubmit;
import com.oblera.formbuilder.usecases.ImagesUseCases;
import com.oblera.formbuilder.views.FormImagesViewInterface;
import com.oblera.formbuilder.views.FormMapViewInterface;
import com.oblera.formbuilder.views.FormViewInterface;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.internal.functions.Functions;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.jetbrains.annotations.NotNull;

/**
 * Presenter of the component, it use to handle the view/business logic of our component.
 * Controls the flow of the component, the requests to the use cases and the responses to the UI(FormViewInterface)
 */
public class FormBuilderPresenter<T> implements FormPresenter {

  protected DoLoad doLoad;
  protected final DoSubmit<T> doSubmit;
  protected DoSetFieldValue doSetFieldValue;
  protected DoGetFormPage doGetFormPage;
  /**
   * Null when built through Builder without an image repository; it is handed straight to
   * ImageFieldPresenterHelper.
   */
  protected ImagesUseCases imagesUseCases;
  /**
   * Null when built without a FieldsValueRepository; saveForm and clearForm check for this and
   * take their fallback paths.
   */
  protected DoSaveFormStatus doSaveFormStatus;
  /**
   * Kept as final instances so stop() can put them back in place of the real views after
   * detaching.
   */
  protected final FormViewInterface nullView = new FormViewInterface.NullView();
  protected final FormImagesViewInterface nullImagesView = new FormImagesViewInterface.NullImagesView();
  protected final FormMapViewInterface nullMapView = new FormMapViewInterface.NullMapView();

  /**
   * Scheduler on which results and errors are delivered (observeOn) and on which the field-update
   * stream is observed.
   */
  protected Scheduler scheduler;
  protected Scheduler subscribeOnScheduler;
  /**
   * Null until onNextLoadForm runs. Page navigation, submit and most tracker calls read it without
   * a null check, so they need a loaded form.
   */
  protected Form form;
  private ImageFieldPresenterHelper imageFieldPresenterHelper;
  protected FormViewInterface view = nullView;
  protected FormImagesViewInterface imagesView = nullImagesView;
  protected FormMapViewInterface mapView = nullMapView;
  protected CompositeDisposable compositeDisposable = new CompositeDisposable();
  /**
   * Held separately so provideSubscribeToSetFieldValue can drop the previous subscription before
   * it makes a new one.
   */
  private Disposable setFieldValueDisposable;
  /**
   * Work deferred while form is null; it is replayed in insertion order and then emptied by
   * applyQueuedChanges.
   */
  private List<Runnable> queuedFieldUpdates = new ArrayList<>();
  /**
   * Single worker thread, so value writes and reloads never overlap. stop() shuts it down and
   * start() replaces it.
   */
  protected ExecutorService changeValueQueue;

  /**
   * Uses the Android main thread for delivery and the io scheduler for work, with no image use
   * cases and no save status.
   */
  @Deprecated
  public FormBuilderPresenter(DoLoad doLoad, DoSubmit<T> doSubmit, DoSetFieldValue doSetFieldValue,
                              DoGetFormPage doGetFormPage) {
    this(AndroidSchedulers.mainThread(), Schedulers.io(), doLoad, doSubmit, doSetFieldValue, doGetFormPage, null, null);
  }

  /**
   * Sends the load event with an empty id because no form exists yet, then asks DoLoad for the
   * form named by the view.
   */
  @Override public void startForm() {
    FormTracker.send(new FormBuilderEvent.OnFormLoad(""));
    view.onLoadForm();
    compositeDisposable.add(doLoad.execute(view.getFormIdentifier())
        .subscribeOn(subscribeOnScheduler)
        .observeOn(scheduler)
        .subscribe(this::onNextLoadForm,this::onErrorLoadForm)
    );
  }

  /**
   * With a form loaded, this tells the view and hands the looked-up field to the executor-based
   * overload. Otherwise it stores the same work for applyQueuedChanges, so a value typed before
   * loading is not lost.
   */
  @Override public void setValueField(final String fieldId, final String fieldValue) {
    if (form != null) {
      view.onFieldUpdated(fieldId);
      Field field = form.getFieldsMap().get(fieldId);
      setValueField(field, fieldValue);

    } else {
      queuedFieldUpdates.add(() -> setValueFieldAndNotify(fieldId, fieldValue));
    }
  }

  /**
   * Same defaults as the other deprecated constructors, but with image use cases and no save
   * status.
   */
  @Deprecated
  public FormBuilderPresenter(DoLoad doLoad, DoSubmit<T> doSubmit, DoSetFieldValue doSetFieldValue,
                              DoGetFormPage doGetFormPage, ImagesUseCases imagesUseCases) {
    this(AndroidSchedulers.mainThread(), Schedulers.io(), doLoad, doSubmit, doSetFieldValue, doGetFormPage, imagesUseCases, null);
  }

  /**
   * Same defaults, with both image use cases and save status supplied.
   */
  @Deprecated
  public FormBuilderPresenter(DoLoad doLoad, DoSubmit<T> doSubmit, DoSetFieldValue doSetFieldValue,
                              DoGetFormPage doGetFormPage, ImagesUseCases imagesUseCases, DoSaveFormStatus doSaveFormStatus) {
    this(AndroidSchedulers.mainThread(), Schedulers.io(), doLoad, doSubmit, doSetFieldValue, doGetFormPage, imagesUseCases, doSaveFormStatus);
  }

  /**
   * Same flow as startForm(), except the start values go to DoLoad along with the form identifier.
   */
  @Override public void startForm(Map<String, String> startValues) {
    FormTracker.send(new FormBuilderEvent.OnFormLoad(""));
    view.onLoadForm();
    compositeDisposable.add(doLoad.execute(view.getFormIdentifier(), startValues)
        .subscribeOn(subscribeOnScheduler)
        .observeOn(scheduler)
        .subscribe(this::onNextLoadForm,this::onErrorLoadForm)
    );
  }

  /**
   * Same defaults, with save status but no image use cases.
   */
  @Deprecated
  public FormBuilderPresenter(DoLoad doLoad, DoSubmit<T> doSubmit, DoSetFieldValue doSetFieldValue,
                              DoGetFormPage doGetFormPage, DoSaveFormStatus doSaveFormStatus) {
    this(AndroidSchedulers.mainThread(), Schedulers.io(), doLoad, doSubmit, doSetFieldValue, doGetFormPage, null, doSaveFormStatus);
  }

  /**
   * Every other constructor and Builder.build() end up here.
   */
  public FormBuilderPresenter(Scheduler scheduler, Scheduler subscribeOnScheduler,
                              DoLoad doLoad, DoSubmit<T> doSubmit, DoSetFieldValue doSetFieldValue,
                              DoGetFormPage doGetFormPage, ImagesUseCases imagesUseCases, DoSaveFormStatus doSaveFormStatus) {
    this.scheduler = scheduler;
    this.subscribeOnScheduler = subscribeOnScheduler;
    this.doLoad = doLoad;
    this.doSubmit = doSubmit;
    this.doSetFieldValue = doSetFieldValue;
    this.doGetFormPage = doGetFormPage;
    this.imagesUseCases = imagesUseCases;
    this.doSaveFormStatus = doSaveFormStatus;
    imageFieldPresenterHelper = new ImageFieldPresenterHelper(imagesUseCases, subscribeOnScheduler, scheduler);
    // Subscribes to rule-driven field updates right away. start() replaces this subscription.
    provideSubscribeToSetFieldValue();
    changeValueQueue = Executors.newSingleThreadExecutor();
  }

  /**
   * Each task runs synchronously on the calling thread. The value tasks only enqueue work on
   * changeValueQueue, so the actual writes still happen on the executor in the same order.
   */
  private void applyQueuedChanges() {
    for (Runnable task : queuedFieldUpdates) {
      task.run();
    }
    queuedFieldUpdates.clear();
  }

  /**
   * Deferred form of the loaded branch of setValueField(String, String); it assumes form has been
   * set by the time it runs.
   */
  private void setValueFieldAndNotify(String fieldId, String fieldValue) {
    view.onFieldUpdated(fieldId);
    Field field = form.getFieldsMap().get(fieldId);
    setValueField(field, fieldValue);
  }

  /**
   * A back press while the form is loaded requests the previous page; on the first page that
   * request fails with FirstFormPageException, which onLoadPageError turns into onClose.
   */
  @Override public void onBackPressed() {
    if (form != null) {
      loadPreviousFormPage();
    } else {
      onClose();
    }
  }

  /**
   * Sole success path of both startForm variants.
   */
  public void onNextLoadForm(Form form) {
    // Must be set before applyQueuedChanges, because the queued tasks read form.
    this.form = form;
    view.onFormLoaded();
    FormTracker.send(new FormBuilderEvent.OnFormLoaded(this.form.getId(), form));
    // Replays the queued input before any page is requested, so the first page shown already
    // reflects it.
    applyQueuedChanges();
    // An empty current page means nothing was resumed, so the first page is loaded; otherwise the
    // stored page is reloaded.
    if (this.form.getCurrentPage().isEmpty()) {
      loadFirstFormPage();
    }  else {
      loadFormPage();
    }
  }

  @Override public void onRemoveImageClick(@NotNull ImageField imageField, @NotNull ImageContainer imageContainer) {
    imageFieldPresenterHelper.onRemoveImageClick(form, imageField, imageContainer);
  }

  /**
   * Image picks made before loading are queued like text values and applied through
   * handleNewImageSelection.
   */
  @Override public void onNewImageSelection(@NotNull List<String> paths) {
    if (form != null) {
      imageFieldPresenterHelper.onNewImageSelection(form, paths);
    } else {
      queuedFieldUpdates.add(() -> handleNewImageSelection(paths));
    }
  }

  @Override
  public void setFormImagesListener(FormImagesListener listener) {
    imageFieldPresenterHelper.setFormImagesListener(listener);
  }

  /**
   * Goes through the same executor as value writes, so a reload never runs alongside a pending
   * write.
   */
  @Override public void reloadField(Field field) {
    FormTracker.send(new FormBuilderEvent.OnFieldReload(form.getId(), field));
    changeValueQueue.submit(() -> doReloadField(field));
  }

  @Override public void onImageClick(@NotNull ImageField imageField, @NotNull ImageContainer imageContainer) {
    imageFieldPresenterHelper.onImageClick(form, imageField, imageContainer);
  }

  @Override public void onImageMove(
      ImageField imageField, ImageContainer imageContainer, int newPosition) {
    imageFieldPresenterHelper.onImageMove(form, imageField, imageContainer, newPosition);
  }

  @Override public void onRefreshImage(@NotNull ImageField imageField, @NotNull ImageContainer imageContainer) {
    imageFieldPresenterHelper.onRefreshImage(form, imageField, imageContainer);
  }

  @Override public void setView(FormViewInterface view) {
    this.view = view;
  }

  @Override
  public void setImagesView(FormImagesViewInterface imagesView) {
    // The helper needs its own reference, since image callbacks are rendered through it.
    this.imagesView = imagesView;
    imageFieldPresenterHelper.setImagesView(imagesView);
  }

  /**
   * Calling this again removes the previous disposable from compositeDisposable, which disposes it
   * in RxJava. Only one subscription is then active, so the view does not get duplicate updates.
   */
  public void provideSubscribeToSetFieldValue() {
    // serialize() makes emissions arriving from several threads, such as the executor worker,
    // reach the subscriber one at a time.
    Observable<Field> fieldEvents = doSetFieldValue.getFieldToUpdateStream().serialize();
    if (setFieldValueDisposable != null) {
      compositeDisposable.remove(setFieldValueDisposable);
    }
    setFieldValueDisposable = fieldEvents.observeOn(scheduler)
        .subscribe(this::onSetFieldValueNext, FormBuilderPresenter::onSetFieldValueIgnored, Functions.EMPTY_ACTION);
    compositeDisposable.add(setFieldValueDisposable);
  }

  @Override public void onOpenActivity(Field field) {
    // Records the field that launched the activity on the form before the view opens it.
    this.form.setCurrentField(field.getId());
    FormTracker.send(new FormBuilderEvent.OnOpenActivity(form.getId()));
    view.onOpenActivity(field);
  }

  /**
   * Restores what stop() tore down: a fresh executor if the old one was shut down, and the
   * rule-update subscription that clear() disposed.
   */
  @Override public void start() {
    if (changeValueQueue.isShutdown()) {
      changeValueQueue = Executors.newSingleThreadExecutor();
    }
    provideSubscribeToSetFieldValue();
  }

  @Override public void stop() {
    // clear() disposes all current subscriptions, including the field-update stream, but leaves
    // the container reusable for start().
    compositeDisposable.clear();
    doSetFieldValue.stop();
    // Already-submitted writes still finish, but new submissions are rejected until start()
    // creates a new executor.
    changeValueQueue.shutdown();
    view = nullView;
    imagesView = nullImagesView;
    mapView = nullMapView;
  }

  /**
   * Makes the same getFormPage request as loadFormPage; only the tracked event and the order of
   * the view call differ.
   */
  public void loadFirstFormPage() {
    FormTracker.send(new FormBuilderEvent.OnLoadFirstPage(form.getId()));
    view.onLoadFormPage();
    compositeDisposable.add(doGetFormPage.getFormPage(form)
            .subscribeOn(subscribeOnScheduler)
            .observeOn(scheduler)
            .subscribe(this::onLoadPage,this::onLoadPageError)
    );
  }

  @Override public void loadNextFormPage() {
    FormTracker.send(new FormBuilderEvent.OnNextPage(form.getId()));
    view.onLoadFormPage();
    // Validation errors are only tracked here; they do not block the request, so whether to move
    // on is left to DoGetFormPage.
    if (!form.getErrors().isEmpty()) {
      FormTracker.send(new FormBuilderEvent.OnValidationError(form.getId(), form.getErrors()));
    }
    compositeDisposable.add(doGetFormPage.getNextFormPage(form)
            .subscribeOn(subscribeOnScheduler)
            .observeOn(scheduler)
            .subscribe(this::onLoadPage,this::onLoadPageError)
    );
  }

  @Override public void loadPreviousFormPage() {
    FormTracker.send(new FormBuilderEvent.OnPreviousPage(form.getId()));
      view.onLoadFormPage();
      compositeDisposable.add(doGetFormPage.getPreviousFormPage(form)
          .subscribeOn(subscribeOnScheduler)
          .observeOn(scheduler)
          .subscribe(this::onLoadPage,this::onLoadPageError)
      );
  }

  public void loadFormPage() {
    view.onLoadFormPage();
    FormTracker.send(new FormBuilderEvent.OnPageLoad(form.getId()));
     compositeDisposable.add(doGetFormPage.getFormPage(form)
         .subscribeOn(subscribeOnScheduler)
         .observeOn(scheduler)
         .subscribe(this::onLoadPage,this::onLoadPageError)
     );
  }

  /**
   * Used after a submit fails validation, to show the earliest page that holds an error.
   */
  public void loadFirstErrorFormPage(Throwable throwable) {
    FormTracker.send(new FormBuilderEvent.OnLoadFirstPageError(form.getId(), throwable));
    view.onLoadFormPage();
    compositeDisposable.add(doGetFormPage.getFirstErrorFormPage(form)
        .subscribeOn(subscribeOnScheduler)
        .observeOn(scheduler)
        .subscribe(this::onLoadPage,this::onLoadPageError)
    );
  }

  /**
   * Common success path of every page load; storing the page id here is what isMainFormView and a
   * later resume rely on.
   */
  public void onLoadPage(FormPage page) {
    form.setCurrentPage(page.getCurrentPageId());
    FormTracker.send(new FormBuilderEvent.OnPageLoaded(form.getId()));
    view.onFormPageLoaded(page);
  }

  /**
   * With save status available, the stored status is cleared first and onClearFormSuccess restarts
   * the form; otherwise the form is restarted directly.
   */
  @Override
  public void clearForm() {
    FormTracker.send(new FormBuilderEvent.OnClear(form.getId()));
    view.onClearForm();
    if (doSaveFormStatus != null && form != null) {
      compositeDisposable.add(doSaveFormStatus.clearFormStatus(form)
          .subscribeOn(subscribeOnScheduler)
          .observeOn(scheduler)
          .subscribe(this::onClearFormSuccess, this::onClearFormError)
      );
    } else {
      startForm();
    }
  }

  public void onLoadPageError(Throwable throwable) {
    // Both boundary exceptions act as navigation signals: going back past the first page closes
    // the form, and going forward past the last one submits it.
    if (throwable instanceof FirstFormPageException) {
      onClose();
    } else if (throwable instanceof LastFormPageException) {
      onSubmit();
    } else {
      FormTracker.send(new FormBuilderEvent.OnPageLoadError(form.getId(), throwable));
      view.onFormPageNotLoaded(throwable);
    }
  }

  public void onErrorLoadForm(Throwable throwable) {
    view.onFormNotLoaded(throwable);
    FormTracker.send(new FormBuilderEvent.OnFormLoadError("", throwable));
  }

  @Override public void onSubmit() {
      FormTracker.send(new FormBuilderEvent.OnSubmit(form.getId(), form, form.getFormValues()));
      view.onSubmitForm();
      compositeDisposable.add(doSubmit.execute(form)
          .subscribeOn(subscribeOnScheduler)
          .observeOn(scheduler)
          .subscribe(this::onSubmitNext, this::onSubmitError));
  }

  /**
   * Saving needs both a loaded form and a save use case; without them the failure is sent to the
   * view and tracker instead of throwing.
   */
  @Override public void saveForm() {
    view.onSaveForm();
    if (doSaveFormStatus != null && form != null) {
      FormTracker.send(new FormBuilderEvent.OnSave(form.getId()));
      compositeDisposable.add(
      doSaveFormStatus.saveFormStatus(form)
          .subscribeOn(subscribeOnScheduler)
          .observeOn(scheduler)
          .subscribe(this::onSaveFormSuccess, this::onSaveFormError)
      );
    } else {
      // A missing save use case with a loaded form yields the save-use-case message. A missing
      // form yields the form message, even when the save use case is also missing.
      IllegalStateException e = doSaveFormStatus == null && form != null ? new IllegalStateException("doSaveFormStatus can't be null") : new IllegalStateException("form can't be null");
      FormTracker.send(new FormBuilderEvent.OnSaveError(form != null ? form.getId() : "", e));
      view.onSaveFormFailed(e);
    }
  }

  /**
   * Only the page id is used; the fields, label and placeholder are ignored.
   */
  @Override @Deprecated public void setFieldSet(
      String currentFieldSetId, List<? extends Field> setFields, String labelInfo, String placeholder) {
    this.form.setCurrentPage(currentFieldSetId);
  }

  /**
   * Unlike text values, map values skip the executor and subscribe to the returned stream
   * directly. Success goes to the same handler as rule updates, and failure is only tracked.
   */
  @Override public void setFieldValue(final String fieldId, LocationMap value) {
    FormTracker.send(new FormBuilderEvent.OnMapFieldSetValue(form.getId(), fieldId, value));
    // The cast assumes the id names a MapField; any other field type throws ClassCastException
    // here.
    MapField field = (MapField) form.getFieldsMap().get(fieldId);
    compositeDisposable.add(
    doSetFieldValue.setFieldValue(form, field, value)
        .subscribeOn(subscribeOnScheduler)
        .observeOn(scheduler)
        .subscribe(this::onSetFieldValueNext, error -> onMapFieldValueError(field, error))
    );
  }

  @Override public Form getForm() {
    return form;
  }

  /**
   * True with no form, with an empty current page, or when the current page id equals the form id.
   * For example, a form with id f1 on page f1 counts as the main view.
   */
  @Override public boolean isMainFormView() {
    return form == null || "".equals(form.getCurrentPage()) || form.getCurrentPage().equals(form.getId());
  }

  @Override public void onTextFieldClicked(@NotNull String fieldId, boolean readOnly) {
    FormTracker.send(new FormBuilderEvent.OnTextFieldClicked(fieldId, readOnly, form.getId()));
  }

  public void onSubmitNext(T result) {
    FormTracker.send(new FormBuilderEvent.OnSubmitted(form.getId(), form, form.getFormValues()));
    view.onFormSubmited(result, form);
  }

  /**
   * On a validation failure the first page with an error is loaded before the tracker event. In
   * both cases the view is finally told that the submit failed.
   */
  public void onSubmitError(Throwable error) {
    if (error instanceof FieldsBadFilledException) {
      loadFirstErrorFormPage(error);
      FormTracker.send(new FormBuilderEvent.OnValidationError(form.getId(), ((FieldsBadFilledException) error).getErrors(), error.getCause()));
    } else {
      FormTracker.send(new FormBuilderEvent.OnSubmitError(form.getId(), error, form.getFormValues()));
    }
    view.onFormUnsubmitted(error);
  }

  /**
   * Used as the error handler of the rule-update stream, so a failing emission ends that
   * subscription silently.
   */
  private static void onSetFieldValueIgnored(Throwable throwable) {
    // Ignore error
  }

  static void ignoreSetFieldValueError(Throwable throwable) {
    onSetFieldValueIgnored(throwable);
  }

  /**
   * Package-level forwarders that reach the private save and clear callbacks.
   */
  static void forwardSaveFormSuccess(FormBuilderPresenter<?> presenter, Boolean saved) {
    presenter.onSaveFormSuccess(saved);
  }

  static void forwardSaveFormError(FormBuilderPresenter<?> presenter, Throwable throwable) {
    presenter.onSaveFormError(throwable);
  }

  static void forwardClearFormSuccess(FormBuilderPresenter<?> presenter, Boolean cleared) {
    presenter.onClearFormSuccess(cleared);
  }

  static void forwardClearFormError(FormBuilderPresenter<?> presenter, Throwable throwable) {
    presenter.onClearFormError(throwable);
  }

  private void onSaveFormSuccess(Boolean savedSuccess) {
    FormTracker.send(new FormBuilderEvent.OnSaved(form.getId()));
    view.onFormSaved();
  }

  private void onSaveFormError(Throwable throwable) {
    FormTracker.send(new FormBuilderEvent.OnSaveError(form.getId(), throwable));
    view.onSaveFormFailed(throwable);
  }

  private void onClearFormSuccess(Boolean cleared) {
    FormTracker.send(new FormBuilderEvent.OnCleared(form.getId()));
    view.onFormCleared();
    startForm();
  }


  private void onClearFormError(Throwable throwable) {
    FormTracker.send(new FormBuilderEvent.OnClearError(form.getId(),throwable));
    view.onFailedClearForm(throwable);
  }

  /**
   * The stream can emit before onNextLoadForm, so nothing is sent while form is null.
   */
  private void onSetFieldValueNext(Field field) {
    if (form != null) {
      FormTracker.send(new FormBuilderEvent.OnFieldUpdateFromRules(form, field));
      view.onFieldUpdated(field.getId());
    }
  }

  private void onMapFieldValueError(MapField field, Throwable throwable) {
    onSetFieldValueError(field, throwable);
  }

  private void onSetFieldValueError(Field field, Throwable throwable) {
    FormTracker.send(new FormBuilderEvent.OnSetFieldValueError(form, field, throwable));
  }

  /**
   * Usable with or without a form; the tracker gets an empty id when none is loaded.
   */
  private void onClose() {
    FormTracker.send(new FormBuilderEvent.OnClose(form != null ? form.getId() : ""));
    // Image helper work is stopped before the view is told to close.
    imageFieldPresenterHelper.onStop();
    view.onCloseForm();
  }

  private void handleNewImageSelection(List<String> paths) {
    imageFieldPresenterHelper.onNewImageSelection(form, paths);
  }

  private void doSetFieldValue(Field field, String value) {
    doSetFieldValue.setFieldValue(form, field, value);
  }

  /**
   * Always runs on the changeValueQueue worker thread, never on the caller's thread.
   */
  private void doReloadField(Field field) {
    doSetFieldValue.reloadField(form, field);
  }

  /**
   * The tracker event fires on the caller's thread, while the write itself is queued on the
   * single-thread executor.
   */
  @Override public void setValueField(Field field, String fieldValue) {
    FormTracker.send(new FormBuilderEvent.OnFieldSetValue(form.getId(), field, fieldValue));
    changeValueQueue.submit(()-> doSetFieldValue(field, fieldValue));
  }

  /**
   * Builder to create a FormBuilderPresenter
   *
   */
  public static class Builder<T> {

    private FormRepository formRepository;
    private SubmitRepository<T> submitRepository;
    private FieldDataRepository fieldDataRepository;
    private ImageRepository imageRepository;
    private FieldsValueRepository fieldsValueRepository;
    /**
     * Defaults match the deprecated constructors: results on the Android main thread, work on the
     * io scheduler.
     */
    private Scheduler observeOnScheduler = AndroidSchedulers.mainThread();
    private Scheduler subscribeOnScheduler = Schedulers.io();

    public Builder(FormRepository formRepository, SubmitRepository<T> submitRepository) {
      this.formRepository = formRepository;
      this.submitRepository = submitRepository;
    }

      /**
       * Repository passed to DoSetFieldValue
       */
    public Builder fieldDataRepository(FieldDataRepository fieldDataRepository) {
      this.fieldDataRepository = fieldDataRepository;
      return this;
    }

    public Builder fieldsValueRepository(FieldsValueRepository fieldsValueRepository) {
      this.fieldsValueRepository = fieldsValueRepository;
      return this;
    }

    /**
     * Repository used to create the `ImagesUseCases`; without it no `ImagesUseCases` is created.
     */
    public Builder imageRepository(ImageRepository imageRepository) {
      this.imageRepository = imageRepository;
      return this;
    }

      /**
       * @param observeOnScheduler Sets the schedulers where the observable terminal events
       *                           will be delivered
       */
    public Builder observeOnScheduler(Scheduler observeOnScheduler) {
      this.observeOnScheduler = observeOnScheduler;
      return this;
    }

      /**
       * @param subscribeOnScheduler Sets the schedulers where the observable subscriber
       *                             code will run
       */
    public Builder subscribeOnScheduler(Scheduler subscribeOnScheduler) {
      this.subscribeOnScheduler = subscribeOnScheduler;
      return this;
    }

    /**
     * One DoSetFieldValue instance goes to both DoLoad and the presenter, so values applied while
     * loading and the update stream share the same object.
     */
    public FormBuilderPresenter<T> build() {
      DoSetFieldValue doSetFieldValue = provideDoSetFieldValue();
      return new FormBuilderPresenter<>(observeOnScheduler,
          subscribeOnScheduler, provideDoLoad(doSetFieldValue), provideDoSubmit(),
          doSetFieldValue, provideDoGetFormPage(), provideImagesUseCases(), provideDoSaveFormStatus());
    }

    /**
     * Both branches pass fieldsValueRepository, or null when it is unset.
     */
    private DoLoad provideDoLoad(DoSetFieldValue doSetFieldValue) {
      return fieldsValueRepository != null ? new DoLoad(formRepository, doSetFieldValue, fieldsValueRepository) : new DoLoad(formRepository, doSetFieldValue, null);
    }

    private DoSubmit<T> provideDoSubmit() {
      return new DoSubmit<>(submitRepository);
    }

    private DoSetFieldValue provideDoSetFieldValue() {
      // Without a field data repository the no-argument DoSetFieldValue is used.
      return  fieldDataRepository != null ? new DoSetFieldValue(fieldDataRepository) : new DoSetFieldValue();
    }

    private DoGetFormPage provideDoGetFormPage() {
      return new DoGetFormPage();
    }

    /**
     * Returning null here makes saveForm report an error and makes clearForm fall back to
     * restarting the form.
     */
    private DoSaveFormStatus provideDoSaveFormStatus() {
      if (fieldsValueRepository != null) {
        return new DoSaveFormStatus(fieldsValueRepository);
      }
      return null;
    }

    private ImagesUseCases provideImagesUseCases() {
      if (imageRepository != null) {
        return new ImagesUseCases(imageRepository);
      }
      return null;
    }
  }
}
