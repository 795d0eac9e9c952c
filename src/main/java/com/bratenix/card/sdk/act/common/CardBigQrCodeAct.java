/*
 * Shows one enlarged code, either a QR code or a barcode depending on the "tag" extra, in a window
 * flagged secure, and closes when the all_RL view is tapped.
 */
package com.bratenix.card.sdk.act.common;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.bratenix.card.sdk.R;
import com.bratenix.card.sdk.base.CardBaseActivity;
import com.bratenix.card.sdk.utils.Dip2pxUtils;
import com.bratenix.card.sdk.utils.QrCodeToImage;

public class CardBigQrCodeAct extends CardBaseActivity {

    private ImageView qr_code_IV;
    private ImageView tiao_code_IV;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.card_act_big_qrcode);
        // keep the code out of screenshots and the recent-apps preview
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        Intent intent = getIntent();
        String str = intent.getStringExtra("tag");

        qr_code_IV = findViewById(R.id.qr_code_IV1);
        tiao_code_IV = findViewById(R.id.tiao_code_IV1);

        // Tag "qr_code_str" draws the "qr_code_str" extra as a 250 by 250 dp QR image and hides
        // the barcode view; any other tag draws the "tiao_code_str" extra as a 400 by 90 dp
        // barcode and hides the QR view.
        if (str.equals("qr_code_str")) {
            tiao_code_IV.setVisibility(View.GONE);
            String qr_url = intent.getStringExtra("qr_code_str");
            // Sizes are converted from dp to pixels, so the code has the same physical size on
            // screens of any density.
            Bitmap qr_Bitmap = QrCodeToImage.createImage(qr_url, Dip2pxUtils.dip2px(this, 250), Dip2pxUtils.dip2px(this, 250));

            qr_code_IV.setImageBitmap(qr_Bitmap);

        } else {
            qr_code_IV.setVisibility(View.GONE);
            String tiao_url = intent.getStringExtra("tiao_code_str");
            Bitmap tiao_Bitmap = QrCodeToImage.creatBarcode(this,tiao_url,Dip2pxUtils.dip2px(this, 400), Dip2pxUtils.dip2px(this, 90), false,false,false);
            tiao_code_IV.setImageBitmap(tiao_Bitmap);
        }
        // A tap on all_RL finishes the activity and returns to the previous screen.
        findViewById(R.id.all_RL).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Every key, back included, goes to the default handling, so back closes the screen as
        // usual.
        return super.onKeyDown(keyCode, event);
    }

}
