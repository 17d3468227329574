package com.oplus.instant.router;

import android.content.Context;

import com.oplus.instant.router.callback.Callback;

/**
 * The quick-app launch API: a Builder makes a Req that asks the instant platform to open (request)
 * or preload an app; a FromBuilder makes the "from" JSON that tells the platform who asked.
 */
public abstract class Instant {

    public abstract static class Req {
        public abstract void request(Context context);

        public abstract void preload(Context context);
    }

    public abstract static class Builder {
        public abstract Builder setFrom(String from);

        public abstract Builder setExtra(String extra);

        public abstract Builder signAsPlatform();

        public abstract Builder setPackage(String packageName);

        public abstract Builder setPage(String page);

        public abstract Builder setPath(String path);

        public abstract Builder setCallback(Callback callback);

        public abstract Builder setRequestUrl(String requestUrl);

        public abstract Builder putStat(String key, String value);

        public abstract Builder putExtra(String key, String value);

        public abstract Builder putParams(String key, String value);

        public abstract Req build();
    }

    public abstract static class FromBuilder {
        public abstract FromBuilder setScene(String scene);

        public abstract FromBuilder setTraceId(String traceId);

        public abstract FromBuilder set(String key, String value);

        public abstract String build();
    }
}
