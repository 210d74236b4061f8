package com.velberel.mhgd.bridge.interfaces;

/**
 * Contract for components that receive the outcome of Android runtime permission requests.
 */
public interface IPermissionReceiver
    extends IBridgeComponent
{
    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
}
