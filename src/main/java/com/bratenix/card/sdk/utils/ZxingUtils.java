/*
 * Wraps CODE_128 encoding: creatBarcode forwards to QrCodeToImage.creatBarcode with plain text
 * below the code, and encodeAsBitmap builds the bare bitmap through QrCodeToImage.toBitmap.
 */
package com.bratenix.card.sdk.utils;

import android.content.Context;
import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.oned.Code128Writer;

import java.util.EnumMap;
import java.util.Map;

/**
 * 条形码（CODE_128）
 */
public class ZxingUtils {

    /** 条形码；displayCode 时码下方写出内容 */
    public static Bitmap creatBarcode(Context context, String contents, int desiredWidth, int desiredHeight, boolean displayCode) {
        return QrCodeToImage.creatBarcode(context, contents, desiredWidth, desiredHeight, displayCode, false, false);
    }

    static Bitmap encodeAsBitmap(String contents, int width, int height) {
        if (contents == null || contents.isEmpty() || width <= 0 || height <= 0) return null;
        try {
            Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
            // Requests no extra quiet zone around the bars.
            hints.put(EncodeHintType.MARGIN, 0);
            return QrCodeToImage.toBitmap(new Code128Writer().encode(contents, BarcodeFormat.CODE_128, width, height, hints));
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            return null;
        }
    }
}
