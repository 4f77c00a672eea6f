/*
 * Maps a held list through a filter predicate, or hands a held field item to a presenter. Which
 * use is valid depends on the constructor: the list constructor serves apply, and the
 * five-argument constructor serves invoke.
 */
package com.oblera.formui.view.extras.filteredlist;

import itemdata.FieldCallback;
import itemdata.FieldItem;

import java.io.IOException;
import java.util.List;

import mapping.ResultMapper;

import listfilter.ListFilterSource;

import predicate.ItemPredicate;

import presentation.FilterPresenter;

// Holds either a list to filter or an item to hand to a presenter.
public final class FilteredListAction implements ResultMapper, ListFilterSource.FilterResultListener {
	public final Object target;

	public FilteredListAction(List list) {
		this.target = list;
	}

	/**
	 * Only the item is kept; the view, callback, error and flag arguments are not stored.
	 */
	public FilteredListAction(FilterPresenter.FilterPresenterView view, FieldCallback callback, FieldItem item, IOException error, boolean flag) {
		this.target = item;
	}

	@Override
	public Object apply(Object input) {
		// Casts target to List, so this must only run on an instance built with a list, or a
		// ClassCastException is thrown.
		return ListFilterer.filterList((List)this.target, (ItemPredicate)input);
	}

	@Override
	public void invoke(Object listener) {
		((FilterPresenter)listener).handleFieldItem((FieldItem)this.target);
	}
}
