package com.oblera.formbuilder.views;

import com.oblera.formbuilder.entities.MapField;

/**
 * The screen of a form, asked to show a map field's location.
 */
public interface FormMapViewInterface {
  void onLocationUpdated(MapField mapField);

  class NullMapView implements FormMapViewInterface {
    @Override public void onLocationUpdated(MapField mapField) {
    }
  }
}
