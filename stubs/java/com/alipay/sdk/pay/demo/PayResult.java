// Stand-in for the Alipay demo's PayResult (com.alipay.sdk.pay.demo, in no SDK): reads the map payV2 answers.
package com.alipay.sdk.pay.demo;

import java.util.Map;

public class PayResult {
    private final String resultStatus;
    private final String result;

    public PayResult(Map<String, String> rawResult) {
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
