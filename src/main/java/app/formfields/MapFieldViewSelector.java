package app.formfields;

import com.oblera.formui.adapter.DefaultFieldViewSelector;

import java.util.Map;

/**
 * Adds no behaviour; the map goes straight to the superclass.
 */
public final class MapFieldViewSelector extends DefaultFieldViewSelector {
    public MapFieldViewSelector(Map map) {
        super(map);
    }
}
