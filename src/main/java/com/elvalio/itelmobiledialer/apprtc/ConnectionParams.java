/*
 * Holds the server address, room and optional TURN credentials for a connection. Fields are set
 * one by one on a mutable Builder and then copied into an instance by one of the two constructors.
 */
package com.elvalio.itelmobiledialer.apprtc;

public class ConnectionParams {

    public String host;
    public int port;
    public String scheme;
    public String roomId;
    /** The TURN server and client id a one-to-one call's peer connection uses. */
    public String turnServerIp;
    public int turnServerPort;
    public String turnServerUserName;
    public String turnServerPassword;
    public String clientId;
    public String extra;

    /**
     * Copies the base fields through the one-argument constructor, then the TURN credentials and
     * client id. A non-null extra argument overrides the builder's extra, so new
     * ConnectionParams(b, null) keeps b.extra.
     */
    public ConnectionParams(Builder builder, String extra) {
        this(builder);
        turnServerIp = builder.turnServerIp;
        turnServerPort = builder.turnServerPort;
        turnServerUserName = builder.turnServerUserName;
        turnServerPassword = builder.turnServerPassword;
        clientId = builder.clientId;
        this.extra = extra != null ? extra : builder.extra;
    }

    /**
     * Copies only host, port, scheme and room id, leaving the TURN fields, clientId and extra at
     * null or zero.
     */
    public ConnectionParams(Builder builder) {
        host = builder.host;
        port = builder.port;
        scheme = builder.scheme;
        roomId = builder.roomId;
    }

    /**
     * Joins host and port with a colon, for example host "signal" and port 443 give "signal:443".
     */
    public String hostPort() {
        return host + ":" + port;
    }

    public static final class Builder
    {

        public String extra=null;
        public String host;
        public int port;
        public String scheme;
        public String roomId;
        public String turnServerIp;
        public int turnServerPort;
        public String turnServerUserName;
        public String turnServerPassword;
        public String clientId;
        public Builder()
        {
        }

        public Builder(String extra)
        {
            this.extra = extra;
        }


    }

}
