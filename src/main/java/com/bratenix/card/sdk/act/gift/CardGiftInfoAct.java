/*
 * Lets the user build an electronic card gift: a cover (a fixed picture or an uploaded photo), a
 * blessing of at most 30 characters, and background music from a fixed list. The result is either
 * previewed in a web view as JSON or sent as a confirm request, whose reply goes to the gift card
 * listener in CardConfig. The fields greetPicUrl, blessings and greetMusicUrl are filled by click
 * handlers, the upload callback and the music dialog, then read by both preview and send. Both of
 * those dereference selectFuka, so the launching intent must carry the "selectFuka" extra. A
 * static WxChatCallback registered in onCreate shows the success dialog one second after its
 * onSuccess is called.
 */
package com.bratenix.card.sdk.act.gift;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.guoqi.actionsheet.a_2;
import com.networkbench.agent.impl.instrumentation.a0;
import com.networkbench.agent.impl.instrumentation.c_2;
import com.networkbench.agent.impl.instrumentation.d_2;
import com.networkbench.agent.impl.instrumentation.g_2;
import com.networkbench.agent.impl.instrumentation.m_2;
import com.networkbench.agent.impl.instrumentation.z_2;
import com.bratenix.card.sdk.CardConfig;
import com.bratenix.card.sdk.R;
import com.bratenix.card.sdk.act.CardWebviewAct;
import com.bratenix.card.sdk.adapter.MusicAdapter;
import com.bratenix.card.sdk.base.CardBaseActivity;
import com.bratenix.card.sdk.entity.GiftPreview;
import com.bratenix.card.sdk.entity.ProtrolEntity;
import com.bratenix.card.sdk.entity.req.ConfirmTheGiftCardReq;
import com.bratenix.card.sdk.entity.rsp.ConfirmTheGiftCardRsp;
import com.bratenix.card.sdk.entity.rsp.NewFuKa;
import com.bratenix.card.sdk.entity.rsp.UploadImgRsp;
import com.bratenix.card.sdk.observer.PurchaseObserver;
import com.bratenix.card.sdk.utils.AmountUtils;
import com.bratenix.card.sdk.utils.CardConstant;
import com.bratenix.card.sdk.utils.CardPermissionUtils;
import com.bratenix.card.sdk.utils.IpAddress;
import com.bratenix.card.sdk.view.dialog.ZengsongSuccessDialog;
import com.bratenix.core.dfp.DeviceUtil;
import com.bratenix.core.utils.GlideUtils;
import com.bratenix.core.utils.compress.MCompressor;
import com.yuyh.library.imgsel.common.ImageLoader;
import com.yuyh.library.imgsel.config.ISCameraConfig;
import com.yuyh.library.imgsel.config.ISListConfig;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import imagepicker.ImagePickerNavigator;

import rxhttp.wrapper.param.d0_2;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.Disposable;

/**
 * 赠送信息
 */
@m_2
public class CardGiftInfoAct extends CardBaseActivity implements View.OnClickListener , a_2.d_2 {

    public a0 _nbs_trace;

    private ImageView btn_return;
    private TextView tvTitle;
    private ImageView zs_money_img;
    private TextView zs_money_tv;
    private TextView zs_custom_tv;
    private TextView zs_guding_tv;
    private ImageView zs_guding_img;
    private ImageView zs_guding_img_clear;
    private EditText zs_zhufu_et;
    private TextView zs_zhufu_num_tv;
    private TextView zs_music_tv_chose;
    private TextView zs_preview_tv;
    private TextView zs_weichat_tv;
    private TextView zengyu_protrol_tv;
    private CheckBox zengyu_cb;

    /**
     * Read from the "selectFuka" intent extra in initView; it stays null if the extra is absent,
     * and preview, send and the success share text all use it without a null check.
     */
    private NewFuKa selectFuka;//传递过来的对象

    /**
     * Starts true, so sending is allowed until the checkbox is unchecked; only the send branch of
     * onClick reads it, and preview ignores it.
     */
    boolean isAgree = true;//是否同意 电子卡赠送输入文字和上传图片要求

