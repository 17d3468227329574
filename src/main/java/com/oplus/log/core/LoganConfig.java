/*
 * Settings for the logging pipeline, filled through Builder. Defaults: 2097152-byte maximum file
 * size, 604800000 ms age limit (7 × 86400000), 500 ms flush interval and 52428800-byte directory
 * size.
 */
package com.oplus.log.core;

public final class LoganConfig {
    long maxAgeMillis;
    long maxFileSize;
    long flushIntervalMs;
    long maxDirSize;
    String dirPath;
    public String namePrefix;
    byte[] encryptKey;
    byte[] encryptIv;
    String tag;

    private LoganConfig() {
        tag = "";
        maxFileSize = 2097152L;
        maxAgeMillis = 604800000L;
        flushIntervalMs = 500L;
        maxDirSize = 52428800L;
    }


    public static final class Builder {
        long maxAgeMillis = 604800000L;
        long maxDirSize = 52428800L;
        long maxFileSize = 2097152L;
        public byte[] encryptIv;
        public byte[] encryptKey;
        public String dirPath;
        public String namePrefix;
        public String tag = "";

        public final Builder setKeepDays(long keepDays) {
            // For keepDays 3 this gives 3 × 86400000 = 259200000 ms; the product is computed in
            // long because keepDays is long.
            maxAgeMillis = keepDays * 24 * 3600 * 1000;
            return this;
        }

        /**
         * flushIntervalMs is not copied, so every built config keeps the constructor's 500 ms.
         */
        public final LoganConfig build() {
            LoganConfig loganConfig = new LoganConfig();
            loganConfig.dirPath = dirPath;
            loganConfig.namePrefix = namePrefix;
            loganConfig.maxFileSize = maxFileSize;
            loganConfig.maxDirSize = maxDirSize;
            loganConfig.maxAgeMillis = maxAgeMillis;
            loganConfig.encryptKey = encryptKey;
            loganConfig.encryptIv = encryptIv;
            loganConfig.tag = tag;
            return loganConfig;
        }
    }
}
