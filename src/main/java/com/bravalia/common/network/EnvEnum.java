/*
 * Names four deployment environments, each with a numeric code, a lowercase key and a description,
 * and maps a code or a key back to its constant. Both lookups scan values() in declaration order
 * and return null when nothing matches, leaving any default to the caller.
 */
package com.bravalia.common.network;

import android.text.TextUtils;

public enum EnvEnum {

    /**
     * 开发环境
     */
    DEV(101, "dev", "开发环境"),
    /**
     * 测试环境
     */
    SIT(102, "sit", "测试环境"),
    /**
     * 灰度／预发布环境
     */
    UAT(103, "uat", "灰度/预发布环境"),
    /**
     * 生产环境
     */
    PRO(104, "pro", "生产环境");


    public int code;
    public String env;
    public String des;

    EnvEnum(int code, String env, String des) {
        this.code = code;
        this.env = env;
        this.des = des;
    }


    public static EnvEnum parse(int code) {
        for (EnvEnum ee : EnvEnum.values()) {
            if (ee.code == code) {
                return ee;
            }
        }
        return null;
    }

    /**
     * Matching ignores case, so "SIT" gives SIT; null or empty input returns null before the scan
     * runs.
     */
    public static EnvEnum parse(String env) {
        if (TextUtils.isEmpty(env)) {
            return null;
        }

        for (EnvEnum ee : EnvEnum.values()) {
            if (ee.env.equalsIgnoreCase(env)) {
                return ee;
            }
        }
        return null;
    }

    @Override
    public String toString() {
        return "EnvEnum{" +
                "code=" + code +
                ", env='" + env + '\'' +
                ", des='" + des + '\'' +
                '}';
    }
}
