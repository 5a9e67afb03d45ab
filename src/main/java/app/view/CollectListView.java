package app.view;

import com.app.starsage.entity.CollectListEntity;

import java.util.List;

/**
 * Callbacks for a paged collection list: first-page display, error and empty states, appending
 * more pages, and failure to load more.
 */
public interface CollectListView extends BaseView {

    void showCollectList(List<CollectListEntity.DataBean> data);

    void showCollectError();

    void showEmpty();

    void appendCollectList(List<CollectListEntity.DataBean> data);

    void onMoreCollectsFailed();
}
