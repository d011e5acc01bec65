package com.company.portfolio.service.price.dse;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.regex.Pattern;

public class ParserUtils {

    /** Folds white space, non-breaking spaces included, to single spaces and trims it. */
    public static String cleanString(String text) {
        return text.replaceAll("[\\s\\u00a0]+", " ").trim();
    }

    public static ArrayList<String> splitString(String text, String delimiter) {
        return new ArrayList<>(Arrays.asList(text.split(Pattern.quote(delimiter))));
    }

    /** The words of the text. */
    public static ArrayList<String> parseString(String text) {
        return splitString(cleanString(text), " ");
    }
}
