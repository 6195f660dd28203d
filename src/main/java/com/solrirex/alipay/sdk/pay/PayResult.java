/*
 * Parses Alipay's raw result string into its resultStatus and result values; other keys are
 * skipped and missing ones stay null.
 */
package com.solrirex.alipay.sdk.pay;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 支付宝返回: resultStatus={..};memo={..};result={..}
 */
public class PayResult {
	private String resultStatus;
	private String result;

	public PayResult(String rawResult) {
		if (rawResult == null) {
			return;
		}
		// 每项是 key={值}, 值里可以有 ; 和 }
		Matcher m = Pattern.compile("(\\w+)=\\{(.*?)\\}(?=;\\w+=\\{|$)", Pattern.DOTALL)
				.matcher(rawResult);
		// The lazy match stops only at a } followed by ;key={ or the end, so for "result={x}y}"
		// the value is "x}y".
		while (m.find()) {
			if (m.group(1).equals("resultStatus")) {
				resultStatus = m.group(2);
			} else if (m.group(1).equals("result")) {
				result = m.group(2);
			}
		}
	}

	public String getResultStatus() {
		return resultStatus;
	}

	public String getResult() {
		return result;
	}

}
