// Stand-in for the maker's wrapper around the CSJ (Pangolin) content SDK's video pages, which cannot run here:
// it hands out plain fragments that say the content is unavailable and report an error to the page's listener.
package video;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.qianfanyun.base.pangolin.videoandarticle.VideoMethodType;

import java.util.HashMap;
import java.util.Map;

public class VideoManager {

    /** Error code reported when the content SDK is not available. */
    public static final int ERROR_SDK_UNAVAILABLE = -1;

    private static final VideoManager INSTANCE = new VideoManager();

    /** Fragments handed out, by the tag the page gave. */
    private final Map<String, Fragment> fragments = new HashMap<>();

    public static VideoManager getInstance() {
        return INSTANCE;
    }

    public Fragment createFullVideoFragment(String tag, boolean option1, boolean option2, VideoListener listener) {
        return register(tag, new UnavailableFragment(listener));
    }

    public Fragment createGridVideoFragment(String tag, VideoListener listener) {
        return register(tag, new UnavailableFragment(listener));
    }

    public Fragment createCollectFragment(String tag) {
        return register(tag, new UnavailableFragment(null));
    }

    public void sendMethod(VideoMethodType type, String tag, boolean flag) {
        if (type == VideoMethodType.MethodType_Destroy) {
            fragments.remove(tag);
        }
    }

    private Fragment register(String tag, Fragment fragment) {
        fragments.put(tag, fragment);
        return fragment;
    }

    public static class UnavailableFragment extends Fragment {
        private final VideoListener listener;

        public UnavailableFragment() {
            this(null);
        }

        UnavailableFragment(VideoListener listener) {
            this.listener = listener;
        }

        @Nullable
        @Override
        public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            TextView tv = new TextView(inflater.getContext());
            tv.setGravity(Gravity.CENTER);
            tv.setText("Video content is not available");
            return tv;
        }

        @Override
        public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
            if (listener != null) {
                listener.onError(ERROR_SDK_UNAVAILABLE, "content SDK not available", null);
            }
        }
    }
}
