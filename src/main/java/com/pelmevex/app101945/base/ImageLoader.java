package com.pelmevex.app101945.base;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

/**
 * The older screens' request tags: the calls a screen started under its tag (add), which
 * cancel(tag) drops when the screen closes, so none of them answers into a closed screen.
 */
public class ImageLoader {

    private static final Map<String, List<Call<?>>> CALLS = new HashMap<>();

    public static synchronized void add(String tag, Call<?> call) {
        CALLS.computeIfAbsent(tag, k -> new ArrayList<>()).add(call);
    }

    public static synchronized void cancel(String tag) {
        List<Call<?>> calls = CALLS.remove(tag);
        if (calls != null) {
            for (Call<?> call : calls) {
                call.cancel();
            }
        }
    }
}
