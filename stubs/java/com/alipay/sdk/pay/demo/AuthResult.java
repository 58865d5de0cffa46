// Stand-in for the Alipay demo's AuthResult (com.alipay.sdk.pay.demo, in no SDK): reads an auth answer and its result_code.
package com.alipay.sdk.pay.demo;

import java.util.Map;

public class AuthResult {
    private final String resultStatus;
    private String resultCode;

    /** The result is "key=value&..."; removeBrackets strips the quotes around values. */
    public AuthResult(Map<String, String> rawResult, boolean removeBrackets) {
        resultStatus = rawResult.get("resultStatus");
        String result = rawResult.get("result");
        if (result == null) return;
        for (String pair : result.split("&")) {
            if (!pair.startsWith("result_code=")) continue;
            resultCode = pair.substring("result_code=".length());
            if (removeBrackets && resultCode.length() > 1 && resultCode.startsWith("\"") && resultCode.endsWith("\"")) {
                resultCode = resultCode.substring(1, resultCode.length() - 1);
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResultCode() {
        return resultCode;
    }
}
