/*
 * Wraps a Context to open the private "vigo_prefs" SharedPreferences file where
 * VigoUserPerceptionConfig persists its fields.
 */
package com.velvinex.metrics;

import android.content.Context;
import android.content.SharedPreferences;

class Storage {
    private Context context;

    Storage(Context context) {
        this.context = context;
    }

    SharedPreferences getPrefs() {
        return context.getSharedPreferences("vigo_prefs", Context.MODE_PRIVATE);
    }


}
