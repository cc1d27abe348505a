package com.drateno.sdk.kit;

import android.content.Context;

/**
 * Resource ids looked up by name, 0 when there is none.
 */
public class RR {

    public static int drawable(Context context, String name) {
        return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
    }
}
