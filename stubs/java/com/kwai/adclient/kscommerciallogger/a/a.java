// Stand-in for the Kuaishou ad SDK's commercial-logger configuration (no registry serves that
// SDK): KsCommercialLogger only holds it.
package com.kwai.adclient.kscommerciallogger.a;

public class a {
}
