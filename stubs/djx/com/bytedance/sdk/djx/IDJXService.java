// Stand-in for the short-drama SDK (not served here): a small catalogue and a plain list player.
package com.bytedance.sdk.djx;

import com.bytedance.sdk.djx.model.DJXDrama;
import com.bytedance.sdk.djx.model.DJXEpisodeStatus;
import com.bytedance.sdk.djx.model.DJXOthers;

import java.util.List;
import java.util.Map;

/** Each request answers onError before the start or for an unknown drama. */
public interface IDJXService {

    interface IDJXDramaCategoryCallback {
        void onSuccess(List<String> categories);

        void onError(int code, String msg);
    }

    interface IDJXDramaCallback {
        void onSuccess(List<DJXDrama> dramas, Map<String, Object> others);

        void onError(int code, String msg);
    }

    interface IDJXCallback<T> {
        void onSuccess(T data, DJXOthers others);

        void onError(int code, String msg);
    }

    void requestDramaCategoryList(IDJXDramaCategoryCallback callback);

    /** page counts from 1. */
    void requestAllDramaByRecommend(int page, int count, IDJXDramaCallback callback);

    void requestDrama(List<Long> ids, IDJXDramaCallback callback);

    /** The status of each episode from index on. */
    void getEpisodesStatus(long id, int index, IDJXCallback<List<DJXEpisodeStatus>> callback);
}
