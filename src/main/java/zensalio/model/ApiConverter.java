package zensalio.model;

import com.alipay.tscenter.biz.rpc.report.general.model.DataReportRequest;
import com.alipay.tscenter.biz.rpc.report.general.model.DataReportResult;

import java.util.HashMap;
import java.util.Map;

/**
 * Turns a PayRequest into the gateway's report request, and its result into a PayResponse. The
 * fields travel in the report maps under their own names; the request's params are the device data.
 */
public final class ApiConverter {
    private ApiConverter() {
    }

    public static DataReportRequest toReportRequest(PayRequest payRequest) {
        DataReportRequest request = new DataReportRequest();
        request.os = "android";
        request.bizType = payRequest.method;
        request.rpcVersion = payRequest.version;
        Map<String, String> biz = new HashMap<>();
        biz.put("bizContent", payRequest.bizContent);
        biz.put("charset", payRequest.charset);
        biz.put("timestamp", payRequest.timestamp);
        biz.put("signType", payRequest.signType);
        biz.put("appId", payRequest.appId);
        biz.put("notifyUrl", payRequest.notifyUrl);
        biz.put("sign", payRequest.sign);
        request.bizData = biz;
        request.deviceData = payRequest.params;
        return request;
    }

    /** No result (the call did not come back) gives a failed response. */
    public static PayResponse toPayResponse(DataReportResult result) {
        PayResponse response = new PayResponse();
        if (result == null) {
            return response;
        }
        response.success = result.success;
        response.resultCode = result.resultCode;
        Map<String, String> data = result.resultData;
        if (data != null) {
            response.tradeNo = data.get("tradeNo");
            response.timestamp = data.get("timestamp");
            response.sign = data.get("sign");
            response.message = data.get("message");
            response.errorDetail = data.get("errorDetail");
            response.userId = data.get("userId");
            response.status = data.get("status");
            response.payload = data.get("payload");
        }
        return response;
    }
}
