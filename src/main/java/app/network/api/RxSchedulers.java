/*
 * Provides one shared transformer that subscribes upstream work on the RxJava IO scheduler and
 * delivers results on the Android main thread. getSchedulerTransformer casts that single instance
 * to the caller's element type, which holds because the transformer never touches the items.
 */
package app.network.api;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class RxSchedulers {

    public static final ObservableTransformer SCHEDULER_TRANSFORMER = new ObservableTransformer() {
        @Override
        public Observable apply(Observable upstream) {
            return upstream
                    //读写在IO线程。
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    //接收处理在主线程
                    .observeOn(AndroidSchedulers.mainThread());
        }
    };

    public static <T> ObservableTransformer<T, T> getSchedulerTransformer() {
        return (ObservableTransformer<T, T>) SCHEDULER_TRANSFORMER;
    }

}
