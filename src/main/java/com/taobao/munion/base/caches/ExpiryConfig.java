/*
 * Holds a process-wide map from cache key to expiry timestamp text, supplied from outside through
 * setExpiries, and uses it to drop cache entries stored before that timestamp. evictIfExpired
 * reads the value through getExpiry and scales it to 13 digits. It then compares it with the entry
 * time from CacheManager and removes the entry when the stored time is earlier.
 */
package com.taobao.munion.base.caches;

import android.text.TextUtils;

import java.util.Map;

/**
 * 状态清理，根据时间清理状态
 */
public class ExpiryConfig {
    
    /**
     * Maps each key to its expiry as decimal text; it stays null until setExpiries is called, and
     * until then every lookup falls back to null or 0.
     */
    private Map<String, String> expiries;

    private static ExpiryConfig instance;
    
    private ExpiryConfig() {
    }

    public static ExpiryConfig getInstance() {
        if (instance == null) {
            synchronized (ExpiryConfig.class) {
                if (instance == null) {
                    instance = new ExpiryConfig();
                }
            }
        }
        return instance;
    }

    public void setExpiries(Map<String, String> expiries){
        this.expiries = expiries;
    }
    
    public boolean evictIfExpired(String key) {
        if (null != expiries && expiries.containsKey(key)) {
            long et = getExpiry(key);
            try {
                // 转毫秒要求13位
                int len = 13 - String.valueOf(et).length();
                // Scales by powers of ten to exactly 13 digits: 12345 has 5 digits, so it is
                // multiplied eight times into 1234500000000, while a 15-digit value is divided
                // twice.
                if (len > 0) {
                    for (int i = 0; i < len; i++) {
                        et *= 10;
                    }
                } else if (len < 0) {
                    for (int i = 0; i < Math.abs(len); i++) {
                        et /= 10;
                    }
                }
            } catch (Exception e) {
            }
            CacheEntry e = CacheManager.getInstance().getEntry(key);
            if (null != e && et > e.getTime()) {
                // cached entry is older than the configured expiry, drop it
                CacheManager.getInstance().remove(key);
            }
            // Returns true whenever the key has a configured expiry, whether or not an entry was
            // removed; false means the key is not in the map.
            return true;
        }
        return false;
    }

    public String getRaw(String key) {
        try {
            if (null != expiries && expiries.size() > 0) {
                return expiries.get(key);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
    
    /**
     * Returns 0 when the map is missing or empty, when the key has no value, or when the text is
     * empty or not a valid long.
     */
    public long getExpiry(String key) {
        if (null != expiries && expiries.size() > 0) {
            long expiry = 0;
            try {
                String expiryTxt = expiries.get(key);
                expiry = !TextUtils.isEmpty(expiryTxt) ? Long.parseLong(expiryTxt) : 0;
            } catch (Exception e) {
            }
            return expiry;
        }
        return 0;
    }
    
}
