package zensalio.rpc;

import com.alipay.sdk.m.i0.a;
import com.alipay.tscenter.biz.rpc.report.general.model.DataReportRequest;
import com.alipay.tscenter.biz.rpc.report.general.model.DataReportResult;

/**
 * The gateway's report service under the names the pay API calls; hands on to the Alipay SDK's
 * report client.
 */
public class ApiService {

    private final a client;

    ApiService(a client) {
        this.client = client;
    }

    /** Waits for the gateway's answer; a failed call gives a result with success false. */
    public DataReportResult sendRequest(DataReportRequest request) {
        return client.a(request);
    }

    public boolean verifyNotify(String payload) {
        return client.logCollect(payload);
    }
}
