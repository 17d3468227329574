package zensalio.pay;

import java.util.Map;

/**
 * The map an Alipay authorisation returns: resultStatus ("9000" is done) and a result of
 * key=value pairs joined by '&', whose result_code ("200" is granted) is read out.
 */
public class AuthResult extends PayResult {

    private String resultCode;

    /** removeBrackets drops the quotes Alipay puts around values. */
    public AuthResult(Map<String, String> rawResult, boolean removeBrackets) {
        super(rawResult);
        if (getResult() == null) {
            return;
        }
        for (String pair : getResult().split("&")) {
            if (pair.startsWith("result_code=")) {
                resultCode = pair.substring("result_code=".length());
                if (removeBrackets && resultCode.startsWith("\"") && resultCode.endsWith("\"")) {
                    resultCode = resultCode.substring(1, resultCode.length() - 1);
                }
            }
        }
    }

    public String getResultCode() {
        return resultCode;
    }
}
