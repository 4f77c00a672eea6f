/*
 * Holder for a list of integers, a dictionary string and a string map, bound to the annotation
 * names data, dic and conditions. The getters return the fields themselves, which stay null until
 * set.
 */
package app.filter.state;

import java.util.ArrayList;
import java.util.HashMap;

public class SearchRequestParams {
    @So.b_2("data")
    private ArrayList<Integer> data;
    @So.b_2("dic")
    private String dictionary;
    @So.b_2("conditions")
    private HashMap<String, String> conditions;

    public final HashMap<String, String> getConditions() {
        return this.conditions;
    }

    public final ArrayList<Integer> getData() {
        return this.data;
    }

    public final String getDictionary() {
        return this.dictionary;
    }
}
