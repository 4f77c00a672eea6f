package app.rx;

/**
 * The modular step of the protection client's control-flow counters: first minus second minus
 * carry, modulo the given base.
 */
public final class ArithmeticHelper {
    private ArithmeticHelper() {
    }

    public static int combine(int first, int second, int carry, int modulus) {
        return (first - second - carry) % modulus;
    }

    public static int subtractMod(int first, int second, int carry, int modulus) {
        return combine(first, second, carry, modulus);
    }

    public static int addSubtractMod(int first, int second, int carry, int modulus) {
        return combine(first, second, carry, modulus);
    }
}
