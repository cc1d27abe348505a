package com.drateno.rod;

/**
 * Static definitions of resources declared in <code>AndroidManifest.xml</code>.
 * 
 */
public final class Manifest {
    
    public static final class permission {
        /**
         * Permission name string; it must match the manifest declaration exactly.
         */
        public static final String C2D_MESSAGE = 
                "com.drateno.rod.permission.C2D_MESSAGE";
    }

}
