/*
 * Checks the pay API in two ways. First, a real request goes to a gateway address on a local port
 * with nothing listening. Second, ApiConverter maps the app's pay request and response to and from
 * the Alipay SDK's report request and result. The first test shows that a transport failure comes
 * back as an unsuccessful response with the communication-error status rather than as an
 * exception. The second walks one result through empty data, a signed paid result, a failed result
 * with a key error code, and null.
 */
package zensalio.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.alipay.tscenter.biz.rpc.report.general.model.DataReportRequest;
import com.alipay.tscenter.biz.rpc.report.general.model.DataReportResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.ServerSocket;
import java.util.HashMap;
import java.util.Map;

import zensalio.model.ApiConverter;
import zensalio.model.PayRequest;
import zensalio.model.PayResponse;

/** The pay API: a request through the Alipay SDK's gateway client, and how gateway results read. */
@RunWith(RobolectricTestRunner.class)
public class PayApiTest {

    @Test
    public void anUnreachableGatewayGivesACommunicationError() throws Exception {
        // With a null context getInstance returns no API, so a context is required to build one.
        assertNull(PayApiImpl.getInstance(null, "key"));
        int port;
        // Binding port 0 lets the OS pick a free port; closing the socket at once leaves that port
        // with no listener, so the connection is refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        PayApi api = PayApiImpl.getInstance(RuntimeEnvironment.getApplication(), "http://127.0.0.1:" + port + "/gateway.do");
        PayRequest request = new PayRequest();
        request.method = "trade.pay";
        request.bizContent = "{\"out_trade_no\":\"20261216\"}";
        PayResponse response = api.request(request);
        assertFalse(response.success);
        assertTrue(response.resultCode, response.resultCode.startsWith("static data rpc upload error"));
        // the host's Apache HTTP client tried the connection, which the closed port refused
        assertTrue(response.resultCode, response.resultCode.contains("refused"));
        assertEquals(PayResponse.STATUS_COMM_ERROR, response.getStatusCode());
        assertFalse(response.isPaid());
        // The failed response carries no trade number, and getTradeNo then returns "0".
        assertEquals("0", response.getTradeNo());
    }

    @Test
    public void convertsRequestsAndReadsResults() {
        PayRequest request = new PayRequest();
        request.method = "trade.pay";
        request.version = "1.0";
        request.appId = "2021";
        request.params = new HashMap<>();
        DataReportRequest report = ApiConverter.toReportRequest(request);
        assertEquals("trade.pay", report.bizType);
        assertEquals("1.0", report.rpcVersion);
        assertEquals("2021", report.bizData.get("appId"));

        DataReportResult result = new DataReportResult();
        result.success = true;
        result.resultData = new HashMap<>();
        // A successful result with empty data still reads as a communication error, so success
        // alone does not give a paid status.
        assertEquals(PayResponse.STATUS_COMM_ERROR, ApiConverter.toPayResponse(result).getStatusCode());
        Map<String, String> data = result.resultData;
        // With sign, status "1" and tradeNo added to the same map, the same result now converts to
        // STATUS_SUCCESS and reads as paid.
        data.put("sign", "c2lnbg==");
        data.put("status", "1");
        data.put("tradeNo", "T1");
        PayResponse paid = ApiConverter.toPayResponse(result);
        assertEquals(PayResponse.STATUS_SUCCESS, paid.getStatusCode());
        assertTrue(paid.isPaid());
        assertEquals("T1", paid.getTradeNo());

        result.success = false;
        result.resultCode = "APPKEY_ERROR";
        // Once success is false, the result code "APPKEY_ERROR" maps to the key-error status, even
        // though the paid data from above is still in the map.
        assertEquals(PayResponse.STATUS_ERROR_KEY, ApiConverter.toPayResponse(result).getStatusCode());
        // A null result does not throw; it converts to a communication-error response.
        assertEquals(PayResponse.STATUS_COMM_ERROR, ApiConverter.toPayResponse(null).getStatusCode());
    }
}
