package app.view;

import com.app.starsage.entity.CheckVersionEntity;

/**
 * Callbacks that receive a version check result and a signal that the check has finished.
 */
public interface CheckVersionView extends BaseView {

     void showVersion(CheckVersionEntity checkVersionEntity);

    void onCheckFinished();
}
