/*
 * Loads pages of starry topics through TopicPresenter. It uses the page number and the refresh
 * flag to choose how StarryFragment shows each result. Refresh results go to the refresh path,
 * page 1 goes to the initial display or a network check, and later pages are appended.
 */
package app.presenter2;

import com.app.starsage.entity.TopicEntity;
import com.app.starsage.ui.fragment.StarryFragment;

import app.presenter.TopicPresenter;

import java.util.List;

//阅读
public class TopicView implements ViewBinder<StarryFragment> {

    private StarryFragment view;
    private TopicPresenter presenter;

    @Override
    public void attachView(StarryFragment view) {
        this.view = view;
        presenter = new TopicPresenter();
        presenter.attachView(this);
    }

    public void requestStarryTopics(int page, boolean isRefresh) {
        presenter.loadTopics(page, isRefresh);
    }

    /**
     * The refresh flag is checked before the page number. A failed refresh only ends the refresh,
     * page 1 triggers a network-state check, and page 2 reports a load-more failure.
     */
    public void onStarryTopicsFailed(int page, boolean isRefresh) {
        if (isRefresh) {
            view.finishRefresh();
        } else {
            if (page == 1) {
                view.checkNetworkState();
            } else {
                view.onLoadMoreFailed();
            }
        }
    }

    /**
     * Same split as above. For example, page 3 with isRefresh false calls appendTopics, while any
     * page with isRefresh true calls refreshTopics.
     */
    public void onStarryTopicsLoaded(List<TopicEntity.DataBean> topics, int page, boolean isRefresh) {
        if (isRefresh) {
            view.refreshTopics(topics);
        } else {
            if (page == 1) {
                view.showTopics(topics);
            } else {
                view.appendTopics(topics);
            }
        }
    }
}
