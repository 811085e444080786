/*
 * Keeps one Gson built with default settings and uses it to parse JSON text into a single object
 * of a given class or into an ArrayList of that class, and to turn a list back into JSON.
 */
package com.elvalio.itelmobiledialer.voicemail;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class GsonSingleton {
    private static GsonSingleton gsonSingleton = null;

    /**
     * Assigned only in the private constructor, so it stays null until getInstance has run once.
     */
    public static Gson gson;

    private GsonSingleton() {
        gson = new GsonBuilder()
                .create();
    }


    public static GsonSingleton getInstance() {
        if (gsonSingleton == null) {
            gsonSingleton = new GsonSingleton();
        }
        return gsonSingleton;
    }

    public <T> T getObject(String str, Class<T> tClass) {
        return gson.fromJson(str,tClass);
    }

    public <T> List<T> getObjectLIst(String str, Class<T> tClass) {
        // TypeToken.getParameterized builds the ArrayList of tClass as a runtime Type, so Gson
        // creates elements of that class instead of generic maps.
        Type listType = TypeToken.getParameterized(ArrayList.class, tClass).getType();
        return gson.fromJson(str, listType);
    }

    public <T> String getObjectLIstToString(List<T> tList) {
        return gson.toJson(tList);
    }
}
