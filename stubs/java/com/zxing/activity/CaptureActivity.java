package com.zxing.activity;
import android.app.Activity;
public class CaptureActivity extends Activity {
}
