package pay.internal;

import Md.T_2;

import nd.p_2;

public final class ThirdPartyPayCall implements p_2 {
  public final T_2 request;
  public final LaunchCallbacks responder;

  public ThirdPartyPayCall(T_2 request, LaunchCallbacks responder) {
    this.request = request;
    this.responder = responder;
  }

  @Override
  public final void a(Object client, Object task) {
    od.c_2 oclient = (ThirdPartyPayServiceClient) client;
    Qd.m_2 otask = (Qd.m_2) task;
    ThirdPartyPayProxy proxy = (ThirdPartyPayProxy) oclient.D();
    proxy.requestThirdPartyPayment(request, responder);
  }
}
