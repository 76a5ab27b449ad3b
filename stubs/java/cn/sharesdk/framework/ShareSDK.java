// Stand-in for ShareSDK, a share and sign-in service that is not served here: it keeps no state.
package cn.sharesdk.framework;

import android.content.Context;

public class ShareSDK {

    public static void stopSDK(Context context) {
    }
}
