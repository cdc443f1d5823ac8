package com.dataart.android.devicehive;
public class Notification {
}
