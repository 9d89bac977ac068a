/*
 * Gson type token for a list of AppType. It captures the generic element type, which a plain class
 * literal would lose.
 */
package com.alravio.protector.tab;

import com.google.gson.reflect.TypeToken;
import com.alravio.protector.type.AppType;

import java.util.ArrayList;

public final class AppTypeListToken extends TypeToken<ArrayList<AppType>> {
    final TabAppsActivity activity;

    public AppTypeListToken(TabAppsActivity activity) {
        this.activity = activity;
    }
}
