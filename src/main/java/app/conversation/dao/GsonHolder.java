/*
 * Builds one default Gson when the class loads and shares it through a static field.
 */
package app.conversation.dao;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public final class GsonHolder {
    public static final Gson gson;

    static {
        gson = new GsonBuilder().create();
    }
}
