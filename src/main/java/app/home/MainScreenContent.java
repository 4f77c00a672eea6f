/*
 * Lays out the main home screen inside a scaffold. It skips when the low two bits of changed equal
 * 2 and skipping is allowed. Otherwise it reads the theme background and calls
 * ScaffoldComponent.scaffold with the stored scaffold state, two shared singleton lambdas for
 * other slots and that background. The content slot is a lambda wrapping a ScreenContent built
 * from every other captured field.
 */
package app.home;

import material.ScaffoldComponent;
import material.UiState;
import app.form.kit.EpisodeItem;
import app.form.kit.TrackItem;
import runtime.Composer;
import home.presenters.HomeViewModel;
import home.presenters.ScreenState;
import composition.ComposableLambdas;
import scroll.FilterState;
import motor.theme.AppColors;
import motor.theme.AppThemeLocals;
import station.StationType;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class MainScreenContent implements Function2 {
   public final ScreenState screenState;
   public final HomeViewModel onSearch;
   public final HomeViewModel onFilter;
   public final HomeViewModel onSort;
   public final HomeViewModel onMap;
   public final HomeViewModel onList;
   public final HomeViewModel onSave;
   public final HomeViewModel onShare;
   public final HomeViewModel onReset;
   public final HomeViewModel onApply;
   public final HomeViewModel onClose;
   public final FilterState filterState;
   public final FilterState sortState;
   public final FilterState viewState;
   public final Function1<StationType, Unit> onEvent;
   public final EpisodeItem callbacks;
   public final TrackItem actions;
   public final UiState scaffoldState;

   /**
    * The constructor takes scaffoldState first, although the field is declared last. Ten
    * parameters share the HomeViewModel type and three share FilterState, so swapping two of them
    * still compiles but wires the wrong values.
    */
   public MainScreenContent(UiState scaffoldState, ScreenState screenState, HomeViewModel onSearch, HomeViewModel onFilter, HomeViewModel onSort, HomeViewModel onMap, HomeViewModel onList, HomeViewModel onSave, HomeViewModel onShare, HomeViewModel onReset, HomeViewModel onApply, HomeViewModel onClose, FilterState filterState, FilterState sortState, FilterState viewState, Function1 onEvent, EpisodeItem callbacks, TrackItem actions) {
      this.scaffoldState = scaffoldState;
      this.screenState = screenState;
      this.onSearch = onSearch;
      this.onFilter = onFilter;
      this.onSort = onSort;
      this.onMap = onMap;
      this.onList = onList;
      this.onSave = onSave;
      this.onShare = onShare;
      this.onReset = onReset;
      this.onApply = onApply;
      this.onClose = onClose;
      this.filterState = filterState;
      this.sortState = sortState;
      this.viewState = viewState;
      this.onEvent = onEvent;
      this.callbacks = callbacks;
      this.actions = actions;
   }

   @Override
   public final Object invoke(Object composerArg, Object changed) {
      Composer composer = (Composer)composerArg;
      if ((((Number)changed).intValue() & 3) == 2 && composer.getSkipping()) {
         composer.skipToGroupEnd();
      } else {
         composer.startReplaceGroup(-1932884888);
         // The background is resolved from the current theme colors each time the body runs, in
         // its own replace group, before the scaffold is built.
         long background = ((AppColors)composer.consume(AppThemeLocals.colors)).background;
         composer.endReplaceGroup();
         // Only scaffoldState goes to the scaffold itself. The ScreenContent arguments must follow
         // its constructor order exactly, because many of them share a type.
         ScaffoldComponent.scaffold(null, this.scaffoldState, ComposableSingletons.MainScreenContentKt.lambda_1, null, ComposableSingletons.MainScreenContentKt.lambda_2, null, 0, false, null, false, null, 0.0F, 0L, 0L, 0L, background, 0L, ComposableLambdas.composableLambda(1789272804, new ScreenContent(this.screenState, this.onSearch, this.onFilter, this.onSort, this.onMap, this.onList, this.onSave, this.onShare, this.onReset, this.onApply, this.onClose, this.filterState, this.sortState, this.viewState, this.onEvent, this.callbacks, this.actions), composer), composer, 24960, 12582912, 98281);
      }

      return Unit.INSTANCE;
   }
}
