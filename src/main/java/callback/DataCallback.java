package callback;

/** Hands one result back to whoever opened a picker, dialog or editor. */
public interface DataCallback<T> {

    void getData(T data);
}
