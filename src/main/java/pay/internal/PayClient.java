package pay.internal;

import Md.B0_2;
import Md.K0_2;
import Md.M0_2;
import Md.Q_2;
import Md.T_2;

import android.app.Activity;
import android.content.Context;

import nd.r_2;

/**
 * Client for the third-party pay service.
 */
public final class PayClient extends md.e_2 implements Md.c_2 {

  public PayClient(Activity activity) {
    super(activity, Md.b_2.f, md.a_2.d_2.a, md.e_2.a_2.c);
  }

  public PayClient(Context context) {
    super(context, Md.b_2.f, md.a_2.d_2.a, md.e_2.a_2.c);
  }

  @Override
  public final void d(String url, Activity activity, int requestCode) {
    Q_2 sp = new Q_2();
    sp.a(url);
    T_2 payload = sp.b();
    LaunchCallbacks callbacks = new LaunchCallbacks(activity, requestCode);
    Qd.l_2 task = m(r_2.a().b(new ThirdPartyPayCall(payload, callbacks))
            .d(B0_2.C)
            .c(false)
            .e(7295)
            .a()
    );
    task.e(new FailureHandler(callbacks));
  }

    @Override
    public final Qd.l_2 g(int type) {
        K0_2 details = new K0_2();
        details.a(type);
        M0_2 request = details.b();
        Qd.l_2 task = m(r_2.a().b(new PayRequestCall(request))
                .d(B0_2.g)
                .c(false)
                .e(7289)
                .a()
        );
        return task;
    }
}
