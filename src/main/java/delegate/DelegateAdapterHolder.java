package delegate;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * What ForumPlateAdapterRegistry's factory hands back: the delegate adapter itself and the list of
 * module adapters it holds (the latter is what ModuleDivider reads).
 */
public class DelegateAdapterHolder {

    private final RecyclerView.Adapter<?> adapter;
    private final List<?> adapters;

    public DelegateAdapterHolder(RecyclerView.Adapter<?> adapter, List<?> adapters) {
        this.adapter = adapter;
        this.adapters = adapters;
    }

    public RecyclerView.Adapter<?> getAdapter() {
        return adapter;
    }

    public List<?> getAdapters() {
        return adapters;
    }
}
