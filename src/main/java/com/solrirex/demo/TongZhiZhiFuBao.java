package com.solrirex.demo;

/** 支付宝通知 **/
public class TongZhiZhiFuBao {

}
