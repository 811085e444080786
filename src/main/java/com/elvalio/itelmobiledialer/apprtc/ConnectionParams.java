package com.elvalio.itelmobiledialer.apprtc;

public class ConnectionParams {

    public String host;
    public int port;
    public String scheme;
    public String roomId;

    public ConnectionParams(Builder builder) {
        host = builder.host;
        port = builder.port;
        scheme = builder.scheme;
        roomId = builder.roomId;
    }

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
        public Builder()
        {
        }


    }

}
