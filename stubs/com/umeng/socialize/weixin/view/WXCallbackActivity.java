// Stand-in for Umeng Share (not served; sharing is not rebuilt): WeChat callback page. It hands WeChat's message to
// onReq/onResp (a pay answer is left to the pay page's own handling); any request or answer just closes it.
package com.umeng.socialize.weixin.view;

import android.app.Activity;
import android.os.Bundle;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.socialize.PlatformConfig;

public class WXCallbackActivity extends Activity implements IWXAPIEventHandler {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WXAPIFactory.createWXAPI(this, PlatformConfig.weixinAppId).handleIntent(getIntent(), new IWXAPIEventHandler() {
            @Override
            public void onReq(BaseReq req) {
                WXCallbackActivity.this.onReq(req);
            }

            @Override
            public void onResp(BaseResp resp) {
                if (resp.getType() != ConstantsAPI.COMMAND_PAY_BY_WX) WXCallbackActivity.this.onResp(resp);
            }
        });
    }

    @Override
    public void onReq(BaseReq req) {
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        finish();
    }
}
