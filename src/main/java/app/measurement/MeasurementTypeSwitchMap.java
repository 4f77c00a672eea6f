/*
 * Table from EventOmissionType ordinals to switch case numbers, built once when the class loads:
 * ordinal 1 maps to 1, 3 to 2, 2 to 3 and 0 to 4, and any other entries stay 0. Each entry sits in
 * its own try block, so a NoSuchFieldError skips only that entry.
 */
package app.measurement;

public final class MeasurementTypeSwitchMap {

   public static final int[] $SwitchMap$measurement$EventOmissionType;

   static {
      int[] map = new int[EventOmissionType.values().length];
      $SwitchMap$measurement$EventOmissionType = map;

      try {
         map[1] = 1;
      } catch (NoSuchFieldError ignored) {
         ;
      }

      try {
         $SwitchMap$measurement$EventOmissionType[3] = 2;
      } catch (NoSuchFieldError ignored) {
         ;
      }

      try {
         $SwitchMap$measurement$EventOmissionType[2] = 3;
      } catch (NoSuchFieldError ignored) {
         ;
      }

      try {
         $SwitchMap$measurement$EventOmissionType[0] = 4;
      } catch (NoSuchFieldError ignored) {
         ;
      }

   }
}
