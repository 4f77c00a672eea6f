package app.di5;

import app.analytics.leads.SellerFilter;
import app.analytics.station.DispatchFunction1;
import app.analytics.station.DispatchFunction2;
import app.analytics.station.FilterReducerFunction;
import app.analytics.station.StateReducerFunction;
import app.di.definitions.IndexArgumentFactory;
import app.di.definitions.ModuleInitializer;
import app.di.modules2.DiModuleInitializer;
import app.di.modules2.SetupLambda;
import app.seller.PrivateFilter;
import app.seller.ProfessionalFilter;
import app.ui.callbacks.ScreenStateMapper;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Has no instance state. Code reaches it only through the static filterDefinitions field.
 */
public final class FilterDefinitions {
    @NotNull
    public static final List<FilterDefinition> filterDefinitions = kotlin.collections.s_2.j(new FilterDefinition[]{
            new FilterDefinition(
                    "year",
                    "A\u00f1o",
                    new DispatchFunction1(1),
                    kotlin.collections.s_2.j(new FilterOption[]{
                        new FilterOption("Desde 2022", new FilterCriteria.Reducer(new StateReducerFunction(3))),
                        new FilterOption("Desde 2020", new FilterCriteria.Reducer(new ScreenStateMapper(1))),
                        new FilterOption("Desde 2018", new FilterCriteria.Reducer(new FilterSuggestionModules(0)))
                    })
            ),
            new FilterDefinition(
                    "price",
                    "Precio",
                    new AppModuleInitializer(0),
                    kotlin.collections.s_2.j(new FilterOption[]{
                        new FilterOption("Hasta 5.000", new FilterCriteria.Reducer(new ActivityModuleInitializer(0))),
                        new FilterOption("Hasta 10.000", new FilterCriteria.Reducer(new ServiceModuleSetup(0))),
                        new FilterOption("Hasta 20.000", new FilterCriteria.Reducer(new FilterStateUpdater(0)))
                    })
            ),
            new FilterDefinition(
                    "kms",
                    "Kms",
                    new ModuleInitializer(1),
                    kotlin.collections.s_2.j(new FilterOption[]{
                        new FilterOption("Hasta 40.000", new FilterCriteria.Reducer(new SetupLambda(1))),
                        new FilterOption("Hasta 80.000", new FilterCriteria.Reducer(new DependencyModuleSetup(0))),
                        new FilterOption("Hasta 160.000", new FilterCriteria.Reducer(new DiModuleInitializer(1)))
                    })
            ),
            new FilterDefinition(
                    "location",
                    "Ubicaci\u00f3n",
                    new IndexArgumentFactory(1),
                    kotlin.collections.r_2.c(new FilterOption("Cerca de mi", FilterCriteria.Nearby.INSTANCE))
            ),
            new FilterDefinition(
                    "seller_type",
                    "Vendedor",
                    new SellerFilter(1),
                    kotlin.collections.s_2.j(new FilterOption[]{
                        new FilterOption("Profesionales", new FilterCriteria.Reducer(new ProfessionalFilter(1))),
                        new FilterOption("Privados", new FilterCriteria.Reducer(new PrivateFilter(1))),
                        new FilterOption("Todos", new FilterCriteria.Reducer(new ModuleRegistrar(0)))
                    })
            ),
            new FilterDefinition(
                    "fuel",
                    "Combustible",
                    new PredicateMapper(0),
                    kotlin.collections.s_2.j(new FilterOption[]{
                        new FilterOption("Diesel", new FilterCriteria.Reducer(new FuelMapper(0))),
                        new FilterOption("Gasolina", new FilterCriteria.Reducer(new DispatchFunction2(2))),
                        new FilterOption("Hibridos", new FilterCriteria.Reducer(new FilterReducerFunction(2)))
                    })
            )
    });
}
