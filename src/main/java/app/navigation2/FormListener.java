package app.navigation2;

import java.util.Map;

/**
 * No parameter is annotated, so the map, string and number may all be null.
 */
public interface FormListener {
    void onSubmit(Map<String, String> map, String str, Integer num);

    void onValidate(Map<String, String> map, String str, Integer num);
}
