/*
 * Lets base-library code reach the app's emoji table through a static EmojiProvider that the app
 * sets. Every lookup forwards to that provider.
 */
package com.qianfanyun.base.util;

import com.qianfanyun.base.entity.emoji.Emojicon;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * The base library's way to the app's emoji table: the app hands it an EmojiProvider at start.
 */
public class EmojiBridge {

    public interface EmojiProvider {
        List<Emojicon> getAllByType(int type);

        Emojicon getEmojiFromName(String key);

        Map<String, Integer> getMapAll();

        String getLocalSmilePath(String name);
    }

    /**
     * Stays null until setProvider is called. Until then the getters return an empty list, null,
     * an empty map or an empty path instead of failing.
     */
    private static EmojiProvider provider;

    public static void setProvider(EmojiProvider emojiProvider) {
        provider = emojiProvider;
    }

    public static List<Emojicon> getAllByType(int type) {
        return provider == null ? Collections.<Emojicon>emptyList() : provider.getAllByType(type);
    }

    public static Emojicon getEmojiFromName(String key) {
        return provider == null ? null : provider.getEmojiFromName(key);
    }

    public static Map<String, Integer> getMapAll() {
        return provider == null ? Collections.<String, Integer>emptyMap() : provider.getMapAll();
    }

    public static String getLocalSmilePath(String name) {
        return provider == null ? "" : provider.getLocalSmilePath(name);
    }
}
