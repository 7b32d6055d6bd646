// Stand-in for the short-drama SDK (not served here): a small catalogue and a plain list player.
package com.bytedance.sdk.djx;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bytedance.sdk.djx.interfaces.listener.IDJXDramaHomeListener;
import com.bytedance.sdk.djx.interfaces.listener.IDJXDramaUnlockListener;
import com.bytedance.sdk.djx.model.DJXDrama;
import com.bytedance.sdk.djx.model.DJXDramaDetailConfig;
import com.bytedance.sdk.djx.model.DJXEpisodeStatus;
import com.bytedance.sdk.djx.model.DJXOthers;
import com.bytedance.sdk.djx.params.DJXWidgetDramaHomeParams;
import com.bytedance.sdk.djx.params.DJXWidgetDrawParams;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** The content server and player: a catalogue, the unlocked episodes, and the widgets' list. */
final class DJXContent implements IDJXService, IDJXWidgetFactory {
    static final int NOT_STARTED = -1;
    static final int UNKNOWN_DRAMA = -2;

    final Map<Long, DJXDrama> dramas = new LinkedHashMap<>();
    private final Map<Long, Set<Integer>> unlocked = new HashMap<>();
    /** Free episodes, as the latest widget's config names them. */
    private int freeSet;

    DJXContent() {
        // The catalogue here is these three fixed dramas, while the real SDK loads its dramas from
        // its own servers.
        for (DJXDrama drama : new DJXDrama[]{new DJXDrama(1990, "逆袭人生", "逆袭", 10),
                new DJXDrama(2001, "总裁的契约", "总裁", 12), new DJXDrama(2002, "扮猪吃虎", "扮猪吃虎", 8)}) {
            dramas.put(drama.id, drama);
        }
    }

    @Override
    public void requestDramaCategoryList(IDJXDramaCategoryCallback callback) {
        if (!DJXSdk.isStartSuccess()) {
            callback.onError(NOT_STARTED, "sdk not started");
            return;
        }
        List<String> categories = new ArrayList<>();
        for (DJXDrama drama : dramas.values()) {
            if (!categories.contains(drama.type)) categories.add(drama.type);
        }
        callback.onSuccess(categories);
    }

    @Override
    public void requestAllDramaByRecommend(int page, int count, IDJXDramaCallback callback) {
        if (!DJXSdk.isStartSuccess()) {
            callback.onError(NOT_STARTED, "sdk not started");
            return;
        }
        List<DJXDrama> all = new ArrayList<>(dramas.values());
        int from = Math.min(Math.max(page - 1, 0) * count, all.size());
        callback.onSuccess(new ArrayList<>(all.subList(from, Math.min(from + count, all.size()))), new HashMap<>());
    }

    @Override
    public void requestDrama(List<Long> ids, IDJXDramaCallback callback) {
        if (!DJXSdk.isStartSuccess()) {
            callback.onError(NOT_STARTED, "sdk not started");
            return;
        }
        List<DJXDrama> found = new ArrayList<>();
        for (Long id : ids) {
            DJXDrama drama = dramas.get(id);
            if (drama == null) {
                callback.onError(UNKNOWN_DRAMA, "unknown drama " + id);
                return;
            }
            found.add(drama);
        }
        callback.onSuccess(found, new HashMap<>());
    }

    @Override
    public void getEpisodesStatus(long id, int index, IDJXCallback<List<DJXEpisodeStatus>> callback) {
        DJXDrama drama = dramas.get(id);
        if (!DJXSdk.isStartSuccess() || drama == null) {
            callback.onError(drama == null ? UNKNOWN_DRAMA : NOT_STARTED, "no status for drama " + id);
            return;
        }
        List<DJXEpisodeStatus> statuses = new ArrayList<>();
        for (int episode = Math.max(index, 1); episode <= drama.total; episode++) {
            statuses.add(new DJXEpisodeStatus(episode, isLocked(drama, episode)));
        }
        callback.onSuccess(statuses, new DJXOthers());
    }

    private Set<Integer> unlocked(DJXDrama drama) {
        return unlocked.computeIfAbsent(drama.id, id -> new HashSet<>());
    }

    private boolean isLocked(DJXDrama drama, int episode) {
        return episode > freeSet && !unlocked(drama).contains(episode);
    }

    /** Unlocks the first count episodes that are still locked. */
    private void unlock(DJXDrama drama, int count) {
        for (int episode = 1; episode <= drama.total && count > 0; episode++) {
            if (isLocked(drama, episode)) {
                unlocked(drama).add(episode);
                count--;
            }
        }
    }

    /** Opens the drama's next episode, through the unlock flow when it is locked; says what plays. */
    String play(DJXDrama drama, DJXDramaDetailConfig config) {
        int next = Math.min(drama.index + 1, drama.total);
        Map<String, Object> params = new HashMap<>();
        params.put("drama_id", drama.id);
        params.put("index", next);
        IDJXDramaUnlockListener listener = config == null ? null : config.unlockListener;
        if (isLocked(drama, next) && listener != null) {
            boolean[] confirmed = {false};
            listener.unlockFlowStart(drama, info -> {
                if (!info.isCancelUnlock && !confirmed[0]) {
                    confirmed[0] = true;
                    unlock(drama, info.lockSet);
                }
            }, params);
            listener.unlockFlowEnd(drama, confirmed[0] ? null : IDJXDramaUnlockListener.UnlockErrorStatus.USER_CANCEL, params);
        }
        if (isLocked(drama, next)) return drama.title + " 第" + next + "集未解锁";
        drama.index = next;
        return "正在播放：" + drama.title + " 第" + next + "集";
    }

    @Override
    public IDJXWidget createDramaHome(DJXWidgetDramaHomeParams params) {
        return widget(params.detailConfig, params.listener);
    }

    @Override
    public IDJXWidget createDramaDraw(DJXWidgetDrawParams params) {
        return widget(params.detailConfig, params.listener);
    }

    private IDJXWidget widget(DJXDramaDetailConfig config, IDJXDramaHomeListener listener) {
        if (config != null) freeSet = config.freeSet;
        DramaListFragment fragment = new DramaListFragment();
        fragment.content = this;
        fragment.config = config;
        fragment.listener = listener;
        return () -> fragment;
    }

    /** Lists the dramas; a tap tells the listener, then opens the drama's next episode. */
    public static class DramaListFragment extends Fragment {
        DJXContent content;
        DJXDramaDetailConfig config;
        IDJXDramaHomeListener listener;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            LinearLayout list = new LinearLayout(inflater.getContext());
            list.setOrientation(LinearLayout.VERTICAL);
            TextView playing = new TextView(inflater.getContext());
            list.addView(playing);
            for (DJXDrama drama : content.dramas.values()) {
                TextView row = new TextView(inflater.getContext());
                row.setPadding(32, 24, 32, 24);
                row.setText(drama.title + "（" + drama.type + "，共" + drama.total + "集）");
                row.setOnClickListener(v -> {
                    if (listener != null) {
                        Map<String, Object> params = new HashMap<>();
                        params.put("drama_id", drama.id);
                        listener.onItemClick(drama, params);
                    }
                    // A tap only writes a line of text here; the real SDK's widgets play the
                    // episode's video.
                    playing.setText(content.play(drama, config));
                });
                list.addView(row);
            }
            return list;
        }
    }
}
