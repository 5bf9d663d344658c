/*
 * Scans the text with one regex and returns each mention's id, in order of appearance.
 */
package com.pelmevex.app101945.util;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Reads the user ids out of text with mentions stored as "[at=UID]@name[/at]". */
public class AtMentionParser {

    private static final Pattern AT = Pattern.compile("\\[at=([^\\]]+)\\]");

    public static List<String> parseUids(String content) {
        List<String> uids = new ArrayList<>();
        if (content == null) {
            return uids;
        }
        Matcher matcher = AT.matcher(content);
        while (matcher.find()) {
            uids.add(matcher.group(1));
        }
        return uids;
    }
}
