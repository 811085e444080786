package com.elvalio.itelmobiledialer.chat.jsonMessage;

/**
 * Base of the chat messages sent as JSON ({"content-type":"json","message-type":...,
 * "message-data":...}). Each subclass is the message-data of one message-type; Gson maps it
 * to and from its fields (JsonMessageBuilder, JsonMessageParser).
 */
public abstract class JsonMessageData {
}
