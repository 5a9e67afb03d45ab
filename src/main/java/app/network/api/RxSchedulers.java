package app.network.api;

import i.a.b0;
import i.a.h0;
import i.a.s0.d.a;

public class RxSchedulers {

    public static final h0 SCHEDULER_TRANSFORMER = new h0() {
        @Override
        public b0 a(b0 upstream) {
            return upstream
                    //读写在IO线程。
                    .J5(i.a.e1.b.d())
                    //接收处理在主线程
                    .b4(a.c());
        }
    };

    /**
     * One shared raw-typed instance serves every T. The cast is unchecked, so nothing here checks
     * item types.
     */
    public static <T> h0<T, T> getSchedulerTransformer() {
        return (h0<T, T>) SCHEDULER_TRANSFORMER;
    }

}
