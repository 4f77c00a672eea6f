package contact;

import java.util.List;

/**
 * Supplies a list of string values on request.
 */
public interface StringListSource {
    List<String> getValues();
}
