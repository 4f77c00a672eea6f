package tagged;

public abstract class TaggedValue<T> {
    public final T value;
    public final String tag;

    public TaggedValue(Object value, String tag) {
        this.value = (T) value;
        this.tag = tag;
    }

    /**
     * The value, when there is one (Loading may carry the last one).
     */
    public final T getData() {
        return value;
    }

    public TaggedValue() {
        // Always throws, so this constructor cannot produce an instance.
        throw null;
    }

    public static final class ErrorState<T> extends TaggedValue<T> {
        public ErrorState(String tag, int flags) {
            // When bit 0 of flags is set, the tag is null; value is always null for this state.
            super(null, (flags & 1) != 0 ? null : tag);
        }
    }

    public static final class Loading<T> extends TaggedValue<T> {
        public Loading(Object value, String tag) {
            super(value, tag);
        }
    }

    public static final class Success<T> extends TaggedValue<T> {
        public Success(Object value, String tag) {
            super(value, tag);
        }
    }

    public static final class CarPhotoResult<T> extends TaggedValue<T> {
        public CarPhotoResult(Object value, String tag) {
            super(value, tag);
        }
    }
}
