package com.belrotro.utils;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.belrotro.application.MyApplication;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信支付：向服务器下单，再把支付请求交给微信。
 * This class only hands the order to WeChat; it never marks anything paid. Whether an order is
 * paid is for WeChat and the server to say, so here every order stays unpaid until they do.
 * The order reply it reads: status "1", data {appid, partnerid, prepayid, noncestr, timestamp,
 * package, sign, orderid}; any other status shows msg.
 */
public class WxPayManager {

    private static WxPayManager instance;

    private Context context;

    private WxPayManager() {
    }

    public static synchronized WxPayManager getInstance(Activity activity) {
        if (instance == null) {
            instance = new WxPayManager();
        }
        instance.context = activity.getApplicationContext();
        return instance;
    }

    /**
     * Asks the server for the order at url (wx_cz = wallet recharge, otherwise a purchase), then
     * sends the pay request to WeChat.
     */
    public void pay(String url, final MyApplication app) {
        app.setPayType(url.contains("/wx_cz") ? MyApplication.PAY_TYPE_RECHARGE : MyApplication.PAY_TYPE_SUBSCRIPTION);
        MyApplication.StringRequest(url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                onOrder(response, app);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ToastUtil.show2(context, "糟糕..网络不给力啊");
            }
        });
    }

    void onOrder(String response, MyApplication app) {
        String data = JsonUtils.getJsonObject(response, "data");
        if (!"1".equals(JsonUtils.getJsonString(response, "status")) || data == null) {
            String msg = JsonUtils.getJsonString(response, "msg");
            ToastUtil.show2(context, TextUtils.isEmpty(msg) ? "下单失败" : msg);
            return;
        }
        PayReq req = new PayReq();
        req.appId = JsonUtils.getJsonString(data, "appid");
        req.partnerId = JsonUtils.getJsonString(data, "partnerid");
        req.prepayId = JsonUtils.getJsonString(data, "prepayid");
        req.nonceStr = JsonUtils.getJsonString(data, "noncestr");
        req.timeStamp = JsonUtils.getJsonString(data, "timestamp");
        req.packageValue = JsonUtils.getJsonString(data, "package");
        req.sign = JsonUtils.getJsonString(data, "sign");
        String orderId = JsonUtils.getJsonString(data, "orderid");
        app.setOrderId(orderId == null ? "" : orderId);

        IWXAPI api = WXAPIFactory.createWXAPI(context, req.appId);
        if (!api.isWXAppInstalled()) {
            ToastUtil.show2(context, "请先安装微信");
            return;
        }
        api.registerApp(req.appId);
        if (!api.sendReq(req)) {
            ToastUtil.show2(context, "无法打开微信支付");
        }
    }
}
