package app.ui;

import java.util.Objects;

/** Stand-in for the ads SDK's object helpers (equality, hashing, toString). */
final class ObjectHelpers {

    static boolean equal(Object a, Object b) {
        return Objects.equals(a, b);
    }

    static int hashCodeOf(Object... values) {
        return Objects.hash(values);
    }

    static ToStringHelper toStringHelper(Object object) {
        return new ToStringHelper(object);
    }

    static final class ToStringHelper {

        private final StringBuilder text;
        private boolean first = true;

        private ToStringHelper(Object object) {
            text = new StringBuilder(object.getClass().getSimpleName()).append('{');
        }

        ToStringHelper add(String name, Object value) {
            text.append(first ? "" : ", ").append(name).append('=').append(value);
            first = false;
            return this;
        }

        @Override
        public String toString() {
            return text.toString() + '}';
        }
    }
}
