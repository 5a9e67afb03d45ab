/*
 * Declares attachView, through which each binder here receives its BaseView subtype.
 */
package app.presenter2;

import app.view.BaseView;

public interface ViewBinder<T extends BaseView> {
    void attachView(T view);
}
