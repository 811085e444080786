package app.settings;

import com.elvalio.itelmobiledialer.signalling.call.CallConstants$AudioCodecs;
import com.elvalio.itelmobiledialer.signalling.configuration.AppUsersType;
import com.elvalio.itelmobiledialer.signalling.configuration.SubscriptionType;
import com.elvalio.itelmobiledialer.signalling.configuration.TransportType;

/**
 * Signalling transport and codec choice in static fields; AppDefaults fills a Builder and the
 * constructor publishes it.
 */
public class CodecConfig {
    public static AppUsersType appUsersType = AppUsersType.USE_PHONE_CONTACT;
    public static TransportType transport = TransportType.WEB_SOCKET;
    public static TransportType fallbackTransport = TransportType.WEB_SOCKET;
    public static SubscriptionType subscriptionType = SubscriptionType.SIP_USERNAME_WITH_NUMBER;
    public static int audioCodec;
    public static boolean enabled;
    public static boolean secure;
    public static CallConstants$AudioCodecs[] codecs;
    public static CallConstants$AudioCodecs[] fallbackCodecs;

    public CodecConfig(Builder builder) {
        appUsersType = builder.appUsersType;
        transport = builder.transport;
        fallbackTransport = builder.fallbackTransport;
        subscriptionType = builder.subscriptionType;
        audioCodec = builder.audioCodec;
        enabled = builder.enabled;
        secure = builder.secure;
        codecs = builder.codecs;
        fallbackCodecs = builder.fallbackCodecs;
    }

    public static final class Builder {
        public AppUsersType appUsersType;
        public TransportType transport;
        public TransportType fallbackTransport;
        public SubscriptionType subscriptionType;
        public int audioCodec;
        public boolean enabled;
        public boolean secure;
        public CallConstants$AudioCodecs[] codecs;
        public CallConstants$AudioCodecs[] fallbackCodecs;

        public Builder() {}
    }
}
