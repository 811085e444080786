package com.elvalio.itelmobiledialer.chat.mimeType;

/**
 * Kind of a chat message. The name is what the messages table stores in mime_type
 * (MimeTypes.fromName reads it back through toString()).
 */
public enum MimeType {
    Text,
    Image,
    Video,
    Audio,
    Document,
    Contact,
    GIF,
    Sticker,
    StaticSticker,
    CallRejectSticker,
    Location,
    LocationRequest,
    Link,
    Call,
    Group_Call,
    System,
    ChatCleared,
    Deleted,
    UserDeleted,
    NumberChange,
    Poll,
    PollVote,
    Reaction,
    Event,
    Other,
    // A placeholder row; it is shown as a text bubble
    Dummy
}
