/*
 * Gives each presenter one typed entry point, attachView, for receiving the view it reports to.
 */
package app.presenter;

import app.presenter2.ViewBinder;

public interface BasePresenter<T extends ViewBinder> {

    void attachView(T view);
}
