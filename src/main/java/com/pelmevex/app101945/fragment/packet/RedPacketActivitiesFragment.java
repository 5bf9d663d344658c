/*
 * Shows the user's activity red packets as a paged list, where each row gives the packet's name,
 * its brand and its award (or "已过期"), and a tap opens RewardRedPackDetailActivity. init sets up
 * the list and loads page 1. A scroll listener asks for the next page once the list is idle at its
 * last row. loadPage's callback fills the shared packets list that the adapter reads, and it sets
 * hasMore and clears loading for the next scroll.
 */
package com.pelmevex.app101945.fragment.packet;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelmevex.app101945.R;
import com.pelmevex.app101945.activity.redpacket.RewardRedPackDetailActivity;
import com.qianfanyun.base.BaseFragment;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.my.EnvelopeDetail;

import java.util.ArrayList;
import java.util.List;

import api.RedPacketApi;
import callback.HttpCallback;
import http.HttpClient;
import retrofit2.Call;

/**
 * The "活动红包" tab of the red packet list: the red packets the user got in the site's
 * activities, newest first, a page at a time; a tap opens the packet (RewardRedPackDetailActivity).
 */
public class RedPacketActivitiesFragment extends BaseFragment {

    public RecyclerView recyclerView;
    /**
     * The only data source for PacketAdapter; loadPage's callback replaces or extends it.
     */
    public final List<EnvelopeDetail> packets = new ArrayList<>();
    /**
     * The page that loadPage requests; the scroll listener raises it before calling loadPage.
     */
    private int page = 1;
    private boolean loading;
    /**
     * Stays false until a page arrives, so no scrolling load can run before the first answer.
     */
    private boolean hasMore;

    public static RedPacketActivitiesFragment newInstance() {
        return new RedPacketActivitiesFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_recyclerview;
    }

    @Override
    public void init() {
        recyclerView = rootView.findViewById(R.id.recyclerView);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(new PacketAdapter());
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView view, int newState) {
                // Fires only when the user has stopped at the very last row; e.g. with 20 packets,
                // a last visible index of 19 gives 19 + 1 == 20.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && hasMore && !loading
                        && layoutManager.findLastVisibleItemPosition() + 1 == packets.size()) {
                    page++;
                    loadPage();
                }
            }
        });
        loadingView.showLoading(false);
        loadPage();
    }

    private void loadPage() {
        loading = true;
        HttpClient.getInstance().create(RedPacketApi.class).getActivityList(page).enqueue(new HttpCallback<BaseEntity<List<EnvelopeDetail>>>() {
            @Override
            public void onSuc(BaseEntity<List<EnvelopeDetail>> entity) {
                // A null data field counts as an empty page: nothing is added and hasMore turns
                // false.
                List<EnvelopeDetail> list = entity.getData() == null ? new ArrayList<>() : entity.getData();
                // Page 1 replaces the list, so a retried first load does not show its rows twice.
                if (page == 1) {
                    packets.clear();
                }
                packets.addAll(list);
                // Any non-empty page, even a short one, leaves room for one more request; only an
                // empty answer stops paging.
                hasMore = !list.isEmpty();
                recyclerView.getAdapter().notifyDataSetChanged();
                // An empty list after this page shows the empty view; otherwise the loading view
                // is removed.
                if (packets.isEmpty()) {
                    loadingView.showEmpty(false);
                } else {
                    loadingView.dismissLoadingView();
                }
            }

            @Override
            public void onFail(Call<BaseEntity<List<EnvelopeDetail>>> call, Throwable t, int errType) {
                showFailed(errType);
            }

            @Override
            public void onOtherRet(BaseEntity<List<EnvelopeDetail>> entity, int errCode) {
                showFailed(errCode);
            }

            @Override
            public void onAfter() {
                // Runs after success and failure alike, so the next scroll can load again.
                loading = false;
            }
        });
    }

    private void showFailed(int code) {
        loadingView.showFailed(false, code);
        // The retry calls loadPage with page as it stands, so it asks for the same page that
        // failed.
        loadingView.setOnFailedClickListener(v -> loadPage());
    }

    private class PacketAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_red_packet_activity, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            final EnvelopeDetail packet = packets.get(position);
            View row = holder.itemView;
            ((TextView) row.findViewById(R.id.tv_packet_name)).setText(packet.getPacketName());
            ((TextView) row.findViewById(R.id.tv_brand_name)).setText(packet.getBrand_name());
            // A coupon award shows the coupon's name; otherwise the award name and its unit are
            // joined, e.g. "5" and "元" give "5元".
            String award = packet.getAward_coupon() != null ? packet.getAward_coupon().getName()
                    : packet.getAward_name() + packet.getAward_name_unit();
            ((TextView) row.findViewById(R.id.tv_award)).setText(packet.getStatus() == 7 ? "已过期" : award);
            // The packet from this bind is passed to the detail screen.
            row.setOnClickListener(v -> RewardRedPackDetailActivity.navToActivity(mContext, packet, null));
        }

        @Override
        public int getItemCount() {
            return packets.size();
        }
    }
}
