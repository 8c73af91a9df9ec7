// Stand-in for HMS game service's anti-addiction callback: the service calls onExit when the player
// must stop playing.
package com.huawei.hms.jos;

public interface AntiAddictionCallback {
    void onExit();
}
