// Stand-in for the Kuaishou ad SDK's commercial-log reporter interface (no registry serves that
// SDK): the host app implements it to send each event on.
package com.kwai.adclient.kscommerciallogger.a;

public interface b {

    void L(String key, String value);
}
