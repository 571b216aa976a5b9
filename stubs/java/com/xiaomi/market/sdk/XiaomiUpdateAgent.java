// Stand-in for the Xiaomi market SDK's XiaomiUpdateAgent: only the members this app calls.
package com.xiaomi.market.sdk;

import android.content.Context;

/** 应用商店更新检查。这里没有商店可问，检查结果总是"没有更新"，因此什么也不做。 */
public class XiaomiUpdateAgent {

    private XiaomiUpdateAgent() {
    }

    public static void update(Context context) {
    }
}
