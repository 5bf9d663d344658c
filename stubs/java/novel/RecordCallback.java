// Stand-in for the maker's wrapper around the CSJ (Pangolin) novel SDK: the callback that receives a result.
package novel;

public interface RecordCallback<T> {
    void onResult(T result);
}
