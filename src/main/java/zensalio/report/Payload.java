/*
 * Data holder filled through the nested Builder, whose build call copies the builder's fields into
 * a new Payload. Only key, enabled and data can be read back.
 */
package zensalio.report;

/**
 * 数据负载
 */
public class Payload {
    private String key;
    private String name;
    private boolean active;
    private boolean enabled;
    private byte[] data;

    public boolean isEnabled() {
        return enabled;
    }

    public String getKey() {
        return key;
    }

    public byte[] getData() {
        return data;
    }

    public static class Builder {
        private String key;
        private String name;
        private boolean active;
        private boolean enabled;
        private byte[] data;

        public Builder setKey(String key) {
            this.key = key;
            return this;
        }

        public Builder setEnabled(boolean enabled) {
            this.enabled = enabled;
            return this;
        }

        public Builder setData(byte[] data) {
            this.data = data;
            return this;
        }

        /**
         * Each call returns a separate Payload, so one Builder can produce several instances with
         * the same values.
         */
        public Payload build() {
            Payload payload = new Payload();
            payload.key = this.key;
            payload.name = this.name;
            payload.active = this.active;
            payload.enabled = this.enabled;
            // The array reference is assigned without copying, so later changes to the caller's
            // array show in the payload.
            payload.data = this.data;

            return payload;
        }
    }
}