    /**
     * Filled from the trimmed edit text at preview or send time, not on every keystroke.
     */
    String blessings;//祝福语
    /**
     * Set only when the music dialog's confirm button is pressed; playing an entry in the list
     * does not change it.
     */
    String greetMusicUrl;//背景音乐
    /**
     * Null at start, the fixed cover address after the fixed tab, empty after the custom tab or
     * clear button, and the server URL after a successful upload; an empty or null value blocks
     * preview and send.
     */
    String greetPicUrl;//贺卡封面

    /**
     * Written by the background thread started in onCreate, or collected directly when the gift
     * request is built before that thread is done. It stays null only if device info throws.
     */
    private volatile String diveceFinger;

    private ZengsongSuccessDialog zengsongDialog;

    private final String PERMISSION_CAMERA = "android.permission.CAMERA";
    private final int PERMISSION_CAMERA_REQUEST_CODE = 1;
    private static final int REQUEST_CAMERA_CODE = 1001;
    private static final int REQUEST_LIST_CODE = 1002;
    /**
     * Upper bound used both for the counter text and for trimming input in the watcher.
     */
    private final int num = 30;//限制的字数长度

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //埋点
        z_2.E(getClass().getName());
        super.onCreate(savedInstanceState);
        // The keyboard stays hidden when the screen opens, and pan mode shifts the window to keep
        // the focused field visible.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        setContentView(R.layout.card_act_gift_info);
        //设置图片加载器
        ImagePickerNavigator.getInstance().init(new ImageLoader() {
            @Override
            public void displayImage(Context context, String path, ImageView imageView) {
                GlideUtils.loadImage(context,path,imageView,0,0);
            }
        });
         // Runs before the fingerprint thread is started, so the views and selectFuka are ready
         // before anything else touches them.
         initView();
        // 得到deviceFinger
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    diveceFinger = DeviceUtil.getDevicesInfo(getApplicationContext(), "", "");
                } catch (Exception e) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                        }
                    });
                }
            }
        }).start();
        // The callback lives in a static field, so whichever instance registered last receives
        // onSuccess; the dialog show is delayed 1000 ms through handler, which onDestroy clears.
        setWxChatCallback(new WxChatCallback() {
            @Override
            public void onSuccess() {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        zengsongDialog.show();
                    }
                },1000);
            }
        });
        // Kept so onDestroy can tell whether the static slot still holds this instance's callback
        // before clearing it.
        ownWxChatCallback = wxChatCallback;
        c_2.c();

    }

    /**
     * Must run before initView sets the default blessing, so the default text already passes
     * through the watcher and the counter shows "12/30" for the 12-character default.
     */
    private void initEdittext() {
        zs_zhufu_et.addTextChangedListener(new TextWatcher() {
            private CharSequence wordNum;//记录输入的内容
            private int selectionStart;
            private int selectionEnd;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // After a change, s is the same text the later afterTextChanged receives, so
                // wordNum.length() equals the new length.
                wordNum = s;//实时记录输入的内容

            }

            @Override
            public void afterTextChanged(Editable s) {
                int number = s.length();
                // Shows the current length over the limit; for example, 5 typed characters give
                // "5/30".
                zs_zhufu_num_tv.setText(""+number+"/"+num);
                selectionStart = zs_zhufu_et.getSelectionStart();
                selectionEnd = zs_zhufu_et.getSelectionEnd();

                // Over the limit, the character just before the cursor through the selection end
                // is removed. For example, typing a 31st character at the end with the cursor at
                // 31 deletes the range 30..31, leaving 30. setText then runs this watcher again on
                // the shortened text.
                if (wordNum.length() > num) {
                    //删除多余输入的字（不会显示出来）
                    s.delete(selectionStart - 1, selectionEnd);
                    int tempSelection = selectionEnd;
                    zs_zhufu_et.setText(s);
                    zs_zhufu_et.setSelection(Math.min(tempSelection, zs_zhufu_et.getText().length()));
                } else {
                    // Within the limit, the cursor is moved to the end after every accepted
                    // change, even when the edit was made in the middle.
                    zs_zhufu_et.setSelection(zs_zhufu_et.getText().length());
                }

            }
        });
        // The only writer of isAgree after construction.
        zengyu_cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                {
                    isAgree = isChecked;
                }

            }
        });

    }

    /**
     * Builds a new bottom dialog on every open and stores it in mMyDialog, replacing any earlier
     * one; the list and the click handlers index into the same six entries by position.
     */
    private void initMusicPop(List<ProtrolEntity> list) {
        View contentView = View.inflate(this, R.layout.card_dialog_music, null);
        mMyDialog = new Dialog(this, R.style.Card_Dialog_Style);

        mMyDialog.setContentView(contentView);
        mMyDialog.setCancelable(true);
        mMyDialog.setCanceledOnTouchOutside(false);
        mMyDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Consuming the back key means only the confirm and close buttons can dismiss the
                // dialog, even though it is cancelable.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return true;
                }
                return false;
            }
        });
        // 获取Dialog的窗口
        Window window = mMyDialog.getWindow();
        // 设置窗口的位置、动画和宽度
        window.setWindowAnimations(R.style.PictureDialog);
        window.setGravity(Gravity.BOTTOM);

        Display defaultDisplay = getWindowManager().getDefaultDisplay();
        android.view.WindowManager.LayoutParams lp = window.getAttributes();
        // A factor of 1 makes the dialog exactly as wide as the default display.
        lp.width = (int) (defaultDisplay.getWidth() * 1);
        window.setAttributes(lp);

        mMyDialog.show();


        ListView xinfuDialogListView = (ListView) contentView.findViewById(R.id.xinfu_dialog_listview);
        RelativeLayout dialogSure = (RelativeLayout) contentView.findViewById(R.id.music_pop_sure);
        RelativeLayout dialogClose = (RelativeLayout) contentView.findViewById(R.id.music_pop_close);

        final MusicAdapter adapter = new MusicAdapter(this, list);
        xinfuDialogListView.setAdapter(adapter);
        //列表点击事件
        xinfuDialogListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                com.networkbench.agent.impl.instrumentation.b_2.c(view, position, this);
                ImageView image_play = (ImageView) view.findViewById(R.id.music_image_play);
                // selectPos is static, so it outlives this dialog and this activity. If confirm is
                // pressed without a tap, the last value is used; on a first run that is 0, which
                // selects the first entry, "祝你生日快乐".
                selectPos = position;
                initMediaPlayer(image_play, getProtrols().get(position).url);
                adapter.setSelectPosition(position);
                adapter.notifyDataSetChanged();
                com.networkbench.agent.impl.instrumentation.b_2.d();

            }
        });

        dialogSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                com.networkbench.agent.impl.instrumentation.b_2.a(v, this);
                // Stops and frees the preview player before committing, so music does not keep
                // playing after the dialog closes.
                if (mediaPlayer != null) {
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
                // Commits the highlighted entry: its URL becomes greetMusicUrl and its name is
                // shown in blue with a right arrow.
                selectItem = getProtrols().get(selectPos);
                greetMusicUrl = selectItem.url;
                zs_music_tv_chose.setText(selectItem.name);
                zs_music_tv_chose.setBackground(null);
                zs_music_tv_chose.setTextColor(Color.parseColor("#3795FE"));
                Drawable pic = getResources().getDrawable(R.drawable.card_icon_right_arrow);
                // 必须设置图片大小，否在不显示
                pic.setBounds(0, 0, pic.getMinimumWidth(),pic.getMinimumHeight());
                zs_music_tv_chose.setCompoundDrawables(null,null,pic,null);
                if (mMyDialog != null) {
                    mMyDialog.dismiss();
                }
                com.networkbench.agent.impl.instrumentation.b_2.b();

            }
        });
        // Closing discards the preview but leaves greetMusicUrl and the label as they were.
        dialogClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                com.networkbench.agent.impl.instrumentation.b_2.a(v, this);
                if (mediaPlayer != null) {
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
                if (mMyDialog != null) {
                    mMyDialog.dismiss();
                }
                com.networkbench.agent.impl.instrumentation.b_2.b();
            }
        });


    }


    /**
     * Status 1 selects the fixed cover: its tab turns red, the cover image stops accepting clicks,
     * and greetPicUrl is loaded into it, so callers must set greetPicUrl first. Any other status
     * selects the custom cover: its tab turns red, the image becomes clickable, and the upload
     * icon is shown.
     */
    private void setBtnBack(int status) {
        if (status == 1) {
            zs_guding_tv.setBackgroundResource(R.drawable.card_shape_bg1);
            zs_guding_tv.setTextColor(Color.parseColor("#FF2121"));

            zs_custom_tv.setBackgroundResource(R.drawable.card_shape_bg_5);
            zs_custom_tv.setTextColor(Color.parseColor("#7C7C7C"));
            zs_guding_img.setClickable(false);
            GlideUtils.loadImage(this,greetPicUrl,zs_guding_img,R.drawable.card_icon_gift_default,0);//设置默认赠卡封面

        } else {
            zs_custom_tv.setBackgroundResource(R.drawable.card_shape_bg1);
            zs_custom_tv.setTextColor(Color.parseColor("#FF2121"));
            zs_guding_tv.setBackgroundResource(R.drawable.card_shape_bg_5);
            zs_guding_tv.setTextColor(Color.parseColor("#7C7C7C"));
            zs_guding_img.setClickable(true);
            zs_guding_img.setImageBitmap(d_2.h(getResources(),R.drawable.card_icon_gift_upload));//显示上传图标
        }
    }


    /**
     * Reuses one MediaPlayer for all previews. If reset or setDataSource throws, the player is
     * rebuilt and the source is set once more. An IOException from that retry ends in the outer
     * catch, and playback does not start.
     */
    private void initMediaPlayer(final ImageView image_play, String filePath) {
        try {
            if (mediaPlayer == null) {
                mediaPlayer = new MediaPlayer();
            }
            try {
                mediaPlayer.reset();//重新设置
                mediaPlayer.setDataSource(filePath);
            } catch (Exception e) {
                //解决报错
                mediaPlayer.release();
                mediaPlayer = null;
                mediaPlayer = new MediaPlayer();
                mediaPlayer.setDataSource(filePath);;
            }

            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            // prepareAsync returns at once; playback starts only in onPrepared, which also
            // switches the tapped row's icon to the stop image.
            mediaPlayer.prepareAsync();//prepare之后自动播放
            mediaPlayer.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {
                @Override
                public void onBufferingUpdate(MediaPlayer mp, int percent) {
                }
            });
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mediaPlayer.start();//这里开始拨放
                    image_play.setBackgroundResource(R.drawable.card_icon_music_stop);

                }

            });
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                @Override
                public void onCompletion(MediaPlayer mp) {
                    // After playback finishes, the player is freed and set to null, so the next
                    // tap creates a fresh one; the row icon returns to the start image.
                    if (!mediaPlayer.isPlaying()) {
                        mediaPlayer.release();
                        mediaPlayer = null;
                    }
                    image_play.setBackgroundResource(R.drawable.card_icon_music_start);

                }
            });
            mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {

                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    // Returning false means MediaPlayer also calls the completion listener after
                    // an error, which releases the player and resets the icon.
                    return false;
                }
            });
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * The back key is consumed here and routed through goBack instead of the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK: {
                goBack();
                return true;
            }
            default:
                return super.onKeyDown(keyCode, event);
        }
    }

    private void goBack() {
        mfinish();//销毁当前界面
    }

    /**
     * Called by whoever holds the static reference when sharing succeeds; this activity's
     * implementation shows the success dialog.
     */
    public interface WxChatCallback {

        void onSuccess();

    }

    /**
     * Created on the main thread during construction, so its messages and the delayed dialog show
     * run on the main thread; a message with what == 1 also shows the success dialog.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            if (msg.what == 1) {
                zengsongDialog.show();
            }
        }

    };


    //提示弹窗
    Dialog mMyDialog;


    /**
     * Public and static, so it holds only the most recent registration across all instances.
     */
    public static WxChatCallback wxChatCallback;
    public static WxChatCallback getWxChatCallback() {
        return wxChatCallback;
    }

    public static void setWxChatCallback(WxChatCallback wxChatCallback) {
        CardGiftInfoAct.wxChatCallback = wxChatCallback;
    }

    @Override
    protected void onDestroy() {
        // Pending shows are removed first, so a delayed dialog show cannot fire after the activity
        // is gone.
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
        // Example: instance A registers, then instance B registers; when A is destroyed the slot
        // holds B's callback and is left alone.
        if (getWxChatCallback() == ownWxChatCallback) {
            setWxChatCallback(null);
        }
        // Disposing the upload keeps its success lambda from writing greetPicUrl or loading into a
        // view of a destroyed screen.
        if (uploadDisposable != null) {
            uploadDisposable.dispose();
        }

        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
        }
    }


    @Override
    public void onClick(View v) {
        com.networkbench.agent.impl.instrumentation.b_2.a(v,this);
        int id = v.getId();
        // Each id is handled in exactly one branch; ids not listed fall through to the final call
        // only.
        if (id == R.id.btn_return) {
            goBack();//返回
        } else if (id == R.id.zs_guding_img_clear) {//清除自定义封面
            // The picture and the cover address are both reset, so preview and send ask for a
            // cover again.
            greetPicUrl = "";
            zs_guding_img.setImageBitmap(d_2.h(getResources(),R.drawable.card_icon_gift_upload));//显示上传图标
        } else if (id == R.id.zs_custom_tv) {//选择自定义封面
            // Clearing the address forces an upload before preview or send can pass the cover
            // check.
            greetPicUrl = "";
            setBtnBack(2);
        } else if (id == R.id.zs_guding_tv) {//选择固定封面
            // The fixed address is assigned before setBtnBack(1), which loads greetPicUrl into the
            // cover image.
            greetPicUrl = "http://media.example/cardstyle/zengkashili.png";
            setBtnBack(1);
        } else if (id == R.id.zs_guding_img) {//弹出拍照窗口
            a_2.a(this, this, null);
        } else if (id == R.id.zs_music_tv_chose) {//选择背景音乐
            initMusicPop(getProtrols());
        } else if (id == R.id.zs_preview_tv) {//预览
            // Checks run in the order cover, blessing, music, and the first missing one shows a
            // toast and returns; a blessing of only spaces counts as empty after trim.
            blessings = zs_zhufu_et.getText().toString().trim();
            if (TextUtils.isEmpty(greetPicUrl)) {
                showToast("请选择封面图片");
                com.networkbench.agent.impl.instrumentation.b_2.b();
                return;
            }
            if (TextUtils.isEmpty(blessings)) {
                showToast("请输入祝福语");
                com.networkbench.agent.impl.instrumentation.b_2.b();
                return;
            }
            if (TextUtils.isEmpty(greetMusicUrl)) {
                showToast("请选择背景音乐");
                com.networkbench.agent.impl.instrumentation.b_2.b();
                return;
            }
            GiftPreview giftPreview = new GiftPreview();
            // The preview carries the card balance as the face value, and unlike sending it does
            // not require the agreement checkbox.
            giftPreview.setCardFace(selectFuka.getBalance());
            giftPreview.setBlessings(blessings);
            giftPreview.setGreetMusicUrl(greetMusicUrl);
            giftPreview.setGreetPicUrl(greetPicUrl);
            // The preview data travels to the web view as a JSON string in the "json" extra,
            // together with the preview page address.
            String toJson = !(gson instanceof Gson) ? gson.toJson(giftPreview): g_2.j(gson, giftPreview);
            Intent intent = new Intent(this, CardWebviewAct.class);
            intent.putExtra("title", "预览赠卡信息");
            intent.putExtra("url", CardConstant.FUKA_GIFT_PREVIEW);
            intent.putExtra("json", toJson);
            startActivity(intent);
        } else if (id == R.id.zengyu_protrol_tv) {//电子卡赠送
            // Opens the rules page in the same web view activity, without a "json" extra.
            Intent intent1 = new Intent(this, CardWebviewAct.class);
            intent1.putExtra("title", "电子卡赠送输入文字和上传图片要求");
            intent1.putExtra("url", CardConstant.FUKA_GIFT_INFO);
            startActivity(intent1);
        } else if (id == R.id.zs_weichat_tv) {//微信赠送
            // Repeats the three preview checks; only when they pass does the agreement flag decide
            // between sending and a toast.
            blessings = zs_zhufu_et.getText().toString().trim();
            if (TextUtils.isEmpty(greetPicUrl)) {
                showToast("请选择封面图片");
                com.networkbench.agent.impl.instrumentation.b_2.b();
                return;
            }
            if (TextUtils.isEmpty(blessings)) {
                showToast("请输入祝福语");
                com.networkbench.agent.impl.instrumentation.b_2.b();
                return;
            }
            if (TextUtils.isEmpty(greetMusicUrl)) {
                showToast("请选择背景音乐");
                com.networkbench.agent.impl.instrumentation.b_2.b();
                return;
            }
            if (isAgree) {
                doConfirmTheGiftCard();
            } else {
                showToast("请阅读并同意《电子卡赠送输入文字和上传图片要求》！");
            }
        }
        com.networkbench.agent.impl.instrumentation.b_2.b();

    }

    @Override
    public void onClick(int index) {
        // Index 100 opens the album and 200 opens the camera; any other index does nothing.
        switch (index) {
            case 100://从相册选择
                choosePic();
                break;
            case 200://拍照
                openCamera();
                break;
        }

    }

    /**
     * The chosen paths come back in onActivityResult under REQUEST_LIST_CODE as the "result"
     * string list.
     */
    private void choosePic() {
        ISListConfig config = new ISListConfig.Builder()
                .I(true)
                .L(false)
                .A(getResources().getColor(R.color.card_color_FFFFFF))
                .C(getResources().getColor(R.color.card_color_333333))
                .z(R.drawable.card_icon_new_back)
                .G(true)
                .M(getResources().getColor(R.color.card_color_FFFFFF))
                .N("选择图片")
                .P(getResources().getColor(R.color.card_color_333333))
                .O(Color.parseColor("#FFFFFF"))
                .K(false)
                .J(false)
                .H(1)
                .D();
        ImagePickerNavigator.getInstance().openImageList(this, config, REQUEST_LIST_CODE);

    }

    /**
     * The photo path comes back in onActivityResult under REQUEST_CAMERA_CODE as the "result"
     * string extra.
     */
    private void openCamera() {
        ISCameraConfig config = new ISCameraConfig.Builder().g();
        ImagePickerNavigator.getInstance().openCamera(this, config, REQUEST_CAMERA_CODE);
    }
    /**
     * 提示用户去设置界面开启权限
     */
    private void openPerMissionDialog() {
        // Cancel does nothing, and the confirm button opens this app's system settings page
        // through CardPermissionUtils.
        createDialog("提示",
                        "请前往设置，开启相机权限，否则无法使用该功能",
                "取消", "去设置", view -> {

                }, view -> CardPermissionUtils.toAppSetting(CardGiftInfoAct.this))
                .show();
    }

    /**
     * Binds the views and makes this activity the click listener for each clickable one, then sets
     * defaults: the blessing text and the custom cover tab, which leaves greetPicUrl null until
     * the user picks a cover.
     */
    private void initView() {
        btn_return = findViewById(R.id.btn_return);
        tvTitle = findViewById(R.id.tv_title);
        zs_money_img = findViewById(R.id.zs_money_img);
        zs_money_tv = findViewById(R.id.zs_money_tv);
        zs_custom_tv = findViewById(R.id.zs_custom_tv);
        zs_guding_tv = findViewById(R.id.zs_guding_tv);
        zs_guding_img = findViewById(R.id.zs_guding_img);
        zs_guding_img_clear = findViewById(R.id.zs_guding_img_clear);
        zs_zhufu_et = findViewById(R.id.zs_zhufu_et);
        zs_zhufu_num_tv = findViewById(R.id.zs_zhufu_num_tv);
        zs_music_tv_chose = findViewById(R.id.zs_music_tv_chose);
        zs_preview_tv = findViewById(R.id.zs_preview_tv);
        zs_weichat_tv = findViewById(R.id.zs_weichat_tv);
        zengyu_protrol_tv = findViewById(R.id.zengyu_protrol_tv);
        zengyu_cb = findViewById(R.id.zengyu_cb);
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText("赠送");
        zengyu_protrol_tv.setOnClickListener(this);
        zs_guding_img_clear.setOnClickListener(this);//清空封面
        zs_guding_tv.setOnClickListener(this);//固定背景1
        zs_guding_img.setOnClickListener(this);//点击图片 打开相机弹框
        zs_music_tv_chose.setOnClickListener(this);//选择背景音乐
        zs_preview_tv.setOnClickListener(this);//预览祝福
        zs_weichat_tv.setOnClickListener(this);//微信赠送
        zs_custom_tv.setOnClickListener(this);//自定义封面
        btn_return.setOnClickListener(this);//返回
        initEdittext();

        //默认一些入参
        zs_zhufu_et.setText("愿你岁月静好，平安喜乐！");
        setBtnBack(2);//默认选中自定义封面


        //赠送成功弹窗
        zengsongDialog = ZengsongSuccessDialog.create(this, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                com.networkbench.agent.impl.instrumentation.b_2.a(view,this);
                if (zengsongDialog != null) {
                    zengsongDialog.dismiss();
                }
                openActivity(CardGiftRecordActivity.class);//进入赠送记录
                finish();
                com.networkbench.agent.impl.instrumentation.b_2.b();

            }
        });

        if (getIntent().hasExtra("selectFuka")) {
             selectFuka = (NewFuKa) getIntent().getExtras().getSerializable("selectFuka");
            // The balance is converted by AmountUtils.branTOchyuan1 and shown in red, followed by
            // "元".
            zs_money_tv.setText(Html.fromHtml("电子福卡<font color='#FF0000'>"+AmountUtils.branTOchyuan1(selectFuka.getBalance())+"元</font>"));
        }
    }
    /**选取图片回调
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed pickers are ignored, and greetPicUrl keeps its previous value.
        if (resultCode == RESULT_OK) {
            String picPath = "";
            switch (requestCode) {
                case REQUEST_CAMERA_CODE:
                    // An empty camera path shows a toast and stops before any upload.
                    picPath = data.getStringExtra("result");
                    if (TextUtils.isEmpty(picPath)) {
                        showToast( "请重新拍照");
                        return;
                    }
                    break;
                case REQUEST_LIST_CODE:
                    ArrayList<String> result = data.getStringArrayListExtra("result");
                    if (result == null || result.size() < 0) {
                        showToast( "请重新选择");
                        return;
                    }
                    // Only the first returned path is used.
                    if (result.size() > 0) {
                        picPath = result.get(0);
                    }
                    break;
                default:
                    break;
            }
            // Reached only after one of the cases above has set or skipped the path.
            uploadImg(picPath);//上传图片
        }

    }

    //上传图片
    private void uploadImg(String filePath) {
        //压缩图片
        File file = MCompressor.from().fromFilePath(filePath).compress();
        // The form field name is the file path with every slash removed, for example
        // "/data/x/a.jpg" becomes "dataxa.jpg". The subscription is kept in uploadDisposable so
        // onDestroy can cancel it, and the progress consumer ignores its updates.
        uploadDisposable = ((d0_2) rxhttp.wrapper.param.RxHttp.postForm(CardConstant.UPLOAD_IMAGE_URL)
                .addFile(file.getPath().replace("/", ""), file)//这个是添加的文件的参数
                .upload(AndroidSchedulers.mainThread(), new io.reactivex.rxjava3.functions.Consumer<rxhttp.wrapper.entity.b_2>() {
                    @Override
                    public void accept(rxhttp.wrapper.entity.b_2 it) throws Throwable {
                        //这里是进度回调
                    }
                })).toObservableString().subscribe((String s) -> {
            //成功回调
            UploadImgRsp uploadImgRsp = (UploadImgRsp) (!(gson instanceof Gson) ? gson.fromJson(s,UploadImgRsp.class):g_2.g(gson, s, UploadImgRsp.class));
            // Only a successful upload changes greetPicUrl; on failure it keeps its earlier value,
            // which after the custom tab is empty.
            greetPicUrl = uploadImgRsp.getUrl();//设置图片url 准备接口入参传入
            GlideUtils.loadImage(this, uploadImgRsp.getUrl(), zs_guding_img,0,0);
            }, (Throwable throwable) -> {
            //失败回调
            showToast("上传失败,请重新上传!");

        });

    }


    //获取音乐列表
    public List<ProtrolEntity> getProtrols() {
        // Builds a new list of the same six entries in the same order on every call, so positions
        // taken from one call are valid in another.
        List<ProtrolEntity> list = new ArrayList<ProtrolEntity>();
        list.add(new ProtrolEntity("祝你生日快乐", "http://media.example/cardstyle/mps/0.mp3"));
        list.add(new ProtrolEntity("背景音乐1", "http://media.example/cardstyle/mps/1.mp3"));
        list.add(new ProtrolEntity("背景音乐2", "http://media.example/cardstyle/mps/2.mp3"));
        list.add(new ProtrolEntity("背景音乐3", "http://media.example/cardstyle/mps/3.mp3"));
        list.add(new ProtrolEntity("背景音乐4", "http://media.example/cardstyle/mps/4.mp3"));
        list.add(new ProtrolEntity("背景音乐5", "http://media.example/cardstyle/mps/5.mp3"));
        return list;
    }
    /**
     * Static and defaulting to 0, so it is shared by every instance and persists between dialog
     * openings.
     */
    public static int selectPos;
    /**
     * The entry committed by the music dialog's confirm button.
     */
    private ProtrolEntity selectItem;
    /**
     * Null whenever no preview player exists; it is set to null after release by the dialog
     * buttons and on completion.
     */
    private MediaPlayer mediaPlayer;
    private WxChatCallback ownWxChatCallback;
    /**
     * Holds only the latest upload; a new upload overwrites the reference.
     */
    private Disposable uploadDisposable;
    //确认赠送电子卡
    private void doConfirmTheGiftCard() {
        // The request carries the sender's id and mobile from the CardConfig instance, plus the
        // card number and face value from selectFuka. Optional fields are set only when non-empty,
        // so a blank card type is left unset.
        String reqCode = getClientDeviceId();
        ConfirmTheGiftCardReq rsp = new ConfirmTheGiftCardReq(reqCode, "ConfirmTheGiftCard.Req");
        //需要传的参数
        rsp.setGiftUserid(CardConfig.getInstance().userId);//赠送端用户ID
        rsp.setGiftMobile(CardConfig.getInstance().mobile);//赠送端用户手机号码
        rsp.setCardNo(selectFuka.getCardNo());//卡号
        rsp.setCardFace(selectFuka.getBalance());//卡面额
        if (!TextUtils.isEmpty(selectFuka.getCardType())) {
            rsp.setCardType(selectFuka.getCardType());//卡类型
        }
        if (!TextUtils.isEmpty(blessings)) {
            rsp.setBlessings(blessings);
        }
        if (!TextUtils.isEmpty(greetPicUrl)) {
            rsp.setGreetPicUrl(greetPicUrl);
        }
        if (!TextUtils.isEmpty(greetMusicUrl)) {
            rsp.setGreetMusicUrl(greetMusicUrl);
        }

        // The value returned by deviceFinger is written back into the field, so later sends from
        // this screen reuse it.
        diveceFinger = deviceFinger(diveceFinger);
        rsp.setDeviceFinger(diveceFinger);
        rsp.setClientIp(IpAddress.getIPAddress(CardGiftInfoAct.this));//当前的ip
        String toJson = !(gson instanceof Gson) ? gson.toJson(rsp): g_2.j(gson, rsp);

        // On success, a message with the amount and the 24-hour wording, the mini program URL and
        // its image URL go to giftCardListener.wechat. Without a listener only a toast appears.
        // The success dialog is not shown here; it waits for the static WxChatCallback.
        doObRequest(toJson, new PurchaseObserver<ConfirmTheGiftCardRsp>(this) {
            @Override
            public void onSuccess(ConfirmTheGiftCardRsp resBody) {
                super.onSuccess(resBody);

                String weiruanxinxi = "一张"+ AmountUtils.branTOchyuan1(selectFuka.getBalance())+"元福卡电子卡请在24小时之内领取";
                if(CardConfig.getInstance().giftCardListener!=null){
                    CardConfig.getInstance().giftCardListener.wechat(weiruanxinxi, resBody.getMiniProgramUrl(), resBody.getMiniProgramImageUrl());
                }else {
                    showToast("请设置分享回调接口");
                }
            }
        });


    }

    /**
     * onRestart, onResume, onStart and onStop add no screen logic; each calls through to super
     * between the surrounding calls.
     */
    @Override
    public void onRestart() {
        c_2.d(getClass().getName());
        super.onRestart();
        c_2.e();
    }

    @Override
    public void onResume() {
        c_2.f(getClass().getName());
        super.onResume();
        c_2.g();
    }

    @Override
    public void onStart() {
        com.networkbench.agent.impl.background.b_2.l().c(getClass().getName());
        super.onStart();
        c_2.i();
    }

    @Override
    public void onStop() {
        com.networkbench.agent.impl.background.b_2.l().d(getClass().getName());
        super.onStop();
    }

}
