package com.solrirex.util;

import android.util.Base64;

import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;

/**
 * 支付宝订单: 订单信息, RSA签名
 */
public class ZhiFu {
	/** 商户PID **/
	private static final String PARTNER = "ALIPAY_PARTNER_PLACEHOLDER";
	/** 收款支付宝账号 **/
	private static final String SELLER = "ALIPAY_SELLER_PLACEHOLDER";
	/** 商户私钥, PKCS8格式, Base64 **/
	private static final String RSA_PRIVATE = "ALIPAY_RSA_PRIVATE_PLACEHOLDER";

	public static String getOrderInfo(String out_trade_no, String subject, String body,
			String total_fee, String notify_url) {
		return "partner=\"" + PARTNER + "\"&seller_id=\"" + SELLER + "\"&out_trade_no=\""
				+ out_trade_no + "\"&subject=\"" + subject + "\"&body=\"" + body
				+ "\"&total_fee=\"" + total_fee + "\"&notify_url=\"" + notify_url
				+ "\"&service=\"mobile.securitypay.pay\"&payment_type=\"1\"&_input_charset=\"utf-8\"";
	}

	/** SHA1withRSA签名, Base64; 私钥解析不了时返回空串 (调用方要 URLEncode 它) **/
	public static String sign(String content) {
		try {
			PrivateKey key = KeyFactory.getInstance("RSA").generatePrivate(
					new PKCS8EncodedKeySpec(Base64.decode(RSA_PRIVATE, Base64.DEFAULT)));
			Signature signature = Signature.getInstance("SHA1withRSA");
			signature.initSign(key);
			signature.update(content.getBytes("UTF-8"));
			return Base64.encodeToString(signature.sign(), Base64.NO_WRAP);
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
	}

	public static String getSignType() {
		return "sign_type=\"RSA\"";
	}

}
