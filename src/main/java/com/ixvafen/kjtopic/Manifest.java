/*
 * Holds the app's custom push-message permission name as a string constant.
 */
package com.ixvafen.kjtopic;

public final class Manifest {
    public static final class permission {
        public static final String JPUSH_MESSAGE="com.ixvafen.kjtopic.permission.JPUSH_MESSAGE";
    }
}
