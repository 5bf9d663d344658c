// Stand-in for the maker's wrapper around the CSJ (Pangolin) content SDK's video pages: the callbacks its pages report to.
package video;

import androidx.annotation.Nullable;

import java.util.List;
import java.util.Map;

public interface VideoListener {
    void onRefreshStart();

    void onRefreshEnd();

    void onDataLoaded(Map<String, Object> data);

    void onListLoaded(List<Map<String, Object>> list);

    void onItemShow(Map<String, Object> data);

    void onItemChanged(int position, Map<String, Object> data);

    void onItemClick(Map<String, Object> data);

    void onItemPlay(Map<String, Object> data);

    void onItemPause(Map<String, Object> data);

    void onItemComplete(Map<String, Object> data);

    void onPlayStart(Map<String, Object> data);

    void onPlayEnd(Map<String, Object> data);

    void onError(int code, String msg, @Nullable Map<String, Object> data);

    void onItemError(@Nullable Map<String, Object> data);

    void onShare(Map<String, Object> data);

    void onDownload(Map<String, Object> data);

    void onCollectChanged(boolean isCollect, Map<String, Object> data);

    void onItemLike(Map<String, Object> data);

    void onItemFavorite(boolean isCollect, Map<String, Object> data);

    void onNetworkChange(boolean isUseWifi);

    void onPageSelected(int position);
}
