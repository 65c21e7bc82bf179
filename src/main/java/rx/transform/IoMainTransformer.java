package rx.transform;

import g.a.n_2;
import g.a.r;
import g.a.s;

public class IoMainTransformer implements s {

    @Override
    public r a(n_2 upstream) {
        // The error handler is applied last, so it wraps the stream after both thread switches.
        return upstream
                .k(g.a.t.a.a.a()) //主线程执行
                .p(g.a.z.a.b_3) //上游执行线程
                .b(new NetworkErrorHandler());//网络错误分类处理
    }
}
