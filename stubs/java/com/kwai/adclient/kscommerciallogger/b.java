// Stand-in for the Kuaishou ad SDK's value-to-text helper (no registry serves that SDK).
package com.kwai.adclient.kscommerciallogger;

final class b {

    private b() {
    }

    static String z(Object value) {
        return value == null ? "" : String.valueOf(value);
    }
}
