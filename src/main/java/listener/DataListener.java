package listener;

/** Hands a result back to the screen that asked for it. */
public interface DataListener<T> {
    void getData(T data);
}
