package app.utils;

import java.util.ArrayList;
import java.util.Arrays;

/** List helpers for the DAO calls that take a list of ids. */
public class ListUtils {

    public static ArrayList<String> toList(String... items) {
        return new ArrayList<>(Arrays.asList(items));
    }
}
