/*
 * Turns upload progress events into button and image state: while an upload runs, the button is
 * disabled and the progress image shows the current percentage, and once the percentage reaches
 * 100 the button is enabled again and the image is hidden.
 */
package com.bratenix.card.sdk.observer;

import android.view.View;
import android.widget.Button;

import com.bratenix.card.sdk.view.ProcessImageView;

import rxhttp.wrapper.entity.b_2;

import io.reactivex.rxjava3.functions.Consumer;

public class CustomerProgress implements Consumer<b_2> {

    private final Button button;
    private final ProcessImageView imageViewPiv;

    public CustomerProgress(Button button, ProcessImageView imageViewPiv) {
        super();
        this.button = button;
        this.imageViewPiv = imageViewPiv;
    }

    @Override
    public void accept(b_2 progress) throws Throwable {
        int currentProgress = progress.b();//当前进度 0-100
        progress.a();//当前已上传的字节大小
        progress.c(); //要上传的总字节大小
        // Only exactly 100 counts as done; any other value, such as 99, keeps the button locked
        // and passes that value to the image.
        if (currentProgress == 100) {
            button.setClickable(true);
            button.setEnabled(true);
            imageViewPiv.setVisibility(View.GONE);
        } else {
            button.setClickable(false);
            button.setEnabled(false);
            imageViewPiv.setVisibility(View.VISIBLE);
            imageViewPiv.setProgress(currentProgress);
        }
    }
}
