/*
 * Defines permission name constants as plain strings in a nested permission class.
 */
package com.chinamobile.gz.mobileom;

/**
 * 权限名常量
 */
public final class Manifest {

    public final static class permission {
        public static final String my_permision = "my_permision";
        public static final String my_permision_normal = "my_permision_normal";
    }
}
