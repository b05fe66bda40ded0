package io.github.gardenix;

public final class R {

    public static final class string {
        /**
         * The application name.
         */
        public static final int app_name = 0x7f080070;
    }
}
