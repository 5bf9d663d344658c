package com.qianfan;

import com.qianfanyun.base.entity.emoji.Emojicon;
import com.qianfanyun.base.wedgit.expression.ExpressionManager;
import com.qianfanyun.base.wedgit.expression.entity.EveryExpression;
import com.qianfanyun.base.wedgit.expression.entity.ExpressionClassification;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The emoji table, read from the expression sets of ExpressionManager: type is the index of a set.
 */
public class DisplayRules {

    /** The emojis of the set at index type; empty when there is no such set. */
    public static List<Emojicon> getAllByType(int type) {
        List<Emojicon> result = new ArrayList<>();
        List<ExpressionClassification> sets = ExpressionManager.getInstance().getClassifications();
        if (type >= 0 && type < sets.size()) {
            for (EveryExpression expression : sets.get(type).allExpression) {
                result.add(emojicon(expression.getName()));
            }
        }
        return result;
    }

    /** The emoji of this code, or null when no set has it. */
    public static Emojicon getEmojiFromName(String name) {
        return getMapAll().containsKey(name) ? emojicon(name) : null;
    }

    /** Every emoji code with the index of its set. */
    public static Map<String, Integer> getMapAll() {
        Map<String, Integer> map = new LinkedHashMap<>();
        List<ExpressionClassification> sets = ExpressionManager.getInstance().getClassifications();
        for (int i = 0; i < sets.size(); i++) {
            for (EveryExpression expression : sets.get(i).allExpression) {
                if (!map.containsKey(expression.getName())) {
                    map.put(expression.getName(), i);
                }
            }
        }
        return map;
    }

    private static Emojicon emojicon(String name) {
        Emojicon emojicon = new Emojicon();
        emojicon.setEmojiStr(name);
        return emojicon;
    }
}
