/*
 * Stand-in for the DeviceHive Android client library: GET /device/{id}. The app never runs it; it only uses the
 * class (GetDeviceCommand.class) for the tag of its results, so the class is empty.
 */
package com.dataart.android.devicehive.client.commands;

public class GetDeviceCommand {
}
