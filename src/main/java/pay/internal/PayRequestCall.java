package pay.internal;

import Md.M0_2;

import nd.p_2;

public final class PayRequestCall implements p_2 {
  public final M0_2 request;

  public PayRequestCall(M0_2 request) {
    this.request = request;
  }

  /**
   * Creates a fresh adapter for each call, so the service's status reply completes this call's own
   * task.
   */
  @Override
  public final void a(Object client, Object task) {
    od.c_2 oclient = (ThirdPartyPayServiceClient) client;
    Qd.m_2 otask = (Qd.m_2) task;
    ThirdPartyPayProxy proxy = (ThirdPartyPayProxy) oclient.D();
    StatusCallbackAdapter adapter = new StatusCallbackAdapter(otask);
    proxy.requestDetails(request, adapter);
  }
}
