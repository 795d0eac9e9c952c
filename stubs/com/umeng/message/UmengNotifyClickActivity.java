// Stand-in for Umeng push's vendor-channel click activity (push is not rebuilt).
package com.umeng.message;

import android.app.Activity;

public class UmengNotifyClickActivity extends Activity {}
