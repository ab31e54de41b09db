/*
 * Static facade that routes id requests to a replaceable IIdManager, which defaults to IdManager.
 * setIdManager swaps the implementation for every later call, and mDeviceId keeps the last device
 * id returned.
 */
package cn.pelnevik.lib.common.manager;

import android.content.Context;

public class IdManagerFactory {

    private static String mDeviceId = "";
    private static IIdManager sIdManager = new IdManager();

    public static int generateViewId() {
        return sIdManager.generateViewId_C();
    }

    public synchronized static String getDeviceId(Context context) {
        mDeviceId = sIdManager.getDeviceId_C(context);
        return mDeviceId;
    }

    public static String getIMEI(Context context) {
        return sIdManager.getIMEI_C(context);
    }

    public static void setIdManager(IIdManager idManager) {
        IdManagerFactory.sIdManager = idManager;
    }
}
