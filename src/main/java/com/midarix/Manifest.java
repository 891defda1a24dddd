package com.midarix;

public final class Manifest {
    public static final class permission {
        /**
         * Name of the app's C2D_MESSAGE permission, prefixed with the package com.midarix.
         */
        public static final String C2D_MESSAGE = "com.midarix.permission.C2D_MESSAGE";
    }
}
