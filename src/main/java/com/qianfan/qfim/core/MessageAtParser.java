package com.qianfan.qfim.core;

import com.alibaba.fastjson.JSONArray;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Finds the "@name" mentions in a group message's text.
 */
public class MessageAtParser {

    private static final Pattern AT = Pattern.compile("@([^@\\s]+)");

    /** The mentioned names, in order, each once. */
    public static JSONArray parseGroupAt(String content) {
        JSONArray names = new JSONArray();
        if (content == null) {
            return names;
        }
        Matcher matcher = AT.matcher(content);
        while (matcher.find()) {
            String name = matcher.group(1);
            if (!names.contains(name)) {
                names.add(name);
            }
        }
        return names;
    }
}
