// Stand-in for HMS Ads' reward that a rewarded video grants.
package com.huawei.hms.ads.reward;

public class Reward {
    Reward() {
    }
}
