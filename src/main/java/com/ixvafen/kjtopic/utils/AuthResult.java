/*
 * Splits the result text of an authorisation answer on '&' and '=' and keeps resultStatus,
 * result_code and auth_code. Any field stays null when its map, key or pair is absent.
 */
package com.ixvafen.kjtopic.utils;

import java.util.Map;

/**
 * The answer map of an Alipay authorisation: resultStatus, memo and result, where result is
 * "key=value&key=value" text holding result_code and auth_code. With removeBrackets the quotes
 * around those values are dropped.
 */
public class AuthResult {
    private String resultStatus;
    private String resultCode;
    private String authCode;

    public AuthResult(Map<String, String> rawResult, boolean removeBrackets) {
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        String result = rawResult.get("result");
        if (result == null) {
            return;
        }
        for (String pair : result.split("&")) {
            // Only the first '=' splits, so "auth_code=a=b" gives "a=b". A pair with no '=' is
            // skipped, and a repeated key keeps its last value.
            int eq = pair.indexOf('=');
            if (eq < 0) {
                continue;
            }
            String key = pair.substring(0, eq);
            String value = pair.substring(eq + 1);
            if (removeBrackets) {
                value = removeBrackets(value);
            }
            if ("result_code".equals(key)) {
                resultCode = value;
            } else if ("auth_code".equals(key)) {
                authCode = value;
            }
        }
    }

    private static String removeBrackets(String value) {
        // With removeBrackets, "\"200\"" becomes "200"; a lone quote or an unquoted value comes
        // back as it is.
        if (value.length() >= 2 && value.startsWith("\"") && value.endsWith("\"")) {
            return value.substring(1, value.length() - 1);
        }
        return value;
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResultCode() {
        return resultCode;
    }

    public String getAuthCode() {
        return authCode;
    }
}
