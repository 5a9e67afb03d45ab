/*
 * Saves and reads browsing history through the app database on worker threads, and hands loaded
 * results back through a Handler. loadHistory fills the shared histories field on a worker thread,
 * then posts message 0, and the handler passes that field to the view. saveHistory is static and
 * needs no attached view.
 */
package app.presenter;

import android.os.Handler;
import android.os.Message;

import com.app.starsage.AppDatabase;
import com.app.starsage.entity.History;

import java.util.List;

import app.presenter2.HistoryView;

public class HistoryPresenter implements BasePresenter<HistoryView> {

    public static final int MAX_HISTORY_SIZE = 100;

    private HistoryView view;
    private List<History> histories;
    /**
     * The no-argument Handler is tied to the looper of the thread that builds the presenter, so
     * onHistoryLoaded runs on that thread.
     */
    public Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                view.onHistoryLoaded(histories);
            }
        }
    };

    public static void saveHistory(History history) {
        new Thread() {

            @Override
            public void run() {
                super.run();
                AppDatabase.getInstance().getHistoryDao().insert(history);

                // Trim the oldest entry once the history grows past the limit
                List<History> histories = AppDatabase.getInstance().getHistoryDao().getRecentHistory();
                // With 101 rows, index 100 holds the smallest clickTime and is deleted, leaving
                // 100. Only one row goes per save, and an insert that replaces an existing id does
                // not grow the count.
                if (histories.size() > MAX_HISTORY_SIZE) {
                    History lastHistory = histories.get(histories.size() - 1);
                    AppDatabase.getInstance().getHistoryDao().delete(lastHistory);
                }
            }
        }.start();
    }

    @Override
    public void attachView(HistoryView view) {
        this.view = view;
    }

    public void loadHistory() {
        new Thread() {

            @Override
            public void run() {
                super.run();
                // histories is assigned before the message is sent, so the handler sees this
                // query's result.
                histories = AppDatabase.getInstance().getHistoryDao().getRecentHistory();
                handler.sendEmptyMessage(0);
            }
        }.start();
    }
}
