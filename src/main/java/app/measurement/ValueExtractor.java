/*
 * Function that casts its input to BundleHolder and returns its value field.
 */
package app.measurement;

import java.util.function.Function;

public final class ValueExtractor implements Function {
   @Override
   public final Object apply(Object t) {
      return ((BundleHolder)t).value;
   }
}
