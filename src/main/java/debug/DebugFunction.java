package debug;

import java.util.concurrent.Callable;

/**
 * An action a screen offers in its debug menu: the name is shown, call() runs it and returns the
 * text to show afterwards (or null).
 */
public abstract class DebugFunction implements Callable<String> {

    private final String name;

    public DebugFunction(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
