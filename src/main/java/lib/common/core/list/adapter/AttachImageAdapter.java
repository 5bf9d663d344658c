/*
 * Binds a list of attachments to RecyclerView cells, each an ImageView built in code and filled
 * through the app's Glide loader. A null list becomes an empty one; a given list is kept by
 * reference, not copied, so callers changing it must notify the adapter.
 */
package lib.common.core.list.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.qianfanyun.base.entity.common.CommonAttachEntity;

import java.util.ArrayList;
import java.util.List;

import image.ImageLoader;

/** Attached images shown as square cells. */
public class AttachImageAdapter extends RecyclerView.Adapter<AttachImageAdapter.ImageHolder> {

    private final Context context;
    private final List<CommonAttachEntity> attaches;

    public AttachImageAdapter(Context context, List<CommonAttachEntity> attaches) {
        this.context = context;
        this.attaches = attaches == null ? new ArrayList<CommonAttachEntity>() : attaches;
    }

    @NonNull
    @Override
    public ImageHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ImageView image = new ImageView(context);
        // The cell is half the parent's width tall once the parent is laid out, e.g. 1080 px gives
        // 540; before layout it falls back to wrap content.
        int size = parent.getWidth() > 0 ? parent.getWidth() / 2 : ViewGroup.LayoutParams.WRAP_CONTENT;
        image.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size));
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new ImageHolder(image);
    }

    @Override
    public void onBindViewHolder(@NonNull ImageHolder holder, int position) {
        CommonAttachEntity attach = attaches.get(position);
        // Prefers the thumbnail, falling back to the full url when the thumbnail is null or empty.
        String url = attach.getThumb_url() != null && !attach.getThumb_url().isEmpty() ? attach.getThumb_url() : attach.getUrl();
        ImageLoader.INSTANCE.loadImage((ImageView) holder.itemView, url);
    }

    @Override
    public int getItemCount() {
        return attaches.size();
    }

    static class ImageHolder extends RecyclerView.ViewHolder {
        ImageHolder(ImageView itemView) {
            super(itemView);
        }
    }
}
