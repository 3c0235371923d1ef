package com.tornerix.android.tv.bean;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

/** A parse endpoint of the config. (Smallest form for DispatchFunction; issue3 writes the whole class.) */
public class Parse {

    public static Parse objectFrom(JsonElement element) {
        return new Gson().fromJson(element, Parse.class);
    }
}
