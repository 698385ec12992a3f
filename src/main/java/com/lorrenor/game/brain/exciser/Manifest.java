/*
 * Holds the full name of this package's C2D_MESSAGE permission as a constant string.
 */
package com.lorrenor.game.brain.exciser;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE="com.lorrenor.game.brain.exciser.permission.C2D_MESSAGE";
    }
}
