// Stand-in for a signed-in HMS ID account.
package com.huawei.hms.support.hwid.result;

public class AuthHuaweiId {
    private final String account;

    public AuthHuaweiId(String account) {
        this.account = account;
    }

    @Override
    public String toString() {
        return "AuthHuaweiId{" + account + "}";
    }
}
