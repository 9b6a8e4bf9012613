/*
 * Holds the package's custom C2D_MESSAGE permission name as a string constant.
 */
package com.zenlanex.mobilenumberlocationinfo;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "zenlanex.mobilenumberlocationinfo.permission.C2D_MESSAGE";
    }
}
