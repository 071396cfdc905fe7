/*
 * Holds one permission name as a constant for use in code.
 */
package com.norlevo.tin18;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE="com.norlevo.hdmax.permission.C2D_MESSAGE";
    }
}
