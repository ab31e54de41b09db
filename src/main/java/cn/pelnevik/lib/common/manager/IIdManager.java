/*
 * Contract for view-id, device-id and IMEI lookups behind IdManagerFactory.
 */
package cn.pelnevik.lib.common.manager;

import android.content.Context;

public interface IIdManager {
    int generateViewId_C();

    String getDeviceId_C(Context context);

    String getIMEI_C(Context context);
}
