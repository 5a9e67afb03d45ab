package app.view;

/**
 * Empty marker interface extended by the view callback interfaces, such as CheckVersionView.
 */
public interface BaseView {
}
