// Stand-in for the analytics service (not served): its configuration.
package com.yandex.metrica;

public final class YandexMetricaConfig {
    public static Builder newConfigBuilder(String apiKey) {
        // Ignores the key, which the real builder keeps.
        return new Builder();
    }

    public static final class Builder {
        public YandexMetricaConfig build() {
            return new YandexMetricaConfig();
        }
    }
}
